/*
 * Fetches the channel list for a category id and type and passes the resulting list to the
 * attached view, if any. getDataSource reads the stored categoryId and type, so loadCategories
 * sets them before calling subscribe().
 */
package com.lanratro.android.ui.channel

import android.content.Context
import com.lanratro.android.data.api.model.channel.CategoryChannel
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.mvp.BasePresenter
import io.reactivex.Observable

/**
 * 频道列表2
 */
class ChannelPresenter2(
    private val context: Context,
    private val apiService: ApiService
) : BasePresenter<SubChannelView<List<CategoryChannel>>, List<CategoryChannel>>(context) {

    /**
     * Stays 0, as does type, until loadCategories is called.
     */
    private var categoryId: Long = 0L
    private var type: Int = 0

    override fun getDataSource(): Observable<List<CategoryChannel>> {
        return apiService.getCategoryChannel(categoryId, type)
    }

    override fun onData(data: List<CategoryChannel>) {
        view?.onData(data)
    }

    fun loadCategories(categoryId: Long, type: Int) {
        this.categoryId = categoryId
        this.type = type
        subscribe()
    }
}
