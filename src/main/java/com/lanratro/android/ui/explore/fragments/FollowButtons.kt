package com.lanratro.android.ui.explore.fragments

import com.lanratro.android.ui.widget.FollowButton

/** The name the subscriptions list uses for [FollowButton.getSubscribed]. */
internal fun FollowButton.isSubscribed(): Boolean = getSubscribed
