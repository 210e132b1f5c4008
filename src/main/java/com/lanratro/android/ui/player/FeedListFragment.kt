/*
 * Shows a full-screen, page-at-a-time video feed that autoplays the settled page and runs a
 * watch-time award countdown next to a points counter. Feeds come either from the presenter, paged
 * by index and by the id of the last loaded feed, or from a list passed in the arguments, which
 * turns network loading and pull-to-refresh off. The pager's selection callbacks and the lifecycle
 * hooks all go through playWithNetworkCheck, which finds the single attached page's PlayerView and
 * makes this fragment its listener. Its playback events then drive CountDownTask through the
 * shared PlayAwardTracker. One Handler carries the countdown ticks, a notice poll every 15 s,
 * popup dismissal and deferred playback, and onDestroyView drops all of them.
 */
package com.lanratro.android.ui.player

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.Player
import com.lanratro.android.R
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.Message
import com.lanratro.android.data.api.model.account.Account
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.LogoutEvent
import com.lanratro.android.event.ProfileUpdateEvent
import com.lanratro.android.event.RewardPointEvent
import com.lanratro.android.ui.feed.FeedSourceContract.FeedSource
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.player.models.videoModel
import com.lanratro.android.ui.widget.MessageView
import com.lanratro.android.ui.widget.PlayerListener
import com.lanratro.android.ui.widget.PlayerView
import com.lanratro.android.ui.widget.scroll.EndlessScrollListener
import com.lanratro.android.ui.widget.scroll.RecyclerScrollListener
import com.lanratro.android.utils.ShareHelper
import com.lanratro.android.utils.ToastUtils
import com.lanratro.android.utils.ViewVisibilityUtils
import com.lanratro.android.utils.find
import com.lanratro.android.utils.ioToMainThread
import com.lanratro.android.utils.isNetworkAvailable
import com.lanratro.android.utils.isWifiConnected
import com.lanratro.android.utils.setupController
import com.lanratro.android.utils.subscribeBy
import com.lanratro.android.widget.CountDownCircleView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class FeedListFragment : FishFragment(), SwipeRefreshLayout.OnRefreshListener,
    AccountManager.OnAccountChangedListener, PlayDataView<List<Feed>>, EndlessScrollListener.OnScrollListener,
    PlayerListener {

  companion object FragmentFactory {
    /**
     * Packs the arguments under the keys that onActivityCreated reads back; position is the index
     * of feeds to open at, with -1 meaning none.
     */
    fun newInstance(
      showButton: Boolean,
      goodId: Long,
      feeds: List<Feed>,
      position: Int
    ): Fragment {
      return FeedListFragment().apply {
        arguments = Bundle().apply {
          putBoolean("extra_show_btn", showButton)
          putLong("extra_good_id", goodId)
          putParcelableArrayList("extra_feeds", ArrayList(feeds))
          putInt("extra_show_position", position)
        }
      }
    }

    /** The v2 entry point: builds the fragment from a [FeedListIntentParam]. */
    @JvmField val factory = FeedListFragmentFactory()
  }

  /**
   * Maps each [FeedSource] onto this fragment's sources: a goods id (FEED_GOODS), a given list at a
   * position (LIKE_LIST), the liked feeds of the user whose id it names (FEED_PROFILE, the
   * presenter's favourites call), the one feed it names (EXPLORE_LIST) and otherwise the home feed
   * (HOMEPAGE).
   */
  class FeedListFragmentFactory {
    fun create(param: FeedListIntentParam): Fragment {
      // For a goods source the id must be present and numeric, or toLong throws; every other
      // source gets -1, which showData treats as not goods.
      val goodId = if (param.feedSource == FeedSource.FEED_GOODS) param.id!!.toLong() else -1L
      return newInstance(param.showBackBtn, goodId, param.feedList ?: ArrayList(), param.position).apply {
        // Written for every source, so onActivityCreated always reads a definite value; the user
        // and feed ids are added only for their own sources.
        arguments!!.putBoolean("extra_fav_only", param.feedSource == FeedSource.FEED_PROFILE)
        if (param.feedSource == FeedSource.FEED_PROFILE) arguments!!.putString("extra_user_id", param.id)
        if (param.feedSource == FeedSource.EXPLORE_LIST) arguments!!.putString("extra_feed_id", param.id)
      }
    }
  }

  /**
   * The what value that handler's callback maps to loadMessages.
   */
  private val pollMessageId = 0x01
  /**
   * Delay between notice polls, so a visible feed refreshes its notices every 15 seconds.
   */
  private val pollInterval = 15_000L

  @Inject lateinit var presenter: FeedListPresenter

  private val toolbar by find<Toolbar>(R.id.toolbar)
  private val rootView by find<View>(R.id.content_view)
  private val emptyView by find<View>(R.id.empty_view)
  private val errorView by find<View>(R.id.error_view)
  private val recyclerView by find<EpoxyRecyclerView>(R.id.recycler_view)
  private val awardContainer by find<View>(R.id.award_container)
  private val countDownView by find<CountDownCircleView>(R.id.count_down_view)
  private val awardAmountView by find<TextView>(R.id.award_amount_view)
  private val swipeRefreshLayout by find<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
  private val loadingBar by find<View>(R.id.progressbar_container)
  private val viewFlipper by find<MessageView>(R.id.vf_notice_scroll)

  @Inject lateinit var playerEventManager: PlayAwardTracker

  @Inject lateinit var accountManager: AccountManager

  @Inject lateinit var shareHelper: ShareHelper

  @Inject lateinit var apiService: ApiService

  /**
   * Backing list for the Epoxy models; index in this list equals adapter position, which
   * getCurrentPlayer relies on.
   */
  private val feeds: MutableList<Feed> = ArrayList()

  private var countDownTask = CountDownTask()

  private lateinit var recyclerScrollListener: RecyclerScrollListener
  /**
   * Index of the selected page, -1 before any selection; onPageSelected compares against it to
   * tell a new page from a repeated one.
   */
  private var currentPosition = -1

  private var loading: Boolean = false
  private var noMoreData: Boolean = false
  private var loadingMore: Boolean = false
  private var cursorId: Long = -1L
  private var pageIndex: Int = 0
  /**
   * Id of the last feed loaded so far, set in showData and passed with each page request.
   */
  private var lastFeedCursor: String = ""
  private var goodId: Long = -1L

  @Inject lateinit var exoPlayerHelper: PlayerComponents

  private var currentFeed: Feed? = null
  /**
   * True once the user chose to keep playing over mobile data, which stops the Wi-Fi dialog from
   * showing again.
   */
  private var continuePlayed: Boolean = false
  private var shouldLoadFromNetwork: Boolean = true
  private var extraShowPosition = -1
  private var showButton: Boolean = false
  /**
   * Set by CountDownTask when a signed-out viewer reaches the award threshold; reset on every
   * account change.
   */
  private var loggedIn: Boolean = false

  @Inject lateinit var appConfig: AppConfig

  private val disposables = CompositeDisposable()
  private var pollTask: PollMessageTask? = null

  /**
   * The one Handler for countdown ticks, polls, popup dismissal and delayed playback;
   * onDestroyView removes all its callbacks and messages at once.
   */
  private val handler = Handler(Handler.Callback { msg ->
    when (msg.what) {
      pollMessageId -> loadMessages()
    }
    return@Callback false
  })

  private val layoutManager by lazy {
    // Lazy because it needs a Context, which requireContext only has once the fragment is
    // attached.
    ViewPagerLayoutManager(requireContext()).apply {
      setPageSelectionListener(object : PageSelectionListener {

        override fun onDragStarted() {
          updateAwardView()
          playWithNetworkCheck()
        }

        override fun onPageSelected(
          position: Int,
          fromUser: Boolean
        ) {
          // A selection of the page already current only matters at the end of the list: a user
          // swipe there with no more data shows a toast.
          if (currentPosition == position) {
            if (fromUser && noMoreData) {
              ToastUtils.show(requireActivity(), "没有更多相关视频了，快去刷刷看吧。")
            }
          } else {
            currentPosition = position
            // Only a fragment opened on a passed-in list updates the award ring on selection;
            // network feeds rely on onDragStarted.
            if (extraShowPosition != -1) {
              updateAwardView()
            }
            playWithNetworkCheck()
          }
        }

        override fun onPageScrolled(
          isDragging: Boolean,
          position: Int
        ) {
          // Pauses the page being scrolled so a half-visible video stops while the user drags.
          findViewByPosition(position)?.findViewById<PlayerView>(R.id.video_view)?.pause()
        }
      })
    }
  }

  override fun onRefresh() {
    // Ignored while a load is in flight; otherwise resets page, end-of-data and selection state
    // and refetches from page 0.
    if (!loading) {
      currentPosition = -1
      loading = true
      recyclerScrollListener.reset()
      noMoreData = false
      recyclerView.scrollToPosition(0)
      swipeRefreshLayout.isRefreshing = true
      feeds.clear()
      pageIndex = 0
      loadFeeds()
    }
  }

  override fun onPlaybackStateChanged(
    player: Player,
    playbackState: Int,
    currentPosition: Long
  ) {
    // The countdown loop is stopped on every state change; only state 1 starts it again, so at
    // most one loop runs.
    handler.removeCallbacks(countDownTask)
    // Play time counts towards the award only once its config has arrived (see loadAward).
    if (playerEventManager.award == null) return
    currentFeed?.let {
      when (playbackState) {
        1 -> {
          val weightTime = playerEventManager.handlePlayState(
              PlayAwardTracker.PlayState.StartState(it.id, currentPosition, player.duration))
          // Once a signed-out viewer has hit the threshold, the ring is left at the value
          // CountDownTask froze it at.
          if (!isLoginRequired()) {
            countDownView.setCountDownTime(weightTime)
          }
          countDownTask.setPlayer(player)
          handler.post(countDownTask)
        }
        2 -> {
          val weightTime = playerEventManager.handlePlayState(
              PlayAwardTracker.PlayState.StopState(it.id, currentPosition, player.duration))
          if (!isLoginRequired()) {
            countDownView.setCountDownTime(weightTime)
          }
        }
      }
    }
  }

  override fun onAccountChanged(
    oldAccount: Account?,
    newAccount: Account?
  ) {
    // Clears the threshold flag on both sign-in and sign-out, so the next signed-out session can
    // reach the threshold again.
    loggedIn = false
    if (newAccount == null) {
      awardAmountView.text = "0"
      //清除计数
      loggedIn = false
      // Dropping the report history and restoring the full award time makes a signed-out viewer
      // start counting from the top.
      playerEventManager.reportHistory.clear()
      // The award loads asynchronously (or may fail), so signing out before it arrives only
      // clears the count.
      playerEventManager.award?.let {
        countDownView.setCountDownTime(it.time)
        playerEventManager.remainingTime = it.time
      }
    } else {
      // Signing in triggers the ProfileUpdateEvent branch of subscribeRxBus, which fetches the new
      // account's points.
      RxBus.get().post(ProfileUpdateEvent())
    }
  }

  /**
   * Reacts to app-wide events; the subscription sits in disposables, so it ends with the view.
   */
  private fun subscribeRxBus() {
    RxBus.get().toFlowable().subscribe {
      when (it) {
      //刷新feed列表
        is LogoutEvent -> onRefresh()
      //更新积分值
        is RewardPointEvent -> {
          awardAmountView.text = "${it.value}"
        }
      //更新金币值
        is ProfileUpdateEvent -> {
          if (!accountManager.isLoggedIn()) return@subscribe
          // Skipped for signed-out users; on success the points counter shows the account's point
          // value.
          apiService.getUserInfo()
              .ioToMainThread()
              .subscribeBy(
                  onNext = {
                    awardAmountView.text = "${it.point}"
                  }
              )
              .addTo(disposables)
        }
      }
    }.addTo(disposables)
  }

  private fun showLoading() {
    ViewVisibilityUtils.showOnly(loadingBar, rootView, emptyView, errorView)
  }

  /**
   * Fetches five notices and rebuilds the notice flipper; errors are only logged, so the old
   * notices stay.
   */
  fun loadMessages() {
    apiService.getMessage(5)
        .ioToMainThread()
        .subscribeBy(
            onNext = {
              showNotices(it)
            },
            onError = {
              Timber.e(it.toString())
            }
        )
  }

  /**
   * The tracker is shared, so the award config is fetched only while it has none; setting it
   * starts the countdown at the award's full time, and the ring shows once it is known.
   */
  private fun loadAward() {
    if (playerEventManager.award != null) return
    apiService.getVideoAward()
        .ioToMainThread()
        .subscribeBy(
            onNext = {
              playerEventManager.award = it
              updateAwardView()
            },
            onError = {
              Timber.e(it.toString())
            }
        )
        .addTo(disposables)
  }

  /**
   * Does nothing for a fragment opened on a passed-in list; otherwise the current paging state
   * goes to the presenter, whose results come back through showData.
   */
  fun loadFeeds() {
    if (shouldLoadFromNetwork) {
      presenter.loadWithParams(pageIndex, loadingMore, goodId, cursorId, lastFeedCursor)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setupRecyclerView()
    showLoading()

    // All setup, including loading, polling and the account listener, happens only when arguments
    // are present.
    arguments?.let {
      showButton = it.getBoolean("extra_show_btn")
      goodId = arguments!!.getLong("extra_good_id", -1L)
      // The favourites-only flag is handed to the presenter as the loadingMore argument of every
      // request.
      loadingMore = it.getBoolean("extra_fav_only")
      presenter.userId = it.getString("extra_user_id")
      presenter.feedId = it.getString("extra_feed_id")

      if (showButton) {
        toolbar.background = ColorDrawable(Color.TRANSPARENT)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // On Lollipop and later the toolbar grows by the status bar height and pads its content
        // down by the same amount; for example a 24 px status bar makes it 56 dp plus 24 px tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          toolbar.layoutParams.height =
              ToastUtils.dpToPx(requireActivity(), 56) + ToastUtils.getStatusBarHeight(
                  requireActivity())
          toolbar.setPadding(0, ToastUtils.getStatusBarHeight(requireActivity()), 0, 0)
        }
        val extraFeeds = arguments!!.getParcelableArrayList<Feed>("extra_feeds")

        extraShowPosition = arguments!!.getInt("extra_show_position", -1)
        // A passed-in list is used only with a valid position; otherwise the fragment falls back
        // to network loading.
        if (extraFeeds.isNotEmpty() && extraShowPosition != -1) {
          feeds.addAll(extraFeeds)
          // Starts from no index, so the pager's first selection of any page counts as a change and
          // starts playback.
          currentPosition = -1
          shouldLoadFromNetwork = false
          noMoreData = true
          swipeRefreshLayout.isEnabled = false
          updateAwardView()
          recyclerView.requestModelBuild()
        } else {
          shouldLoadFromNetwork = true
        }
      } else {
        toolbar.visibility = View.GONE
      }
      loadAward()
      loadFeeds()
      subscribeRxBus()
      startPolling()
      accountManager.addListener(this)

      // Signed-in users see the award tip, signed-out users the login tip; nothing shows until the
      // award config has loaded.
      awardContainer.setOnClickListener {
        showPopupTip(
            if (accountManager.isLoggedIn()) playerEventManager.award?.tip
            else playerEventManager.award?.loginTip
        )
      }
    }
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // Attaching the presenter here, before onActivityCreated, lets the first loadFeeds call reach
    // a bound view.
    presenter.attach(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_feed_list, container, false)
  }

  /**
   * Releases the current player and removes every handler callback, subscription and listener so
   * nothing touches the destroyed views.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    getCurrentPlayer()?.release()
    feeds.clear()
    recyclerView.adapter = null
    recyclerView.layoutManager = null
    disposables.clear()
    handler.removeCallbacksAndMessages(null)
    accountManager.removeListener(this)
  }

  override fun onDetach() {
    super.onDetach()
    presenter.detach(false)
  }

  override fun onPause() {
    super.onPause()
    pausePlayer()
    stopPolling()
  }

  override fun onResume() {
    super.onResume()
    // Only a visible fragment resumes playback and polling; a hidden pager page waits for
    // setUserVisibleHint.
    if (isVisible) {
      playWithNetworkCheck()
      startPolling()
    }
    if (accountManager.isLoggedIn()) {
      apiService.getUserInfo()
          .ioToMainThread()
          .subscribeBy(
              onNext = {
                awardAmountView.text = "${it.point}"
              }
          )
          .addTo(disposables)
    }
  }

  /**
   * Can be called before the fragment is added, when its views do not exist yet, hence the isAdded
   * guard.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (!isAdded) return
    if (isVisibleToUser) {
      playWithNetworkCheck()
      startPolling()
    } else {
      pausePlayer()
      stopPolling()
    }
  }

  private fun setupRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this)
    // The endless-scroll listener calls loadPage when the user nears the end.
    recyclerScrollListener = EndlessScrollListener(this).attachTo(recyclerView)
    recyclerView.setHasFixedSize(true)
    recyclerView.setItemViewCacheSize(3)
    recyclerView.layoutManager = layoutManager
    layoutManager.setPagingEnabled(true)
    recyclerView.setupController {
      // Each feed becomes one model keyed by its index; only the last one is marked as the bottom,
      // and all carry the end-of-data flag.
      if (feeds.size > 0) {
        val bottomItemIndex = feeds.size
        feeds.forEachIndexed { index, feed ->
          videoModel {
            id(index)
            activity(requireActivity())
            feed(feed)
            position(index)
            showBackButton(showButton)
            width(feed.width)
            height(feed.height)
            exoPlayerHelper(exoPlayerHelper)
            apiService(apiService)
            shareHelper(shareHelper)
            accountManager(accountManager)
            isBottom(index == bottomItemIndex - 1)
            isEmpty(noMoreData)
          }
        }
        // When opened at a given position, every rebuild scrolls back to that argument's index.
        if (extraShowPosition != -1) {
          recyclerView.scrollToPosition(arguments!!.getInt("extra_show_position", -1))
        }
        showContent()

        // Playback after a refresh or first load is deferred 200 ms, so the page lookup runs after
        // the rebuilt list lays out.
        if (loading) {
          loading = false
          handler.postDelayed({
            playWithNetworkCheck()
          }, 200L)
        }
      }
    }
    // Tapping the error view retries the same page request.
    errorView.setOnClickListener {
      showLoading()
      loadFeeds()
    }
  }

  private fun showContent() {
    ViewVisibilityUtils.showOnly(rootView, loadingBar, emptyView, errorView)
    swipeRefreshLayout.isRefreshing = false
  }

  private fun showEmpty() {
    ViewVisibilityUtils.showOnly(emptyView, rootView, loadingBar, errorView)
  }

  private fun pausePlayer() {
    getCurrentPlayer()?.pause()
  }

  private fun showWifiTipDialog() {
    val view = layoutInflater.inflate(R.layout.layout_show_wifi_tip, null)
    val dialog = AlertDialog.Builder(requireContext())
        .setView(view)
        .create()

    dialog.window!!.apply {
      // The dialog is 70% of screen width, e.g. 756 px on a 1080 px screen, with a bitmap
      // background and no dimming.
      attributes.width = (ToastUtils.getScreenSize(requireActivity()).x * 0.7f).toInt()
      setBackgroundDrawable(BitmapDrawable())
      setDimAmount(0f)
    }

    view.findViewById<View>(R.id.stop_play_view).setOnClickListener {
      pausePlayer()
      dialog.dismiss()
      // Stopping clears continuePlayed, so the next play attempt on mobile data asks again.
      continuePlayed = false
    }
    view.findViewById<View>(R.id.continue_play_view).setOnClickListener {
      getCurrentPlayer()?.resume()
      dialog.dismiss()
      continuePlayed = true
    }
    dialog.show()
  }

  /**
   * True only after a signed-out viewer reached the threshold and the account is still signed out.
   */
  private fun isLoginRequired(): Boolean {
    return loggedIn && !accountManager.isLoggedIn()
  }

  /**
   * Returns a player only when exactly one page is attached, i.e. the pager has settled; as a side
   * effect it records that page's feed in currentFeed and registers this fragment as its listener.
   */
  private fun getCurrentPlayer(): PlayerView? {
    if (feeds.isEmpty()) return null
    if (layoutManager.childCount != 1) return null
    val view = layoutManager.getChildAt(0) ?: return null
    val player = view.findViewById<PlayerView>(R.id.video_view)
    val position = layoutManager.getPosition(view)
    // Guards against a stale view whose position is unknown or beyond a list that was just
    // cleared.
    if (position == -1 || position >= feeds.size) return null
    currentFeed = feeds[position]
    player.playerListener = this
    return player
  }

  private fun showPopupTip(content: String?) {
    // Null or empty text shows nothing.
    if (!content.isNullOrEmpty()) {
      val contentView = layoutInflater.inflate(R.layout.layout_popup_window, null) as TextView
      val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, false)
      contentView.text = content
      popupWindow.isOutsideTouchable = true
      popupWindow.setBackgroundDrawable(BitmapDrawable())
      popupWindow.animationStyle = R.style.mypopwindow_anim_style
      popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

      val contentWidth = popupWindow.contentView.measuredWidth

      awardContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

      // Right-aligns the popup 2 px inside the award container: a 120 px container and a 300 px
      // tip give an x offset of -182.
      popupWindow.showAsDropDown(awardContainer,
          awardContainer.measuredWidth - 2 - contentWidth,
          resources.getDimensionPixelOffset(R.dimen.popup_top_tip))

      // The popup closes itself after three seconds if the user has not dismissed it.
      handler.postDelayed({
        if (popupWindow.isShowing) {
          popupWindow.dismiss()
        }
      }, 3000L)
    }
  }

  private fun showNotices(messages: List<Message>) {
    viewFlipper.setInAnimation(context, R.anim.notice_in)
    viewFlipper.setOutAnimation(context, R.anim.notice_out)
    // Each poll replaces all notices; only notices with an image show it, and only those with a
    // url open it on tap.
    viewFlipper.removeAllViews()
    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
    messages.forEach { message ->
      val v = LayoutInflater.from(context).inflate(R.layout.notice_item, null)
      v.layoutParams = layoutParams
      val tv = v.findViewById<View>(R.id.notice_text) as TextView
      val img = v.findViewById<View>(R.id.notice_img) as SimpleDraweeView
      if (!message.image.isNullOrEmpty()) {
        img.visibility = View.VISIBLE
      } else {
        img.visibility = View.GONE
      }
      tv.text = message.content
      if (!message.image.isNullOrEmpty()) {
        img.setImageURI(message.image)
      }
      if (!message.url.isNullOrEmpty()) {
        tv.setOnClickListener {
          ToastUtils.openUrl(requireActivity(), message.url)
        }
      }
      viewFlipper.addView(v)
    }
    viewFlipper.startFlipping()
  }

  /**
   * Acts only the first time the award is known and the ring is still hidden, setting its full
   * length and the tracker's remaining time.
   */
  private fun updateAwardView() {
    if (awardContainer.visibility == View.GONE) {
      playerEventManager.award?.let {
        countDownView.setMaxTime(it.time)
        countDownView.setCountDownTime(playerEventManager.remainingTime)
        awardContainer.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Offline pauses and toasts; on Wi-Fi it plays; on mobile data it plays only if the tip was
   * dismissed in settings or the user chose to continue, otherwise it shows the dialog.
   */
  private fun playWithNetworkCheck() {
    if (requireContext().isNetworkAvailable()) {
      if (!requireContext().isWifiConnected()) {
        if (!appConfig.isWifiTipDismissed() && !continuePlayed) {
          showWifiTipDialog()
        } else {
          getCurrentPlayer()?.resume()
        }
      } else {
        getCurrentPlayer()?.resume()
      }
    } else {
      pausePlayer()
      ToastUtils.show(requireActivity(), "网络连接错误")
    }
  }

  private fun startPolling() {
    // Polling never runs for a fragment opened with a back button.
    if (showButton) return
    // Removing the old task first keeps a single polling loop when start is called again.
    pollTask?.let { handler.removeCallbacks(it) }
    pollTask = PollMessageTask()
    handler.postDelayed(pollTask, 1000L)
  }

  private fun stopPolling() {
    // Only network-loaded fragments remove the task here.
    if (pollTask != null && shouldLoadFromNetwork) {
      handler.removeCallbacks(pollTask)
    }
  }

  override fun showError(message: String) {
    ToastUtils.show(requireActivity(), message)
  }

  /**
   * Clears the loading flag and shows the error view, passed first to showOnly, with content,
   * empty and loading views hidden.
   */
  override fun hideLoading() {
    loading = false
    ViewVisibilityUtils.showOnly(errorView, emptyView, rootView, loadingBar)
  }

  override fun showData(data: List<Feed>) {
    // Any empty page, first or later, marks the end of data and shows the empty view.
    noMoreData = data.isEmpty()
    if (!noMoreData) {
      feeds.addAll(data)
      recyclerView.requestModelBuild()
      lastFeedCursor = feeds[feeds.size - 1].id
      // For a goods feed, a page under 10 items is taken as the last: with 7 new items the end
      // flag is set and currentPosition moves to the final index, so one more swipe there shows
      // the end toast.
      if (goodId > 0 && data.size < 10) {
        noMoreData = true
        currentPosition = feeds.size - 1
      }
    } else {
      //empty data, show empty view
      showEmpty()
    }
  }

  /**
   * Called by the endless-scroll listener with the next page index.
   */
  override fun loadPage(nextPage: Int) {
    pageIndex = nextPage
    loadFeeds()
  }

  /**
   * Ticks every 10 ms while a player is set, pushing play progress into the tracker and showing
   * the returned time on the ring.
   */
  inner class CountDownTask : Runnable {

    private var player: Player? = null

    fun setPlayer(player: Player?) {
      this.player = player
    }

    override fun run() {
      // Drops any queued copy of itself, so the single re-post at the end keeps one tick pending.
      handler.removeCallbacks(this)
      player?.let {
        var weightTime = 0L
        if (!isLoginRequired()) {
          weightTime = playerEventManager.handlePlayState(
              PlayAwardTracker.PlayState.PlayingState(player!!.currentPosition, player!!.duration))
        } else {
          weightTime = countDownView.getCountDownTime()
        }
        // A signed-out viewer whose returned time equals the award's full time gets the ring
        // zeroed, the threshold flag set, a counter of 1 and the login tip; returning here ends
        // the loop.
        if (!loggedIn && !accountManager.isLoggedIn() && weightTime == playerEventManager.award!!.time) {
          countDownView.setCountDownTime(0)
          loggedIn = true
          awardAmountView.text = "1"
          showPopupTip(playerEventManager.award?.loginTip)
          return
        }
        countDownView.setCountDownTime(weightTime)
        handler.postDelayed(this, 10)
      }
    }
  }

  /**
   * Posts the poll message now and re-posts itself every 15 s until its callbacks are removed.
   */
  inner class PollMessageTask : Runnable {
    override fun run() {
      handler.sendEmptyMessage(pollMessageId)
      handler.postDelayed(this, pollInterval)
    }
  }
}
