/*
 * Maps the tab's title to the API's subscription type and hands the reply to the view held through
 * WeakViewHolder; with no view attached, the result is dropped. An ApiErrorMessage shows its
 * server text, and any other failure shows the fixed 加载失败.
 */
package com.lanratro.android.ui.explore.presenter

import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.mvp.WeakViewHolder
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi

/**
 * Loads a tab of the subscriptions page a page at a time: "已订阅" the reader's subscribed
 * channels, any other tab all channels; the result goes to the attached view.
 */
class SubscribePresenter(private val apiService: ApiService) : WeakViewHolder<SubscribeView>() {

  fun requestSubscribes(page: Int, tabName: String?) {
    val type = if (tabName == "已订阅") "subscribed" else "all"
    apiService.getSubscribes(page, type).applySchedulers()
        .subscribeApi({ view?.onDataLoaded(it) }, {
          view?.onLoadError(if (it is ApiError.ApiErrorMessage) it.errorMessage else "加载失败")
        })
  }
}
