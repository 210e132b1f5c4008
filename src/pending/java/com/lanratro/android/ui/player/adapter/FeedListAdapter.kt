/*
 * Binds each Feed in a video list to its row layout: avatar, title, counts, ad label, follow
 * button, like animation and a press-to-make-GIF gesture. convert casts each item to Feed and
 * calls bindFeed, which runs the helper binders and attaches the touch listeners. Most taps go to
 * the host page through AdapterToPageListener, with the view id and adapter position. Liked, like,
 * comment and follow values from the app-wide DuckApplication caches replace the Feed's own values
 * before they are shown. The GIF gesture shares makingGif, gifStartPosition and gifEndPosition
 * across all rows: touch callbacks set them and startGifCreation reads them before opening
 * CreateGifActivity.
 */
package com.lanratro.android.ui.player.adapter

import android.animation.Animator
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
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
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment
import com.lanratro.android.ui.player.FeedPlayerControllerImpl
import com.lanratro.android.ui.player.PlayerManager
import com.lanratro.android.ui.record.CreateGifActivity
import com.lanratro.android.ui.record.view.LongClickProgressBar
import com.lanratro.android.ui.widget.PlayerView
import com.lanratro.android.ui.widget.bounceview.BounceViewUtils
import com.lanratro.android.ui.widget.like.LikeSource
import com.lanratro.android.utils.AnimationUtils
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.TextFormatUtils
import com.lanratro.android.utils.dp
import com.lanratro.android.utils.getSpider
import com.lanratro.android.utils.getStatusBarHeight
import com.lanratro.android.utils.getUserId
import com.lanratro.android.utils.io
import com.lanratro.android.utils.openUrl
import com.lanratro.android.utils.openUrlForResult
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribeApi
import com.lanratro.android.utils.toast
import com.lanratro.android.utils.trackAdClick
import com.lanratro.android.utils.trackFollow
import io.reactivex.disposables.CompositeDisposable

/**
 * Adapter for Video List
 */
