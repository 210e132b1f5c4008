/*
 * Shows a two-column staggered feed of recommendations with pull-to-refresh and load-more, and
 * pops up activity card dialogs as the user scrolls. Two presenters call back with feeds and
 * activity cards, and whether a refresh is running decides whether new feeds replace the list or
 * are appended to it. An RxBus subscription refreshes the list on account or login changes, and
 * drives an upload header that shows progress, success or failure. A scroll listener turns the
 * scrolled distance into whole screen heights and shows the card mapped to that count. ACache
 * keeps what was already shown so cards are not repeated.
 */
package com.lanratro.android.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.tools.ScreenUtils
import com.lanratro.android.R
import com.lanratro.android.commons.cache.ACache
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.ActivityCard
import com.lanratro.android.data.api.model.home.ActivityItem
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.model.home.FeedCard
import com.lanratro.android.data.api.model.home.HomeFeedTypeModel
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.AccountChangeEvent
import com.lanratro.android.event.FeedActionEvent
import com.lanratro.android.event.LoginStateEvent
import com.lanratro.android.event.UploadFailEvent
import com.lanratro.android.event.UploadProgressEvent
import com.lanratro.android.service.PullService
import com.lanratro.android.source.PageSource
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.account.UserProfileActivity
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.chains.AllChainsActivity
import com.lanratro.android.ui.chains.ChainsListIntentParam
import com.lanratro.android.ui.explore.ItemDataPair
import com.lanratro.android.ui.widget.dialogs.ActivityCardShowDialog
import com.lanratro.android.ui.widget.loadmore.CustomLoadMoreView
import com.lanratro.android.ui.widget.source.ProfileSource
import com.lanratro.android.ui.widget.transform.CornerTransform
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.GridSpaceItemDecoration
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.TimeUtil
import com.lanratro.android.utils.ViewFinder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class HomeRecommendFragment : FishFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, HomeRecommendView, FeedListView,
    ActivityCardShowDialog.OnCardActionListener {
  companion object {
    /**
     * ACache key for the time in milliseconds of the last card dialog, written by both frequency
     * policies and read only by the DAILY_FIRST check for the same day.
     */
    private const val ACTIVITY_CARD_SHOW_DATE = "activity_card_show_date"
    /**
     * ACache key set to "true" once any ACTIVITY_FIRST card has been shown; the shown code does
     * not reset it.
     */
    private const val ACTIVITY_CARD_SHOW = "activity_card_show"
    /**
     * ACache key for a comma-joined list of ACTIVITY_FIRST card ids that have been shown.
     */
    private const val CURRENT_ACTIVITY_ID = "current_activity_id"
    /**
     * ACache key for a comma-joined list of DAILY_FIRST card ids; showActivityCard can overwrite
     * it with a single id.
     */
    private const val DAILY_CURRENT_ACTIVITY_ID = "daily_current_activity_id"
    /**
     * Values compared with ActivityCard.frequency to pick the repeat policy in showActivityCard;
     * any other value shows nothing.
     */
    const val DAILY_FIRST = "DAILY_FIRST"
    const val ACTIVITY_FIRST = "ACTIVITY_FIRST"
  }

  private val refresh: SwipeRefreshLayout by ViewFinder.find(this, R.id.refresh)
  private val recycler: RecyclerView by ViewFinder.find(this, R.id.recycler)
  private val btnActivityIcon: ImageView by ViewFinder.find(this, R.id.btn_activity_icon)

  private lateinit var errorView: View
  lateinit var headerView: View
  lateinit var progressBar: ProgressBar
  lateinit var progressTv: TextView
  lateinit var progressIv: ImageView
  lateinit var progressReUpload: ImageView
  lateinit var progressClose: ImageView
  private var activityCards: List<ActivityCard>? = null
  /**
   * Running sum of vertical scroll deltas since the view was set up; refreshing the list does not
   * reset it.
   */
  private var scrollOffset = 0
  /**
   * Maps a card's appear value, a count of scrolled screen heights, to the card; a later card with
   * the same appear replaces the earlier one.
   */
  var activityCardMap = mutableMapOf<Int, ActivityCard>()
  /**
   * Screen-height counts already handled, so each count triggers at most one attempt while this
   * fragment instance lives, even if the card was suppressed.
   */
  var shownPositions = mutableListOf<Int>()
  private val disposables = CompositeDisposable()
  @Inject lateinit var accountManager: AccountManager
  @Inject lateinit var apiService: ApiService
  @Inject lateinit var recommendPresenter: RecommendPresenter
  @Inject lateinit var activityCardPresenter: ActivityCardPresenter
  @Inject lateinit var spider: Spider
  private lateinit var homeRecommendAdapter: HomeRecommendMultiItemAdapter

  /**
   * Unchecked cast: the presenter must pass a List of ActivityCard, or this throws at runtime.
   */
  override fun onActivityCardsLoaded(data: Any) {
    setActivityCards(data as List<ActivityCard>)
  }

  override fun onFeedsLoaded(data: Any) {
    showFeeds(data as List<FeedCard>)
  }

  override fun onLoadMoreRequested() {
    recommendPresenter.loadFeeds()
  }

  /**
   * Feeds and cards load in parallel; callers set refresh.isRefreshing first (startRefresh does)
   * so that showFeeds replaces the list instead of appending.
   */
  override fun reloadData() {
    recommendPresenter.loadFeeds()
    homeRecommendAdapter.setEnableLoadMore(true)
    activityCardPresenter.loadActivityCards()
  }

  override fun showFeeds(data: List<FeedCard>) {
    // Wraps each card with its view type (0 for HomeFeedTypeModel, 1 for ActivityItem); any other
    // FeedCard subtype is dropped. For example, [feed, activity, other] becomes two items of types
    // 0 and 1.
    val feedList = mutableListOf<MultiItemEntity>()
    data.forEach {
      if (it is HomeFeedTypeModel) {
        feedList.add(ItemDataPair(it, 0))
      } else if (it is ActivityItem) {
        feedList.add(ItemDataPair(it, 1))
      }
    }
    homeRecommendAdapter.run {
      resetInterestSelection()
      // The refresh indicator is the only signal that this page is a reload: it clears counters
      // and replaces the data. Otherwise the page is appended and the load-more footer is closed.
      if (refresh.isRefreshing) {
        resetCounters()
        setNewData(feedList)
        refresh.isRefreshing = false
      } else {
        addData(feedList)
        loadMoreComplete()
      }
    }
  }

  /**
   * Uses the same flag as showFeeds: a failed refresh shows the tap-to-retry error view, and a
   * failed page marks the load-more footer as failed.
   */
  override fun onLoadError() {
    if (refresh.isRefreshing) {
      refresh.isRefreshing = false
      homeRecommendAdapter.setEmptyView(errorView)
    } else {
      homeRecommendAdapter.loadMoreFail()
    }
  }

  override fun showMessage(message: String) {
    AppUtils.showToast(requireContext(), message)
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // Presenters are bound for the whole attach span, so their callbacks can reach this view until
    // onDetach.
    recommendPresenter.attachView(this)
    activityCardPresenter.attachView(this)
  }

  override fun onDetach() {
    super.onDetach()
    recommendPresenter.detachView(false)
    activityCardPresenter.detachView(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_home_recommend, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    ImageUtils.applyStatusBarPadding(requireActivity(), refresh)
    refresh.setOnRefreshListener(this)
    // Two vertical columns; item heights can differ per column.
    recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    // 6 dp spacing, with space on the outer edges and above the first row but none below the last
    // row.
    GridSpaceItemDecoration(AppUtils.dp2px(requireContext(), 6f)).apply {
      setIncludeEdge(true)
      setFirstRowTop(true)
      setLastRowBottom(false)
    }.apply {
      recycler.addItemDecoration(this)
    }
    homeRecommendAdapter = HomeRecommendMultiItemAdapter(object :
        HomeRecommendMultiItemAdapter.OnFeedClickListener {
      override fun onFeedClick(position: Int, list: ArrayList<Feed>) {
        startActivity(
            AllChainsActivity.newIntentWithParam(
                requireContext(), ChainsListIntentParam.create(
                list,
                position, PageSource.HOME
            ), false
            )
        )
        spider.manuallyEvent("HomePageFeedClick")
            .put("feedID", list[position].id)
            .put("userID", AppUtils.getUserId(requireContext()))
            .track()
      }

    }, null, accountManager, apiService, spider)
    // Inflated with the recycler's parent only for layout params, without attaching; the adapter
    // shows it as the empty view after a failed refresh.
    errorView = layoutInflater.inflate(
        R.layout.view_error, recycler
        .parent as ViewGroup, false
    )
    errorView.setOnClickListener { startRefresh() }
    homeRecommendAdapter
        .onItemChildClickListener =
        BaseQuickAdapter
            .OnItemChildClickListener { adapter, view, position ->
              val viewId = view.id
              // Only taps on the avatar or name of a type 0 feed item open the author's profile;
              // activity items ignore these taps.
              if (viewId == R.id.avatar || viewId == R.id.name) {
                val item = adapter.getItem(position) as ItemDataPair
                // type: 0 => feed item; 1 => activity item
                if (item.type == 0) {
                  val feedItem = item.data as HomeFeedTypeModel
                  startActivity(
                      Intent(
                          requireContext(),
                          UserProfileActivity::class.java
                      )
                          .putExtra("id", feedItem.user.id)
                          .putExtra("source", ProfileSource.RECOMMEND_LIST.value)
                  )
                }
              }
            }
    homeRecommendAdapter.setLoadMoreView(CustomLoadMoreView())
    // Binding to the recycler lets the adapter call onLoadMoreRequested when the list nears its
    // end.
    homeRecommendAdapter.setOnLoadMoreListener(this, recycler)
    recycler.adapter = homeRecommendAdapter

    ActivityCardHelper.bindActivityIcon(activity, btnActivityIcon)
    // initUploadHeader must finish before any upload event touches the progress views, and
    // addScrollListener reads the screen height once here.
    startRefresh()
    observeRxBus()
    initUploadHeader()
    addScrollListener()
  }

  private fun initUploadHeader() {
    // Inflated once and reused; it is added to the adapter only on the first progress event that
    // has a message, and removed after success or on close.
    headerView = LayoutInflater.from(requireActivity())
        .inflate(
            R.layout.header_layout_upload_progress, recycler,
            false
        )
    progressBar = headerView.findViewById(R.id.progress)
    progressTv = headerView.findViewById(R.id.progress_tv)
    progressIv = headerView.findViewById(R.id.progress_iv)
    progressReUpload = headerView.findViewById(R.id.re_upload)
    progressClose = headerView.findViewById(R.id.upload_layout_close)
  }

  private fun observeRxBus() {
    // Only status 3 or 4 is handled for the upload events, and other statuses are ignored. The
    // subscription is disposed in onDestroyView.
    RxBus.get().toFlowable().subscribe {
      when (it) {
        is AccountChangeEvent -> {
          if (!refresh.isRefreshing) {
            startRefresh()
          }
        }
        is UploadProgressEvent -> {
          if (it.status == 3 || it.status == 4) {
            updateUploadProgress(it.progress, it.message)
          }
        }
        is FeedActionEvent -> {
          if (it.status == 3 || it.status == 4) {
            // On a successful release the header says so, then every adapter header is removed
            // 3000 ms later and a tracking event is sent.
            progressTv.text = "发布成功!"
            // 删除 Header
            Handler().postDelayed(object : Runnable {
              override fun run() {
                homeRecommendAdapter.removeAllHeaderView()
              }

            }, 3000)
            // spider
            spider.manuallyEvent("MasterFeedRelease").put("feedID", it.feed.id)
                .put("title", it.feed.title ?: "")
                .put("channelID", it.feed.channelId?.toString())
                .put("userID", AppUtils.getUserId(requireContext()))
                .track()
          }
        }
        is UploadFailEvent -> {
          if (it.status == 3 || it.status == 4) {
            // The failure view update is posted to the UI thread because it changes view
            // visibility and text.
            requireActivity().runOnUiThread(object : Runnable {
              override fun run() {
                updateUploadResult(it.savedLocally)
              }
            })
          }
        }
        is LoginStateEvent -> {
          startRefresh()
        }
      }
    }.apply { disposables.add(this) }
  }

  /**
   * true means saved to the album (only close is offered); false offers both retry and close; null
   * leaves the text and buttons unchanged but still sets the listeners.
   */
  private fun updateUploadResult(success: Boolean?) {
    success?.let {
      if (it) {
        progressTv.text = "发布失败，已保存至手机相册"
        progressClose.visibility = View.VISIBLE
        progressReUpload.visibility = View.GONE
      } else {
        progressTv.text = "发布失败，请重试"
        progressClose.visibility = View.VISIBLE
        progressReUpload.visibility = View.VISIBLE
      }
    }
    // Close cancels the upload in PullService and drops the header; retry hides both buttons and
    // starts PullService again.
    progressClose.setOnClickListener {
      PullService.cancelUpload()
      homeRecommendAdapter.removeAllHeaderView()
    }
    progressReUpload.setOnClickListener {
      progressClose.visibility = View.GONE
      progressReUpload.visibility = View.GONE
      PullService.start(requireActivity())
    }
  }

  @SuppressLint("CheckResult")
  private fun updateUploadProgress(
    progress: Int,
    message: String?
  ) {
    if (progress == 100) {
      progressBar.progress = 0
    }
    progressBar.progress = progress
    // The header is added only when there is no header yet and message is non-null. The message is
    // loaded as the thumbnail with no memory or disk cache, then the list scrolls to the top so
    // the header is visible.
    if (homeRecommendAdapter.headerLayoutCount == 0) {
      message?.let {
        Glide.with(requireActivity())
            .load(it)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_block_video)
                    .error(R.drawable.ic_block_video)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transforms(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        CornerTransform(
                            AppUtils.dp2px(requireActivity(), 4),
                            0, CornerTransform.CornerType.ALL
                        )
                    )
            ).into(progressIv)
        homeRecommendAdapter.addHeaderView(headerView)
        recycler.scrollToPosition(0)
      }
    }
    // Every progress event resets the text to the in-progress label, even after a header was
    // already shown.
    progressTv.text = "发布中..."
  }

  private fun startRefresh() {
    refresh.isRefreshing = true
    reloadData()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  fun setActivityCards(data: List<ActivityCard>) {
    activityCards = data
    // The map is not cleared, so cards from earlier loads stay unless a new card has the same
    // appear value. For example, cards with appear 2 and 5 add keys 2 and 5.
    activityCards?.let {
      if (it.isNotEmpty()) {
        it.forEach {
          activityCardMap[it.appear] = it
        }
      }
    }
  }

  private fun addScrollListener() {
    val screenHeight = ScreenUtils.getScreenHeight(requireActivity())
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
      ) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOffset += dy
        // Integer division: with a screen height of 1920 and an offset of 4000, showTimes is 2, so
        // the card with appear 2 is shown once. Scrolling back up lowers the offset but cannot
        // show that card again.
        val showTimes = scrollOffset / screenHeight
        if (activityCardMap.containsKey(showTimes) && !shownPositions.contains(showTimes)) {
          showActivityCard(showTimes, activityCardMap[showTimes])
        }
      }
    })
  }

  override fun onCardConfirmed(card: ActivityCard) {
    // The card opens only when both its icon URL and target URL are non-empty.
    if (!card.iconUrl.isNullOrEmpty() && !card.url.isNullOrEmpty()) {
      if (activity != null && btnActivityIcon != null) {
        ActivityCardHelper.openActivityCard(
            activity,
            btnActivityIcon,
            card
        )
      }
    }
  }

  fun showActivityCard(
    position: Int,
    card: ActivityCard?
  ) {
    // The position is marked before the null and policy checks, so a count whose card is
    // suppressed or expired is not tried again.
    shownPositions.add(position)
    card?.let {
      val frequency = it.frequency
      val expireAt = it.expireAt
      val showDate = ACache.get(requireActivity()).getAsString(ACTIVITY_CARD_SHOW_DATE)
      val dailyActivityIds =
        ACache.get(requireActivity()).getAsString(DAILY_CURRENT_ACTIVITY_ID)
      val activityIds =
        ACache.get(requireActivity()).getAsString(CURRENT_ACTIVITY_ID)
      // DAILY_FIRST before expiry: a known id is skipped if any card was shown today, otherwise it
      // is shown and the id list is replaced by this id alone. An unknown id is always shown and
      // appended to the list. The date is shared across all cards.
      if (frequency == DAILY_FIRST) {
        if (System.currentTimeMillis() < expireAt) {
          val dailyActivityIdArr = dailyActivityIds?.split(",")
          if (dailyActivityIds != null && dailyActivityIdArr!!.contains(it.id)) {
            if (showDate != null && TimeUtil.isSameDay(System.currentTimeMillis(), showDate.toLong())) {
              return
            }
            ActivityCardShowDialog.newInstance(card).apply {
              setActionListener(this@HomeRecommendFragment)
            }.show(requireActivity().supportFragmentManager, "home_activity_card")
            ACache.get(requireActivity())
                .put(ACTIVITY_CARD_SHOW_DATE, System.currentTimeMillis().toString())
            ACache.get(requireActivity()).put(DAILY_CURRENT_ACTIVITY_ID, card.id)
            return
          }
          ActivityCardShowDialog.newInstance(card).apply {
            setActionListener(this@HomeRecommendFragment)
          }.show(requireActivity().supportFragmentManager, "home_activity_card")
          ACache.get(requireActivity())
              .put(ACTIVITY_CARD_SHOW_DATE, System.currentTimeMillis().toString())
          ACache.get(requireActivity()).put(DAILY_CURRENT_ACTIVITY_ID, "$dailyActivityIds,${card.id}")
        }
      } else if (frequency == ACTIVITY_FIRST && System.currentTimeMillis() < expireAt) {
        val isShown =
          ACache.get(requireActivity()).getAsString(ACTIVITY_CARD_SHOW)
        val activityIdArr = activityIds?.split(",")
        if (activityIds != null && activityIdArr!!.contains(card.id) && isShown == "true") {

        } else {
          ActivityCardShowDialog.newInstance(card).apply {
            setActionListener(this@HomeRecommendFragment)
          }.show(requireActivity().supportFragmentManager, "home_activity_card")
          ACache.get(requireActivity()).put(ACTIVITY_CARD_SHOW, "true")
          ACache.get(requireActivity()).put(CURRENT_ACTIVITY_ID, "$activityIds,${card.id}")
          ACache.get(requireActivity())
              .put(ACTIVITY_CARD_SHOW_DATE, System.currentTimeMillis().toString())
        }
      }
    }
  }
}
