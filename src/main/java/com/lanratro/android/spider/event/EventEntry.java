/*
 * An immutable AutoValue pair; the generated equals and hashCode compare both identity and
 * rawData.
 */
package com.lanratro.android.spider.event;

import com.google.auto.value.AutoValue;

/**
 * A stored event: the identity it is kept under and its raw text.
 */
@AutoValue
public abstract class EventEntry {
  public abstract String identity();

  public abstract String rawData();
}
