package com.lanratro.android.events;

/** The subscriptions page changed; an open subscription list reloads if a subscription changed. */
public final class LoginEvent {}
