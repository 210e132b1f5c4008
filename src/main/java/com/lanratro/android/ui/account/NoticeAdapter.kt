/*
 * Fills a recycler list with NoticeListBean rows. The adapter makes one NoticeHolder per row from
 * the item_notice layout, and the library's base holder hands each row's bean to setData to fill
 * the author and content views.
 */
package com.lanratro.android.ui.account

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.R
import com.lanratro.android.data.api.model.NoticeListBean

/** The reader's notices, one row each: who wrote and the notice's text. */
class NoticeAdapter(context: Context) : RecyclerArrayAdapter<NoticeListBean>(context) {

  override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
      NoticeHolder(parent)

  private class NoticeHolder(parent: ViewGroup) :
      BaseViewHolder<NoticeListBean>(parent, R.layout.item_notice) {
    private val author: TextView = itemView.findViewById(R.id.notice_author)
    private val content: TextView = itemView.findViewById(R.id.notice_content)

    override fun setData(data: NoticeListBean) {
      // The null-safe chain means a missing inner data or author leaves the text null, which a
      // TextView shows as empty.
      author.text = data.data?.author?.nickName
      content.text = data.data?.content
    }
  }
}
