/*
 * Shows the home timeline as a pull-to-refresh, paged list and auto-plays the first video whose
 * player is fully on screen once scrolling stops or the layout changes. Pages come from
 * TimeLinePresenter through onFeedLoaded; when a refresh returns nothing, RecommendPresenter fills
 * a second list that serves as the empty view. The hiddenFromUser flag is set by onHiddenChanged,
 * onPause and onResume, and it gates autoplay and pauses or resumes the adapter. A companion-level
 * accountChanged flag makes the next resumeAdapter do a full reload with progress.
 */
package com.lanratro.android.ui.home.timeline.oldtimeline

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.DuckApplication
import com.lanratro.android.FragmentInjector
import com.lanratro.android.R
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.account.Account
import com.lanratro.android.data.api.model.home.RecommendItem
import com.lanratro.android.data.api.model.home.TimeLineFeedTypeModel
import com.lanratro.android.data.api.model.home.TimeLineItem
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.home.HomeFeedFragment
import com.lanratro.android.ui.home.timeline.oldtimeline.TimelineAdapter.TimelineFeedVH
import com.lanratro.android.ui.player.ExoPlayerHelper
import com.lanratro.android.ui.player.PlayerEventManager
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.ShareHelper
import com.lanratro.android.utils.bindView
import javax.inject.Inject

/**
 * Implements the account listener and both view interfaces, so the presenters and AccountManager
 * call back into this fragment.
 */
