/*
 * Has no members itself; callers test for Message to reach text().
 */
package com.lanratro.android.ui.error

/**
 * A failed call as some screens name it: every [ApiError] is one, and a reply that carries the
 * server's message ([ApiError.ApiErrorMessage]) is a [Message].
 */
interface FeedError {
  interface Message : FeedError {
    fun text(): String
  }
}
