/*
 * Binds each Feed item of a full-screen video list to its row and turns a long press on the video
 * or the make-gif button into a GIF-making request. convert passes each item to bindFeed, which
 * wires up the player, the panel visibility, the avatar and label, cached like and favorite state,
 * and click forwarding to the hosting page through AdapterToPageListener. GifTouchListener starts
 * a long press, and the progress bar, the player controller or the touch-up then ends it; each end
 * sets endPosition and calls openMakeGif, which checks the range and launches CreateGifActivity.
 * makingGif, startPosition, endPosition and sessionId are adapter-wide, so every row shares one
 * GIF range and one player session.
 */
package com.lanratro.android.ui.player.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.DuckApplication
import com.lanratro.android.R
import com.lanratro.android.commons.cache.ACache
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.GifActionEvent
import com.lanratro.android.event.GifStateEvent
import com.lanratro.android.ui.player.PlayerManager
import com.lanratro.android.ui.record.CreateGifActivity
import com.lanratro.android.ui.record.view.LongClickProgressBar
import com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment
import com.lanratro.android.ui.specialmode.player.SpecialFeedPlayerControllerImpl
import com.lanratro.android.ui.specialmode.player.SpecialPlayerView
import com.lanratro.android.ui.widget.bounceview.BounceViewUtils
import com.lanratro.android.utils.AnimationUtils
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.TextFormatUtils

/**
 * Items are typed Any, and convert casts each one to Feed, so any other item type throws a
 * ClassCastException.
 */