class HomeTimeLineFragment : FishFragment(),
    AccountManager.AccountChangeListener,
    TimelineView<List<TimeLineItem>>,
    RecommendView<List<RecommendItem>> {
  @Inject
  lateinit var exoPlayerHelper: ExoPlayerHelper
  @Inject
  lateinit var appConfig: AppConfig
  @Inject
  lateinit var timeLinePresenter: TimeLinePresenter
  @Inject
  lateinit var timeLineRecommendPresenter: RecommendPresenter
  @Inject
  lateinit var playerEventManager: PlayerEventManager
  @Inject
  lateinit var accountManager: AccountManager
  @Inject
  lateinit var apiService: ApiService
  @Inject
  lateinit var shareHelper: ShareHelper
  @Inject
  lateinit var spider: Spider

  private lateinit var timelineAdapter: TimelineAdapter
  private lateinit var timeLineRecommendAdapter: RecommendAdapter
  private lateinit var mLayoutManager: LinearLayoutManager
  private lateinit var emptyViewRecycler: RecyclerView
  /**
   * Updated on every scroll by recordVisiblePositions and read by autoPlayVisibleItem.
   */
  private var firstVisiblePosition: Int = 0
  private var lastVisiblePosition: Int = 0
  /**
   * Holds last minus first, which is one less than the number of visible rows: first 3 and last 5
   * give 2, and the loop 0..2 then covers three children.
   */
  private var visibleItemCount: Int = 0

  /**
   * Starts true, so nothing auto-plays until resumeAdapter runs.
   */
  private var hiddenFromUser = true

  companion object {
    /**
     * Shared by every instance. It is set here or by onAccountChanged, and resumeAdapter clears it
     * after reloading.
     */
    private var accountChanged: Boolean = false

    fun setAccountChanged(changed: Boolean) {
      accountChanged = changed
    }
  }

  private val recycler by bindView<EasyRecyclerView>(R.id.recycler)

  override fun onAccountChanged(
      oldAccount: Account?,
      newAccount: Account?
  ) {
    // Only a non-null new account sets the flag; a null one leaves it unchanged, and the reload
    // waits for resumeAdapter.
    if (newAccount != null) accountChanged = true
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_home_timeline, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mLayoutManager = LinearLayoutManager(requireContext())
    recycler.setLayoutManager(mLayoutManager)
    // Removed again in onDestroy.
    accountManager.addAccountChangeListener(this)
    timelineAdapter = TimelineAdapter(
        requireActivity(), childFragmentManager, exoPlayerHelper, playerEventManager,
        accountManager, apiService, shareHelper, object : FeedListener {
      // 不处理该回调
      override fun onFeed(feedId: Long) {
      }
    })
    recycler.setAdapter(timelineAdapter)
    timelineAdapter.setNoMore(R.layout.view_no_more)
    // A swipe refresh skips showProgress; onFeedLoaded still sees it as a refresh through
    // isRefreshing.
    recycler.setRefreshListener { refreshTimeline() }
    // The paging footer calls onMoreShow when it appears, which requests the next page.
    timelineAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
      override fun onMoreShow() {//自动加载
        loadMore()
      }

      override fun onMoreClick() {//点击加载更多
      }
    })
    timelineAdapter.setError(R.layout.view_more_error, object : RecyclerArrayAdapter.OnErrorListener {
      override fun onErrorShow() {//自动展示
      }

      override fun onErrorClick() {//点击展示
        // Tapping the error footer restores the load-more footer so paging can be retried.
        timelineAdapter.resumeMore()
      }
    })
    // The full error view appears only when a load fails with an empty list; tapping it reloads
    // from the top.
    recycler.getErrorView().setOnClickListener { refreshWithProgress() }
    // The layout's empty view must be a RecyclerView or this cast throws; it holds the
    // recommendations.
    emptyViewRecycler = recycler.getEmptyView() as RecyclerView
    timeLineRecommendAdapter = RecommendAdapter(requireContext(), apiService)
    emptyViewRecycler.setAdapter(timeLineRecommendAdapter)
    timeLineRecommendAdapter.addFooter(RecommendFooter(requireContext()))
    emptyViewRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      //当recyclerView不滑动时回调
      override fun onScrollStateChanged(
          recyclerView: RecyclerView,
          newState: Int
      ) {
        super.onScrollStateChanged(recyclerView, newState)
        // Autoplay waits until scrolling settles, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) autoPlayVisibleItem()
      }

      override fun onScrolled(
          recyclerView: RecyclerView,
          dx: Int,
          dy: Int
      ) {
        super.onScrolled(recyclerView, dx, dy)
        // Keeps the range current, so the idle callback uses the latest positions.
        recordVisiblePositions()
      }
    })
    // A layout change triggers no scroll event, so autoplay is also checked here.
    recycler.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> autoPlayVisibleItem() }
    refreshWithProgress()
  }

  //    记录当前recycler的可见范围的position
  private fun recordVisiblePositions() {
    firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
    lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
    visibleItemCount = lastVisiblePosition - firstVisiblePosition
  }

  /**
   * 自动播放当前可见视频
   */
  private fun autoPlayVisibleItem() {
    // The loop walks attached child indices, not adapter positions, and stops at the first feed
    // holder whose player is fully visible.
    if (0 <= visibleItemCount) {
      for (i in 0..visibleItemCount) {
        if (recycler.recyclerView.getChildAt(i) != null) {
          val view = recycler.recyclerView.getChildAt(i)
          if (recycler.recyclerView.getChildViewHolder(view) is TimelineFeedVH) {
            val holder = recycler.recyclerView.getChildViewHolder(view) as TimelineFeedVH
            val rect = Rect()
            holder.playerContainer().getLocalVisibleRect(rect)
            val bottom = holder.playerContainer().height

            val top = rect.top
            val bottom2 = rect.bottom
            // The player counts as fully visible only when its visible rect spans 0 to its full
            // height. A 300px player with 40px clipped at the top has top 40 and is skipped.
            if (top == 0 && bottom2 == bottom) {
              if (!holder.isPlaying() && !hiddenFromUser) {
//                判断是否是wifi环境下，提示用户检测wifi
                if (!ImageUtils.isWifi(requireContext()) && !appConfig.isMobilePlayEnabled() && !DuckApplication.mobilePlayAllowed) {
                  showWifiTipDialog(holder)
                  return
                }
                holder.play()
              }
              // Returning here, even if the video is already playing, means later children are
              // never considered.
              return
            }
          }
        }
      }
    }
  }

  /**
   * 显示提示用户检测wifi的对话框
   * @param holder 当前可见的视频对应的holder
   */
  private fun showWifiTipDialog(holder: TimelineFeedVH) {
    val tipView = layoutInflater.inflate(R.layout.layout_show_wifi_tip, null)
    val dialog = AlertDialog.Builder(requireContext()).setView(tipView).create()
    dialog.window
        .run {
          attributes.apply {
            // The dialog is 70% of screen width, so 1080px gives 756px.
            width = (AppUtils.getScreenSize(requireActivity()).x * 0.7f).toInt()
          }
          // An empty drawable replaces the default dialog background, and a dim amount of 0 leaves
          // the content behind it undimmed.
          setBackgroundDrawable(BitmapDrawable())
          setDimAmount(0f)
        }
    tipView.findViewById<View>(R.id.stop_play_view)
        .setOnClickListener {
          dialog.dismiss()
          // False keeps the check active, so the dialog appears again on the next autoplay. True,
          // set below, lets later autoplays skip it for the session.
          DuckApplication.mobilePlayAllowed = false
        }
    tipView.findViewById<View>(R.id.continue_play_view)
        .setOnClickListener {
          holder.play()
          dialog.dismiss()
          DuckApplication.mobilePlayAllowed = true
        }
    dialog.show()
  }

  private fun refreshWithProgress() {
    // onFeedLoaded checks the visible progress view to treat the result as a refresh.
    recycler.showProgress()
    refreshTimeline()
  }

  private fun loadMore() {
    // lastId is the id of the last feed model in the list. It stays null only when the list is
    // empty, which is the same argument refreshTimeline passes.
    var lastId: Long? = null
    // The list is walked backwards because its tail may hold items that are not feed models. If
    // none is a feed model, paging stops rather than sending null and reloading the first page.
    if (timelineAdapter.count > 0) {
      for (i in timelineAdapter.count - 1 downTo 0) {
        val item = timelineAdapter.getItem(i)
        if (item is TimeLineFeedTypeModel) {
          lastId = item.feed.id
          break
        }
      }
      if (lastId == null) {
        timelineAdapter.stopMore()
        return
      }
    }
    timeLinePresenter.loadTimeline(lastId)
  }

  private fun refreshTimeline() {
    // The adapter is released before loading again from the top with a null cursor.
    releaseAdapter()
    timeLinePresenter.loadTimeline(null)
  }

  override fun onFeedLoaded(data: List<TimeLineItem>) {
    // Old data is cleared, and an empty result loads recommendations, only for a refresh.
    // Otherwise the result is appended as the next page.
    if (recycler.swipeToRefresh.isRefreshing || recycler.progressView.visibility == View
        .VISIBLE) {
      if (data.isEmpty()) loadRecommendations()
      timelineAdapter.clear()
    }
    timelineAdapter.addAll(data)
    // A page of fewer than 20 items is taken as the last one: 12 items show the no-more footer.
    // This also applies to a refresh.
    if (data.size < 20) {
      timelineAdapter.stopMore()
    }
  }

  private fun loadRecommendations() {
    timeLineRecommendPresenter.loadRecommendations()
  }

  override fun onRecommendLoaded(data: List<RecommendItem>) {
    // Both allData and the adapter are cleared, so new recommendations replace old ones rather
    // than append.
    timeLineRecommendAdapter.allData.clear()
    timeLineRecommendAdapter.clear()
    timeLineRecommendAdapter.addAll(data)
  }

  override fun onLoadFailed() {
    // With items already shown, pauseMore swaps in the error footer; otherwise the whole list
    // shows the error view.
    if (timelineAdapter.count > 0) {
      timelineAdapter.pauseMore()
    } else {
      recycler.showError()
    }
  }

  override fun showToast(message: String) = AppUtils.showToast(requireContext(), message)

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    FragmentInjector.inject(this)
    // The presenters are injected fields, so they are attached only after inject. They are
    // detached in onDetach.
    timeLineRecommendPresenter.attachView(this)
    timeLinePresenter.attachView(this)
  }

  override fun onDetach() {
    super.onDetach()
    timeLineRecommendPresenter.detachView(false)
    timeLinePresenter.detachView(false)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Showing resumes and hiding pauses; both also set hiddenFromUser, which gates autoplay.
    if (!hidden) resumeAdapter() else pauseAdapter()
  }

  fun resumeAdapter() {
    hiddenFromUser = false
//    账户信息变动
    if (accountChanged) {
      refreshWithProgress()
      accountChanged = false
    } else {
      timelineAdapter.resume()
    }
  }

  fun pauseAdapter() {
    hiddenFromUser = true
    timelineAdapter.pause()
  }

  fun releaseAdapter() {
    timelineAdapter.release()
  }

  override fun onPause() {
    // Pausing sets hiddenFromUser, so no autoplay runs while the fragment is paused.
    pauseAdapter()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    isVisible
    // The adapter resumes only when this fragment and its HomeFeedFragment parent are both
    // visible. Otherwise resuming is left to onHiddenChanged or to callers of resumeAdapter.
    if (parentFragment is HomeFeedFragment && isVisible && (parentFragment as HomeFeedFragment)
            .isVisible) {
      resumeAdapter()
    }
  }

  override fun onDestroy() {
    // Pairs with the listener registration in onActivityCreated.
    accountManager.removeAccountChangeListener(this)
    super.onDestroy()
  }
}
