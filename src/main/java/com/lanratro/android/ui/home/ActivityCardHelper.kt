/*
 * bindActivityIcon prepares the icon once: it hides it and sets a click handler that reads the
 * link back from the keyed tag at tap time. openActivityCard later stores the link and shows the
 * icon. A tap before any card, or without an activity, does nothing.
 */
package com.lanratro.android.ui.home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanratro.android.R
import com.lanratro.android.data.api.model.ActivityCard
import com.lanratro.android.utils.openUrl

/**
 * The floating activity icon of the home recommend feed: hidden until a card is put away, then it
 * shows the card's icon and opens the card's link. The link is kept under the icon's id as a keyed
 * tag: Glide keeps its request in the icon's plain tag.
 */
object ActivityCardHelper {

  fun bindActivityIcon(activity: Activity?, icon: ImageView) {
    icon.visibility = View.GONE
    icon.setOnClickListener {
      val url = icon.getTag(R.id.btn_activity_icon) as? String
      if (activity != null && url != null) activity.openUrl(url)
    }
  }

  fun openActivityCard(activity: Activity?, icon: ImageView, card: ActivityCard) {
    if (activity == null) return
    icon.setTag(R.id.btn_activity_icon, card.url)
    icon.visibility = View.VISIBLE
    // Glide ties the load to the activity's lifecycle, so it is cancelled when the activity is
    // destroyed.
    Glide.with(activity).load(card.iconUrl).into(icon)
  }
}
