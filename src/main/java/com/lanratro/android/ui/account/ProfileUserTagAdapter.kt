/*
 * Binds a list of user tags, showing each tag's image and name, to rows of a RecyclerView adapter.
 * Every row except the first gets left padding. A tap reports the row position and the tag's
 * tagPic to an OnUserTagClickListener. The listener must be set before any tap, or the lateinit
 * field throws.
 */
package com.lanratro.android.ui.account

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanratro.android.R
import com.lanratro.android.data.api.model.account.UserAccount
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.ImageUtils

class ProfileUserTagAdapter(dataList: List<UserAccount.Tags>) :
    BaseQuickAdapter<UserAccount.Tags, BaseViewHolder>(R.layout.fragment_profile_2f_tag_item, dataList) {
    private lateinit var userTagOnClickListener: OnUserTagClickListener
    private val tags: List<UserAccount.Tags> = dataList

    override fun convert(holder: BaseViewHolder, item: UserAccount.Tags) {
        bindTag(holder, item)
    }

    fun setUserTagOnClickListener(userTagOnClickListener: OnUserTagClickListener) {
        this.userTagOnClickListener = userTagOnClickListener
    }

    protected fun bindTag(holder: BaseViewHolder, item: UserAccount.Tags) {
        // Values come from the constructor list at the holder's adapter position, not from the
        // item parameter.
        val picUrl = tags[holder.adapterPosition].picUrl
        val ivAvatar = holder.getView<ImageView>(R.id.profile_ll_2f_iv_id)
        val tvName = holder.getView<TextView>(R.id.profile_ll_2f_tv_id)
        val tagPic = tags[holder.adapterPosition].tagPic

        ImageUtils.loadImage(mContext, picUrl, ivAvatar, true)
        tvName.text = tags[holder.adapterPosition].name
        if (holder.adapterPosition > 0) {
            // This gap separates each tag from the one before it; 12 dp becomes 24 px at a density
            // of 2.
            holder.itemView.setPadding(AppUtils.dpToPx(mContext,12), 0, 0, 0)
        }
        ImageUtils.setOnClick(holder.itemView) {
            // The position is read when the tap happens, so it reflects the row's current place in
            // the list.
            userTagOnClickListener.onUserTagClick(holder.adapterPosition, tagPic)
        }
    }

    interface OnUserTagClickListener {
        fun onUserTagClick(position: Int, key: String)
    }
}
