/*
 * Both calls come from SubscribePresenter after a load: a page arrives as the list returned, and a
 * failure as its message alone.
 */
package com.lanratro.android.ui.explore.presenter

import com.lanratro.android.data.api.model.channel.SubscribeModel
import com.lanratro.android.ui.mvp.BaseView

/** A tab of the subscriptions page: gets each page of channels, or the message of a failed load. */
interface SubscribeView : BaseView {
  fun onDataLoaded(data: List<SubscribeModel>)

  fun onLoadError(message: String)
}
