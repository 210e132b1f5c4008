/*
 * Spider events are built with manuallyEvent, get one property per put and are sent with track.
 * Every event takes userID from userIdOf, which reads the account in the app component's user
 * store. getSpider has two forms, both through AppUtils: a plain function named spiderOf on the
 * JVM and a Context extension.
 */
package com.lanratro.android.utils

import android.content.Context
import com.lanratro.android.di.AppComponent
import com.lanratro.android.spider.Spider

// Kotlin forms of AppUtils.getSpider, and the events the screens track through the app's Spider.
// Each event carries the signed-in user's id ("userID", null when signed out).

@JvmName("spiderOf")
fun getSpider(context: Context): Spider = AppUtils.getSpider(context)

/**
 * The JvmName on the plain form keeps the two apart, since both would otherwise become
 * getSpider(Context) in the same class.
 */
fun Context.getSpider(): Spider = AppUtils.getSpider(this)

fun Spider.trackEvent(context: Context, name: String) {
  manuallyEvent(name)
      .put("userID", userIdOf(context))
      .track()
}

/** A like of [targetId] (e.g. a channel subscribed to), made from [source]. */
fun Spider.trackLike(context: Context, targetId: String, source: String) {
  manuallyEvent("Like")
      .put("userID", userIdOf(context))
      .put("targetID", targetId)
      .put("source", source)
      .track()
}

/** A follow ([followed] true) or unfollow of the user [followedId], made from [source]. */
fun Spider.trackFollow(context: Context, followedId: String, source: String, followed: Boolean) {
  manuallyEvent("Follow")
      .put("userID", userIdOf(context))
      .put("followedID", followedId)
      .put("source", source)
      .put("followed", followed)
      .track()
}

/** A tap on the ad label of the feed [feedId], which opened [url]. */
fun Spider.trackAdClick(context: Context, feedId: String, url: String) {
  manuallyEvent("AdClick")
      .put("userID", userIdOf(context))
      .put("feedID", feedId)
      .put("url", url)
      .track()
}

/**
 * The id is read again for every event, so a sign-in or sign-out shows up in the very next event
 * tracked.
 */
internal fun userIdOf(context: Context): Long? =
    AppComponent.from(context).userStore().account()?.userId