class FeedListAdapter(private val activity: FragmentActivity, private val appConfig: AppConfig,
    private val apiService: ApiService, private val accountManager: AccountManager,
    private val adapterToPageListener: AdapterToPageListener)
  : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_video) {

    /**
     * Holds the Feed most recently passed to bindFeed; it is one field for the whole adapter and
     * is overwritten on every bind.
     */
    lateinit var feedData: Feed
    //make gif
    private var makingGif: Boolean = false
    /**
     * Player position taken when a press starts; startGifCreation needs gifEndPosition minus this
     * to be at least 1000.
     */
    private var gifStartPosition: Long = 0
    private var gifEndPosition: Long = 0

    /**
     * Generated once per adapter and shared by every row: bindVideoLabel receives it and
     * releaseHolder uses it as the PlayerManager key.
     */
    val sessionId = ImageUtils.generateSessionId()

    /**
     * Cleared on every recycle in releaseHolder.
     */
    private val disposables = CompositeDisposable()

    /**
     * Implemented by the host page, which gets the clicked view id and the holder's adapter
     * position at click time.
     */
    interface AdapterToPageListener {
        fun onItemChildClick(viewId: Int, position: Int)
    }

    /**
     * Items are typed Any, so adding anything other than a Feed makes this cast throw
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindFeed(holder, item as Feed)
    }

    /**
     * releaseHolder calls super.onViewRecycled itself, so the base behaviour still runs.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        releaseHolder(holder)
    }

    /**
     * Order matters: the Feed is bound, then feed and follow cache values overwrite its fields,
     * and only then are the follow button and like count drawn from those fields.
     */
    @SuppressLint("ClickableViewAccessibility") protected fun bindFeed(holder: BaseViewHolder, feed: Feed) {

        val followState: TextView = holder.getView(R.id.follow_state)
        val playerView: PlayerView = holder.getView(R.id.video_view)
        val progressBar = holder.getView<LongClickProgressBar>(R.id.progress_bar)

        //fit statusbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the action bar and progress bar get a top margin equal to the
            // status bar height. The layout params are changed in place.
            val operation = holder.getView<View>(R.id.operation_ll)
            val lp = operation.getLayoutParams() as FrameLayout.LayoutParams
            lp.setMargins(0, activity.getStatusBarHeight(), 0, 0)
            val progressLp = progressBar.getLayoutParams() as FrameLayout.LayoutParams
            progressLp.setMargins(0, activity.getStatusBarHeight(), 0, 0)
        }

        // Made visible on every bind, whatever state the recycled row left it in.
        val operation = holder.getView<View>(R.id.operation_ll)
        operation.setVisibility(View.VISIBLE)

        feedData = feed

        if (appConfig.isCommentVisible()) {
            holder.getView<View>(R.id.comment_container).setVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.comment_container).setVisibility(View.GONE)
        }

        // Registers a label listener with the player for each video detail whose clarity is
        // "ORIGINAL". show and hide fade the label container only when the feed has no ad label,
        // so rows with an ad label keep it hidden. spiderTag!! throws if it is null.
        feed.videoDetails?.filter { it.clarity == "ORIGINAL" }?.forEach {
            playerView.bindVideoLabel(sessionId, feed.feedId, it.url, feed.spiderTag!!,
                    feed.videoType, feed.sourceType, object : VideoLabelListener {

                override fun show() {
                    if (feed.label == null) {
                        val container = holder.getView<FlexboxLayout>(R.id.video_label_container)
                        animateLabelAlpha(container, 0f, 1f)
                    }
                }

                override fun hide() {
                    if (feed.label == null) {
                        val container = holder.getView<FlexboxLayout>(R.id.video_label_container)
                        animateLabelAlpha(container, 1f, 0f)
                    }
                }
            })
        }

        // avatarUrl!! throws for a null URL; the image is requested at 36dp square.
        ImageUtils.loadImage(holder.getView(R.id.user_avatar), feed.avatarUrl!!,
                activity.dp(36f), activity.dp(36f))
        // The label container starts out GONE on every bind, and only VideoLabelListener.show
        // fades it in. Its image and text are filled only when videoLabelUrl is non-empty.
        holder.getView<View>(R.id.video_label_container).setVisibility(View.GONE)
        if (!TextUtils.isEmpty(feed.videoLabelUrl)) {
            holder.getView<SimpleDraweeView>(R.id.video_label).setImageURI(feed.videoLabelUrl)
            val videoLabel = holder.getView<TextView>(R.id.video_label_text)
            videoLabel.text = feed.videoLabelText
        }

        bindAdLabel(holder, feed)

        bindActions(holder, feed)

        // A feed cache entry for this key replaces the liked state, like count and comment count
        // carried by the Feed.
        if (DuckApplication.feedCache()[feedData.key] != null) {
            DuckApplication.feedCache()[feedData.key]?.run {
                feedData.liked = liked
                feedData.likeCount = likeCount
                feedData.commentCount = commentCount
            }
        }
        // A cached follow flag for the user id replaces the Feed's followed value.
        if (DuckApplication.followCache()[feedData.userId] != null) {
            feedData.followed = DuckApplication.followCache()[feedData.userId]
        }
        // When logged in, the follow button is hidden on the user's own posts and otherwise
        // follows feed.followed. When logged out, its visibility is left unchanged.
        if (accountManager.isLogin()) {
            if (feed.userId == accountManager.getAccount()!!.id.toString()) {
                followState.visibility = View.GONE
            } else {
                updateFollowState(followState, false, feed)
            }
        }

        // Reads liked and likeCount after the cache override above.
        val favNumView = holder.getView<TextView>(R.id.fav_num_view)
        val liked = feed.liked
        val likeCount = feed.likeCount
        val upView: LottieAnimationView = holder.getView(R.id.up_view)
        bindLikeCount(favNumView, liked, likeCount, upView)

        bindGifGuide(holder)

        // When the long-press progress bar completes, the current position becomes the GIF end and
        // creation starts from the start taken in onPressStart.
        progressBar.setOnProgressListener(object : LongClickProgressBar.OnProgressListener {
            override fun onProgressComplete() {
                RxBus.get().post(GifActionEvent())
                gifEndPosition = playerView.player.currentPosition
                startGifCreation(feed.feedId, playerView)
            }
        })

        // Shared by both touch listeners below. onPressStart records the start position and
        // registers a controller callback; when the controller fires onMakeGif, the end is set to
        // the full duration and creation starts.
        val listener = object : OnMakeGifTouchListener {
            override fun onPressStart() {
                makingGif = true

                progressBar.setCurrentState(LongClickProgressBar.State.START)
                gifStartPosition = playerView.player.currentPosition

                playerView.controller.setMakeGifListener(object : FeedPlayerControllerImpl.MakeGifListener {
                    override fun onMakeGif() {
                        RxBus.get().post(GifActionEvent())
                        progressBar.setCurrentState(LongClickProgressBar.State.PAUSE)
                        gifEndPosition = playerView.player.duration

                        startGifCreation(feed.feedId, playerView)
                    }
                })
            }

            // Ignored unless a press actually started. If the end is before the start (for example
            // start 8000, end 2000), no GIF is made.
            override fun onPressEnd() {
                if (!makingGif) {
                    return
                }

                progressBar.setCurrentState(LongClickProgressBar.State.PAUSE)
                gifEndPosition = playerView.player.currentPosition

                if (gifStartPosition > gifEndPosition) {
                    return
                }

                startGifCreation(feed.feedId, playerView)
            }
        }

        // On the video surface, a press must last 1000 before onPressStart runs; the make_gif
        // button (makeGif = true) starts with no delay.
        playerView.setOnTouchListener(MakeGifTouchListener(false, listener, playerView))

        val makeGif = holder.getView<ImageView>(R.id.make_gif)
        makeGif.setOnTouchListener(MakeGifTouchListener(true, listener, playerView))
    }

    /**
     * Shows the ad icon and the "go detail" text when the feed carries a label, and hides both
     * otherwise.
     */
    private fun bindAdLabel(holder: BaseViewHolder, feed: Feed) {
        val adTv = holder.getView<ImageView>(R.id.ad_icon)
        val goDetailTv = holder.getView<TextView>(R.id.go_detail)

        val options = RequestOptions().centerInside()

        if (feed.label != null) {
            // The icon is loaded with Glide and shown only when labelIconUrl is non-null;
            // otherwise adTv keeps the visibility it already had.
            if (feed.label!!.labelIconUrl != null) {
                Glide.with(mContext)
                        .load(feed.label!!.labelIconUrl!!)
                        .apply(options)
                        .into(adTv)
                adTv.visibility = View.VISIBLE
            }

            goDetailTv.visibility = View.VISIBLE
            goDetailTv.text = feed.label!!.text
        } else {
            goDetailTv.visibility = View.GONE
            adTv.visibility = View.GONE
        }

        // The listener is always attached, but it opens the URL and tracks the ad click only when
        // a label with a redirectUrl is present.
        ImageUtils.setClickListener(goDetailTv) {
            if (feed.label != null && feed.label!!.redirectUrl != null) {
                activity.openUrl(feed.label!!.redirectUrl)
                activity.getSpider().trackAdClick(activity, feed.feedId,
                        feed.label!!.redirectUrl!!)
            }
        }
    }

    /**
     * Resets makingGif and drops the controller callback first, so a later onPressEnd returns
     * early instead of starting a second creation.
     */
    private fun startGifCreation(feedId: String, videoView: PlayerView) {
        makingGif = false
        videoView.controller.setMakeGifListener(null)

        // A non-positive end position means no usable position was read; a toast is shown and
        // nothing opens.
        if (gifEndPosition <= 0) {
            mContext.showToast("获取视频失败")
            return
        }

        // Clips shorter than 1000 are rejected, e.g. start 3000, end 3800 gives 800, so a toast
        // appears and no activity starts.
        if (gifEndPosition - gifStartPosition < 1000) {
            mContext.showToast("长按制作表情包")
            return
        }

        // Records the creation event with user, feed and start position before launching the GIF
        // editor with the video URL and both positions.
        mContext.getSpider()
                .manuallyEvent("ExpressionCreateClick")
                .put("userID", mContext.getUserId())
                .put("feedID", feedId)
                .put("startPosition", gifStartPosition)
                .track()
        val intent = (CreateGifActivity.createIntent(mContext, feedId, videoView.videoUrl,
                gifStartPosition, gifEndPosition))
        mContext.startActivity(intent)
    }

    private fun bindGifGuide(holder: BaseViewHolder) {
        // The guide animations and tap-to-dismiss run only while the cached "gif_guide_show"
        // string is missing or empty; this method never writes that key.
        val guide = ACache.get(activity).getAsString("gif_guide_show")
        if (guide == null || guide.isEmpty()) {
            val guideCircleView = holder.getView<ImageView>(R.id.gif_guide_circle)
            val guideRingView = holder.getView<ImageView>(R.id.gif_guide_ring)
            AnimationUtils.scale(guideRingView, 1.2f, 1f, 2000, true)
            AnimationUtils.alpha(guideCircleView, 0.7f, 1f, 2000, true)
            val guideLayout = holder.getView<RelativeLayout>(R.id.guide_layout)
            guideLayout.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    guideLayout.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Visibility changes only when the animation ends: VISIBLE for end 1, GONE for end 0, and
     * unchanged for any other end value. A null view is ignored.
     */
    private fun animateLabelAlpha(view: View?, start: Float, end: Float) {
        if (view == null) {
            return
        }
        view.animate().alpha(end)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    if (end == 1f) {
                        view.visibility = View.VISIBLE
                    } else if (end == 0f) {
                        view.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            }).start()
    }

    /**
     * Sets the text fields and forwards each tap to the host with the view id. adapterPosition is
     * read at click time, so it reflects moves or removals since the bind.
     */
    private fun bindActions(holder: BaseViewHolder, feed: Feed) {
        holder.setText(R.id.comment_num_view, ImageUtils.formatCount(feed.commentCount))
                .setText(R.id.video_title_view, TextFormatUtils.format(feed.title))
                .setText(R.id.user_name_view, feed.userName)
                .setText(R.id.share_num_view, ImageUtils.formatCount(feed.shareCount))

        holder.getView<LinearLayout>(R.id.fav_container).setOnClickListener {
            adapterToPageListener.onItemChildClick(R.id.fav_container, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.share_container)) {
            adapterToPageListener.onItemChildClick(R.id.share_container, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.comment_container)) {
            adapterToPageListener.onItemChildClick(R.id.comment_container, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.video_label_container)) {
            adapterToPageListener.onItemChildClick(R.id.video_label_container, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.user_avatar)) {
            adapterToPageListener.onItemChildClick(R.id.user_avatar, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.user_name_view)) {
            adapterToPageListener.onItemChildClick(R.id.user_name_view, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.share_icon_view)) {
            adapterToPageListener.onItemChildClick(R.id.share_icon_view, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.comment_icon_view)) {
            adapterToPageListener.onItemChildClick(R.id.comment_icon_view, holder.adapterPosition)
        }
        ImageUtils.setClickListener(holder.getView<View>(R.id.make_gif)) {
            adapterToPageListener.onItemChildClick(R.id.make_gif, holder.adapterPosition)
        }

        // Adds the press bounce effect to the three icon buttons.
        BounceViewUtils.bind(holder.getView<View>(R.id.comment_icon_view))
        BounceViewUtils.bind(holder.getView<View>(R.id.share_icon_view))
        BounceViewUtils.bind(holder.getView<View>(R.id.make_gif))

        // Follow is handled inside the adapter instead of being forwarded to the host page.
        holder.getView<TextView>(R.id.follow_state).setOnClickListener {
            followUser(feed, holder)
        }

        ImageUtils.setClickListener(holder.getView<View>(R.id.list_item_title_more)) {
            adapterToPageListener.onItemChildClick(R.id.list_item_title_more, holder.adapterPosition)
        }
    }

    /**
     * When logged out, opens the login URL for a result with request code 1. When logged in, calls
     * createFollow and, on success, updates the follow cache, marks the account as changed, hides
     * the button, shows a toast and tracks the follow.
     */
    private fun followUser(feed: Feed, holder: BaseViewHolder) {
        if (accountManager.isLogin()) {
            apiService.createFollow(feed.authorId.toString()).io().subscribeApi({
                if (it.result.success) {
                    DuckApplication.followCache()[feed.authorId.toString()] = true
                    HomeTimeLineFragment.setAccountChanged(true)
                    val followView = holder.getView<TextView>(R.id.follow_state)
                    followView.visibility = View.GONE
                    activity.toast("关注成功")
                    feed.followed = true
                    activity.getSpider()
                            .trackFollow(mContext, feed.authorId.toString(),
                                    LikeSource.FEED_PLAY.value(), true)
                } else {
                    activity.toast("关注失败")
                }
            }, {
                // An ApiErrorMessage shows its own message; any other error shows the generic
                // failure toast.
                if (it is ApiError.ApiErrorMessage) {
                    activity.toast(it.message)
                } else {
                    activity.toast("关注失败")
                }
            })
        } else {
            activity.openUrlForResult("ssr://oauth2/login", 1)
        }
    }

    /**
     * The button is shown when followed is null or false and hidden only when it is true.
     */
    private fun updateFollowState(followState: TextView, isFollowView: Boolean, feed: Feed) {
        if (feed.followed == null || !feed.followed!!) {
            followState.visibility = View.VISIBLE
        } else {
            followState.visibility = View.GONE
        }
    }

    /**
     * The count text always shows likeCount; liked only chooses which Lottie asset plays, and
     * either one loops.
     */
    private fun bindLikeCount(favNum: TextView, liked: Boolean, likeCount: Int,
        upView: LottieAnimationView) {
        favNum.text = ImageUtils.formatCount(likeCount)
        if (liked) {
            upView.setAnimation("up_second_action.json")
        } else {
            upView.setAnimation("up_static.json")
        }
        upView.loop(true)
        upView.playAnimation()
    }

    /**
     * Clears disposables and the label image for the recycled row.
     */
    fun releaseHolder(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        val videoView: PlayerView? = holder.getView(R.id.video_view)

        disposables.clear()
        if (holder.getView<View>(R.id.video_label) != null) {
            holder.getView<SimpleDraweeView>(R.id.video_label).setImageDrawable(null)
        }

        //谨慎判断，否则可能会release掉实际正在播放的player
        if (videoView != null && videoView.player == PlayerManager.get().getPlayer(sessionId)) {
            PlayerManager.get().release(sessionId)
        }
    }

    /**
     * One instance per view. A press schedules onPressStart and a GifStateEvent, and movement or
     * cancel removes that pending call. Release always calls onPressEnd and posts a
     * GifActionEvent.
     */
    private class MakeGifTouchListener(
        val makeGif: Boolean, val onMakeGifTouchListener: OnMakeGifTouchListener,
        private val playerView: PlayerView) : View.OnTouchListener {

        private var lastX: Int = 0
        private var lastY: Int = 0

        private val longPressRunnable = Runnable {
            onMakeGifTouchListener.onPressStart()
            RxBus.get().post(GifStateEvent(makeGif))
        }

        /**
         * Always returns false, so the event is not consumed here.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                // A press is armed only while the player is playing, and any call still pending is
                // removed first.
                MotionEvent.ACTION_DOWN ->
                    if (playerView.player.isPlaying) {
                        v.handler.removeCallbacks(longPressRunnable)

                        lastX = x
                        lastY = y
                        v.handler.postDelayed(longPressRunnable, if (makeGif) 0L else 1000L)
                    }

                MotionEvent.ACTION_CANCEL ->
                    v.handler.removeCallbacks(longPressRunnable)

                MotionEvent.ACTION_UP -> {
                    v.handler.removeCallbacks(longPressRunnable)
                    onMakeGifTouchListener.onPressEnd()
                    RxBus.get().post(GifActionEvent())
                }

                // Movement of more than 50 pixels on either axis from the down point removes the
                // pending press start.
                MotionEvent.ACTION_MOVE ->
                    if (Math.abs(lastX - x) > 50 || Math.abs(lastY - y) > 50) {
                        v.handler.removeCallbacks(longPressRunnable)
                    }
            }
            return false
        }
    }

    /**
     * Called by the player view to fade the video label container in or out.
     */
    interface VideoLabelListener {
        fun show()

        fun hide()
    }

    /**
     * Receives the start and end of a GIF-making press from MakeGifTouchListener.
     */
    interface OnMakeGifTouchListener {
        fun onPressStart()

        fun onPressEnd()
    }
}
