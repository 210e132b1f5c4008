/*
 * Has no state; the class itself is the only information sent.
 */
package com.lanratro.android.event;

public final class GifActionEvent {}
