/*
 * Aliases two event classes so that both package names refer to one type.
 */
package com.lanratro.android.events

// The events that mean the same here as in com.lanratro.android.event: one class each.
typealias FollowChangedEvent = com.lanratro.android.event.FollowChangedEvent
typealias LoginStateEvent = com.lanratro.android.event.LoginStateEvent
