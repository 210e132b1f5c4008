/*
 * Empty class with no fields or methods, usable as a common event base.
 */
package com.lanratro.android.event;

public class BaseEvent {
}
