/*
 * Loads the feeds of one channel, with an optional category, and forwards them to the view when
 * one is attached. loadFeeds records both arguments before subscribing, because getDataSource
 * builds the request from those fields.
 */
package com.lanratro.android.ui.channel

import android.content.Context
import com.lanratro.android.data.api.model.channel.ChannelFeed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.mvp.BasePresenter

class ChannelDetailPresenter(private val context: Context, private val apiService: ApiService) :
    BasePresenter<ChannelLoadCallback<in ChannelFeed>, ChannelFeed>(context) {
    private var channelId: String = ""
    private var category: String? = null

    override fun getDataSource() = apiService.getChannelFeeds(category, channelId)

    override fun onData(data: ChannelFeed) {
        view?.onData(data)
    }

    fun loadFeeds(category: String?, channelId: String) {
        this.channelId = channelId
        this.category = category
        subscribe()
    }
}
