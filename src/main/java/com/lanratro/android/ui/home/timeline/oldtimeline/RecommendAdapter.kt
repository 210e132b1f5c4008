/*
 * Each row shows an author's avatar and nickname and sends a createFollow request when its button
 * is tapped. The button stays disabled while the request runs, changes its label on success and
 * sets HomeTimeLineFragment.setAccountChanged(true).
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.RecommendItem
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribeApi

/** Authors recommended on an empty following timeline, each with a button to follow them. */
class RecommendAdapter(context: Context, private val apiService: ApiService) :
    RecyclerArrayAdapter<RecommendItem>(context) {

  override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
      RecommendVH(parent)

  inner class RecommendVH(parent: ViewGroup) :
      BaseViewHolder<RecommendItem>(parent, R.layout.item_timeline_recommend) {
    private val avatar = itemView.findViewById<SimpleDraweeView>(R.id.avatar)
    private val name = itemView.findViewById<TextView>(R.id.name)
    private val follow = itemView.findViewById<TextView>(R.id.follow)

    override fun setData(data: RecommendItem) {
      avatar.setImageURI(data.avatar)
      name.text = data.nickName
      // Rows are recycled, so binding resets the enabled state and label that a previous author's
      // follow may have left.
      follow.isEnabled = true
      follow.text = "关注"
      follow.setOnClickListener {
        // Disabled before the request so repeated taps can't send duplicate follows while one is
        // in flight.
        follow.isEnabled = false
        apiService.createFollow(data.userId ?: "")
            .applySchedulers()
            .subscribeApi({
              if (it.result.isSuccess) {
                follow.text = "已关注"
                HomeTimeLineFragment.setAccountChanged(true)
              } else {
                // A non-success result re-enables the button with its label unchanged and shows no
                // toast, so the reader can tap again.
                follow.isEnabled = true
              }
            }, {
              follow.isEnabled = true
              // Shows the server's message when the error carries one, otherwise a fixed fallback
              // text.
              showToast(itemView.context,
                  if (it is ApiError.ApiErrorMessage) it.errorMessage else "操作失败")
            })
      }
    }
  }
}
