/*
 * Shows a follow or subscribe button as styled text and keeps both flags for callers to read back.
 * setFollowStatus and setSubscribeStatus each store their flag, call
 * HomeTimeLineFragment.setAccountChanged(true), and restyle the text, background and colour. Both
 * restyle the same view, so whichever runs last decides its look. setFollow and setSubscribe
 * change only the flag, and construction applies the unfollowed look.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.lanratro.android.R
import com.lanratro.android.spider.auto.widget.TraceableTextView
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment

class FollowButton @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TraceableTextView(context, attributeSet, defStyleAttr) {
  private var userId: String = ""
  private var followed = false
  private var subscribed = false

  //是否已经关注
  val getFollowed
    get() = followed

  /**
   * Changes only the flag, so the shown text and background can disagree with it until
   * setFollowStatus runs.
   */
  fun setFollow(follow: Boolean) {
    this.followed = follow
  }

  //是否已经订阅
  val getSubscribed
    get() = subscribed

  fun setSubscribe(subscribe: Boolean) {
    this.subscribed = subscribe
  }

  /**
   * Runs for every constructor, including XML inflation, so setAccountChanged(true) is also called
   * at creation.
   */
  init {
    initView()
  }

  private fun initView() {
    textSize = 12f
    paint.isFakeBoldText = true
    setFollowStatus(false)
  }

  fun setUserId(userId: String) {
    this@FollowButton.userId = userId
  }

  fun setFollowStatus(follow: Boolean) {
    HomeTimeLineFragment.setAccountChanged(true)
    this.followed = follow
    if (follow) {
      text = "已关注"
      setBackgroundResource(R.drawable.bg_followed)
      setTextColor(Color.parseColor("#ffffff"))
    } else {
      text = "+ 关注"
      setBackgroundResource(R.drawable.bg_not_follow)
      setTextColor(Color.parseColor("#111217"))
    }
  }

  fun setSubscribeStatus(subscribe: Boolean) {
    HomeTimeLineFragment.setAccountChanged(true)
    this.subscribed = subscribe
    if (subscribe) {
      text = "已订阅"
      setBackgroundResource(R.drawable.bg_followed)
      setTextColor(Color.parseColor("#ffffff"))
    } else {
      text = "+ 订阅"
      setBackgroundResource(R.drawable.bg_not_follow)
      setTextColor(Color.parseColor("#111217"))
    }
  }
}