class SpecialFeedListAdapter(
  private val activity: FragmentActivity,
  private val appConfig: AppConfig,
  private val apiService: ApiService,
  private val accountManager: AccountManager,
  private val adapterToPageListener: AdapterToPageListener
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.second_list_item_video) {

  /**
   * Reassigned on every bind, so it holds the feed of the row bound most recently, not of the row
   * on screen.
   */
  lateinit var feedData: Feed
  /**
   * True from onLongPressStart until openMakeGif runs; onLongPressEnd ignores touch-ups while it
   * is false.
   */
  private var makingGif = false
  /**
   * Player positions in milliseconds: startPosition is taken when the long press starts, and
   * endPosition by whichever path ends it.
   */
  private var startPosition = 0L
  private var endPosition = 0L
  /**
   * One session per adapter; every row's player binds with it, and recycling releases it.
   */
  val sessionId = ImageUtils.generateSessionId()
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun convert(helper: BaseViewHolder, item: Any) {
    bindFeed(helper, item as Feed)
  }

  override fun onViewRecycled(holder: BaseViewHolder) {
    recycleViewHolder(holder)
  }

  /**
   * Reads the row's views, shows or hides the panels by config, binds the ORIGINAL-clarity video,
   * then copies cached like and favorite values onto the feed before the like animation reads
   * them. feed and feedData are the same object, so those cache writes also change feed.liked.
   */
  @SuppressLint("ClickableViewAccessibility")
  protected fun bindFeed(helper: BaseViewHolder, feed: Feed) {
    val playerView = helper.getView<SpecialPlayerView>(R.id.video_view)
    val progressBar = helper.getView<LongClickProgressBar>(R.id.progress_bar)
    // On API 21 and up, the progress bar's top margin is set to the status bar height.
    if (Build.VERSION.SDK_INT >= 21) {
      val params = progressBar.layoutParams as FrameLayout.LayoutParams
      params.setMargins(0, AppUtils.getStatusBarHeight(activity), 0, 0)
    }

    val operationLayout = helper.getView<View>(R.id.operation_ll)
    operationLayout.visibility = View.VISIBLE
    feedData = feed

    if (appConfig.isCommentEnabled) {
      helper.getView<View>(R.id.comment_container).visibility = View.VISIBLE
    } else {
      helper.getView<View>(R.id.comment_container).visibility = View.GONE
    }

    val playTvLayout = helper.getView<LinearLayout>(R.id.play_tv_layout)
    val bottomLayout = helper.getView<RelativeLayout>(R.id.bottom_layout)

    //判断是否展示播放次数和动态背景渲染的view
    if (SpecialVideoPlayFragment.shouldShowPlayTv()) {
      playTvLayout.visibility = View.VISIBLE
      bottomLayout.visibility = View.VISIBLE
    } else {
      playTvLayout.visibility = View.GONE
      bottomLayout.visibility = View.GONE
    }

    val videoDetails = feed.videoDetails
    if (videoDetails != null) {
      // Every detail whose clarity is ORIGINAL rebinds the player; feed.videoUrl!! throws if the
      // URL is null.
      videoDetails.filter { it.clarity == "ORIGINAL" }
          .forEach {
            playerView.bindFeed(sessionId, feed.feedId, it.url, feed.videoUrl!!,
                feed.width, feed.height, object : PanelListener {
              override fun showControls() {
                //展示动态背景渲染的view
                adapterToPageListener.animateShow(playTvLayout, bottomLayout, 0f, 1f)
              }

              override fun hideControls() {
                //隐藏动态背景渲染的view
                adapterToPageListener.animateHide(playTvLayout, bottomLayout, 0f, 1f)
              }
            })
          }
    }

    val avatarView = helper.getView<SimpleDraweeView>(R.id.user_avatar)
    ImageUtils.loadImage(avatarView, feed.avatarUrl!!,
        AppUtils.dp2px(activity, 36f), AppUtils.dp2px(activity, 36f))

    val videoLabelContainer = helper.getView<View>(R.id.video_label_container)
    videoLabelContainer.visibility = if (TextUtils.isEmpty(feed.labelUrl)) View.GONE else View.VISIBLE
    if (TextUtils.isEmpty(feed.labelUrl).not()) {
      helper.getView<SimpleDraweeView>(R.id.video_label).setImageURI(feed.labelUrl)
      (helper.getView<View>(R.id.video_label_text) as TextView).text = feed.labelText
    }
    bindFeedInfo(helper, feed)

    // Cached liked, likeCount and commentCount replace the server values, so a change made
    // elsewhere in the app shows here; the comment count text is already set by bindFeedInfo, so
    // only the feed object gets the new count.
    if (DuckApplication.feedCache[feedData.id] != null) {
      val cacheFeed = DuckApplication.feedCache[feedData.id]!!
      feedData.liked = cacheFeed.liked
      feedData.likeCount = cacheFeed.likeCount
      feedData.commentCount = cacheFeed.commentCount
    }

    if (DuckApplication.favoriteCache[feedData.uuid] != null) {
      feedData.favorite = DuckApplication.favoriteCache[feedData.uuid]
    }

    playUpAnimation(feed.liked, feed.likeCount, helper.getView(R.id.up_view) as LottieAnimationView)
    setGifGuideAnimation(helper)
    // Fires when the progress bar fills during a long press; the clip ends at the current playback
    // position.
    progressBar.setOnProgressListener(object : LongClickProgressBar.OnProgressListener {
      override fun onProgressComplete() {
        RxBus.get().post(GifActionEvent())
        endPosition = playerView.player.currentPosition
        openMakeGif(feed.feedId, playerView)
      }
    })
    val makeGifTouchListener = object : OnMakeGifTouchListener {
      override fun onLongPressStart() {
        makingGif = true
        progressBar.setCurrentState(LongClickProgressBar.State.START)
        startPosition = playerView.player.currentPosition
        // While the press is held, the controller can end the clip itself, and then the full video
        // duration is used as the end.
        playerView.controller.setMakeGifListener(object : SpecialFeedPlayerControllerImpl.MakeGifListener {
          override fun onMakeGif() {
            RxBus.get().post(GifActionEvent())
            progressBar.setCurrentState(LongClickProgressBar.State.PAUSE)
            endPosition = playerView.player.duration
            openMakeGif(feed.feedId, playerView)
          }
        })

      }

      override fun onLongPressEnd() {
        // A touch-up with no long press started, such as a short tap, does nothing.
        if (makingGif.not()) return
        progressBar.setCurrentState(LongClickProgressBar.State.PAUSE)
        endPosition = playerView.player.currentPosition
        // If playback wrapped or seeked back so that start is after end, no GIF is opened and
        // makingGif stays set.
        if (startPosition > endPosition) return
        openMakeGif(feed.feedId, playerView)
      }
    }
    // The video surface waits 1000 ms before a long press starts, while the make-gif button starts
    // at once.
    playerView.setOnTouchListener(GifTouchListener(false, makeGifTouchListener, playerView))
    helper.getView<ImageView>(R.id.make_gif)
        .setOnTouchListener(GifTouchListener(true, makeGifTouchListener, playerView))

    val fullScreen = helper.getView<View>(R.id.full_screen)
    ImageUtils.setClickAction(fullScreen) {
      adapterToPageListener.onFullScreenClick(helper.adapterPosition)
    }
  }

  /**
   * Clears the GIF state first, so every end path leaves it reset even when the checks below fail.
   * With start 3000 and end 3800, the 800 ms span is under 1000 and a toast appears; with end
   * 4500, the 1500 ms span logs the event and opens CreateGifActivity.
   */
  private fun openMakeGif(feedId: String, playerView: SpecialPlayerView) {
    makingGif = false
    playerView.controller.setMakeGifListener(null)

    // An end of zero or less means no position was read, so the first toast is shown.
    if (endPosition <= 0) {
      AppUtils.showToast(mContext, "获取视频失败")
      return
    }
    if (endPosition - startPosition < 1000) {
      AppUtils.showToast(mContext, "长按制作表情包")
      return
    }
    val spider = AppUtils.getSpider(mContext)
    val event = spider.manuallyEvent("ExpressionCreateClick")
    event.put("userID", AppUtils.getUserId(mContext))
        .put("feedID", feedId)
        .put("startPosition", startPosition)
        .track()

    val intent = CreateGifActivity.createIntent(mContext, feedId, playerView.videoUrl,
        startPosition, endPosition)
    mContext.startActivity(intent)
  }

  /**
   * 设置动态引导
   */
  private fun setGifGuideAnimation(helper: BaseViewHolder) {
    if (ACache.get(activity).getAsString("gif_guide_show").isNullOrEmpty()) {
      val guideX = helper.getView<ImageView>(R.id.gif_guide_ring)
      val guideY = helper.getView<ImageView>(R.id.gif_guide_circle)
      AnimationUtils.animateScale(guideX, 1.2f, 1f, 2000, true)
      AnimationUtils.animateAlpha(guideY, 0.7f, 1f, 2000, true)
      val layout = helper.getView<RelativeLayout>(R.id.guide_layout)
      layout.setOnClickListener { view -> layout.visibility = View.GONE }
    }
  }

  /**
   * Sets the comment and share counts, the title and the user name, then sends each action view's
   * id and the row's adapter position to the page, which decides what the tap does.
   */
  private fun bindFeedInfo(helper: BaseViewHolder, feed: Feed) {
    helper.setText(R.id.comment_num_view, ImageUtils.formatCount(feed.commentCount))
        .setText(R.id.video_title_view, TextFormatUtils.format(feed.title))
        .setText(R.id.user_name_view, feed.userName)
        .setText(R.id.share_num_view, ImageUtils.formatCount(feed.shareCount))

    helper.getView<LinearLayout>(R.id.fav_container).setOnClickListener { view ->
      adapterToPageListener.onItemActionClick(R.id.fav_container, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.share_container)) {
      adapterToPageListener.onItemActionClick(R.id.share_container, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.comment_container)) {
      adapterToPageListener.onItemActionClick(R.id.comment_container, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.video_label_container)) {
      adapterToPageListener.onItemActionClick(R.id.video_label_container, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.user_avatar)) {
      adapterToPageListener.onItemActionClick(R.id.user_avatar, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.user_name_view)) {
      adapterToPageListener.onItemActionClick(R.id.user_name_view, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.share_icon_view)) {
      adapterToPageListener.onItemActionClick(R.id.share_icon_view, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.comment_icon_view)) {
      adapterToPageListener.onItemActionClick(R.id.comment_icon_view, helper.adapterPosition)
    }

    ImageUtils.setClickAction(helper.getView(R.id.make_gif)) {
      adapterToPageListener.onItemActionClick(R.id.make_gif, helper.adapterPosition)
    }

    BounceViewUtils.attach(helper.getView<View>(R.id.comment_icon_view))
    BounceViewUtils.attach(helper.getView<View>(R.id.share_icon_view))
    BounceViewUtils.attach(helper.getView<View>(R.id.make_gif))
  }

  /**
   * A liked feed plays the action animation without setting looping here, and an unliked one loops
   * the static animation; likeCount is not read.
   */
  private fun playUpAnimation(liked: Boolean, likeCount: Int, view: LottieAnimationView) {
    if (liked) {
      view.setAnimation("up_second_action.json")
    } else {
      view.setAnimation("up_static.json")
      view.loop(true)
    }
    view.playAnimation()
  }

  /**
   * Runs the base recycling, clears the label image, and releases the session player only if this
   * row's player is the one PlayerManager holds for sessionId.
   */
  fun recycleViewHolder(holder: BaseViewHolder) {
    super.onViewRecycled(holder)
    val playerView = holder.getView<SpecialPlayerView?>(R.id.video_view)
    disposables.clear()
    if (holder.getView<View>(R.id.video_label) != null) {
      holder.getView<SimpleDraweeView>(R.id.video_label).setImageDrawable(null)
    }
    if (playerView != null && playerView.player == PlayerManager.get().getPlayer(sessionId)) {
      PlayerManager.get().release(sessionId)
    }
  }

  /**
   * Implemented by the hosting page; actions arrive as a view id plus an adapter position.
   */
  interface AdapterToPageListener {
    fun onItemActionClick(type: Int, position: Int)
    fun onFullScreenClick(adapterPosition: Int)
    fun animateShow(playTvLayout: View, bottomLayout: View, fromAlpha: Float, toAlpha: Float)
    fun animateHide(playTvLayout: View, bottomLayout: View, fromAlpha: Float, toAlpha: Float)
  }

  /**
   * Passed to the player view, which calls it to show or hide the play-count and bottom layouts.
   */
  interface PanelListener {
    fun showControls()
    fun hideControls()
  }

  /**
   * Long-press callbacks shared by the two touch listeners bound in bindFeed.
   */
  interface OnMakeGifTouchListener {
    fun onLongPressStart()
    fun onLongPressEnd()
  }

  /**
   * Detects a long press by posting a delayed runnable on ACTION_DOWN and removing it on up,
   * cancel, or movement of more than 50 px. onTouch returns false for every event, so the view's
   * own handling still runs.
   */
  private class GifTouchListener(val immediate: Boolean,
      val listener: OnMakeGifTouchListener, private val playerView: SpecialPlayerView) : View.OnTouchListener {

    private var downX: Int = 0
    private var downY: Int = 0

    /**
     * Starts the long press, then posts a GifStateEvent that carries whether it was immediate.
     */
    private val longPressRunnable = object : Runnable {
      override fun run() {
        listener.onLongPressStart()
        RxBus.get().post(GifStateEvent(immediate))
      }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
      val currentX = event.x.toInt()
      val currentY = event.y.toInt()
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // No long press can start while the player is paused.
          if (!playerView.player.isPlaying) return false
          // Removes any runnable still pending so that only one is queued.
          v.handler.removeCallbacks(this.longPressRunnable)
          downX = currentX
          downY = currentY
          v.handler.postDelayed(longPressRunnable, if (immediate) 0L else 1000)
        }
        MotionEvent.ACTION_UP -> {
          v.handler.removeCallbacks(longPressRunnable)
          // Sent on every touch-up; onLongPressEnd itself ignores it unless a long press started.
          listener.onLongPressEnd()
          RxBus.get().post(GifActionEvent())
        }
        MotionEvent.ACTION_MOVE -> {
          // A down at (100, 100) and a move to (160, 110) gives dx 60, which is over 50, so the
          // pending long press is dropped.
          if (Math.abs(downX - currentX) > 50 || Math.abs(downY - currentY) > 50) {
            v.handler.removeCallbacks(longPressRunnable)
          }
        }
        MotionEvent.ACTION_CANCEL -> v.handler.removeCallbacks(longPressRunnable)
        else -> return false
      }
      return false
    }
  }
}
