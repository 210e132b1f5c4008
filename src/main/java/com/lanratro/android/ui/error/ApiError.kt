/*
 * Turns any Throwable from a call into one sealed type so screens can branch on two cases. from
 * returns an ApiError unchanged; otherwise it asks ExceptionUtils for an error state and looks for
 * an HTTP error carrying a FishApiError body. Both subclasses keep the original Throwable as their
 * cause.
 */
package com.lanratro.android.ui.error

import com.lanratro.android.data.api.model.FishApiError
import com.lanratro.android.ui.mvp.ErrorState
import com.lanratro.android.utils.ExceptionUtils

/**
 * A failed API call as the screens see it: [ApiErrorMessage] when the server answered with its
 * error body (`FishApiError`: code and message to show), [Failure] for anything else (no network,
 * an unreadable reply). [from] turns the call's Throwable into one.
 */
sealed class ApiError(message: String?, cause: Throwable?) : RuntimeException(message, cause), FeedError {

  class ApiErrorMessage(
    val errorCode: Long,
    val errorMessage: String,
    cause: Throwable?
  ) : ApiError(errorMessage, cause), FeedError.Message {
    /**
     * Overridden as non-null, so Kotlin callers get the server text without a null check.
     */
    override val message: String
      get() = errorMessage

    fun message(): String = errorMessage

    override fun text(): String = errorMessage
  }

  class Failure(cause: Throwable) : ApiError(cause.message, cause)

  companion object {
    @JvmStatic
    fun from(throwable: Throwable): ApiError {
      if (throwable is ApiError) return throwable
      val state = ExceptionUtils.toErrorState(throwable)
      val body = (state as? ErrorState.HttpError)?.apiError?.orNull() as? FishApiError
      return if (body != null) ApiErrorMessage(body.errorCode, body.errorMsg, throwable)
      else Failure(throwable)
    }
  }
}
