/*
 * Hosts a two-page swipeable screen for a chain of feeds: page 0 is a player-style
 * ChainsFeedFragment, page 1 is the AllChainsFragment list, and both receive every batch of chain
 * feeds. It is opened either with a single feed id or with a parcelable ChainsListIntentParam that
 * holds an outer list of feeds and a current position. ChainsPresenter loads the chain for the
 * current feed and reports back through ChainsDataListener, while FeedPresenter extends the outer
 * list through feedCallback. The position in intentParam, the feeds list, the refreshing flag and
 * the paging values are shared by these paths. onCreate reads the extras, builds the pager,
 * attaches both presenters, starts the first load and then subscribes to RxBus events.
 */
package com.lanratro.android.ui.chains

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.lanratro.android.R
import com.lanratro.android.manager.ActivityStack
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.api.model.home.ChainsFeedListModel
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.constant.PageSource
import com.lanratro.android.event.FeedActionEvent
import com.lanratro.android.event.GifActionEvent
import com.lanratro.android.event.GifStateEvent
import com.lanratro.android.event.TabSelectEvent
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.player.PlayerManager
import com.lanratro.android.ui.widget.swipexit.BaseSwipeLayout
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.ViewFinder
import com.umeng.socialize.UMShareAPI
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * ChainsPresenter calls back into this activity through onFeedsLoaded, onRefreshed and
 * showMessage.
 */
class AllChainsActivity : BaseActivity(), ChainsDataListener<ChainsFeedListModel> {

  companion object {
    /**
     * Entry for a single feed; no ChainsListIntentParam is set, so the outer-list navigation below
     * stays inactive.
     */
    fun newIntent(context: Context, feedId: String, source: String): Intent {

      return Intent(context, AllChainsActivity::class.java)
          .putExtra("id", feedId)
          .putExtra("feedSource", source)

    }

    /**
     * Entry with an outer list of feeds; isMine is copied to FeedPresenter in onCreate.
     */
    fun newIntentWithParam(
      context: Context,
      chainsListIntentParam: ChainsListIntentParam,
      isMine: Boolean = false
    ): Intent {
      return Intent(context, AllChainsActivity::class.java)
          .putExtra("intentParam", chainsListIntentParam)
          .putExtra("isMine", isMine)
    }
  }

  @JvmField
  var feedId: String? = null
  @JvmField
  var feedSource: String? = null
  @JvmField
  var sourceTag: String? = null
  @Inject
  lateinit var presenter: ChainsPresenter
  @Inject
  lateinit var feedPresenter: FeedPresenter
  private lateinit var swipe_layout: BaseSwipeLayout
  private lateinit var chainsFeedFragment: ChainsFeedFragment
  private lateinit var allChainsFragment: AllChainsFragment
  /**
   * Paging values passed to loadFeeds: nextPage comes from the floor of the last feed in the
   * latest batch and nextCursor from its snapId; playNextFeed clears both.
   */
  private var nextCursor: Long? = null
  private var nextPage: Int? = null
  /**
   * Set while the startup FeedPresenter.loadMore runs, so that feedCallback reloads the current
   * chain instead of advancing.
   */
  private var loadingMore = false//加载更多
  /**
   * While true, dispatchTouchEvent swallows move events.
   */
  private var touchLocked = false//触摸锁
  /**
   * Set to true by loadMore and to false by reloadFeeds; it is passed to loadFeeds and
   * updateFeeds, and while it is true the cached feeds are skipped.
   */
  private var refreshing = false
  private val disposables = CompositeDisposable()
  val viewPager: ViewPager by ViewFinder.bindView(this, R.id.viewPager2)
  /**
   * Outer list that intentParam.position indexes; it starts with the intent's feeds and grows
   * through feedCallback.
   */
  private val feeds = ArrayList<Feed>()
  /**
   * Becomes false after a FeedPresenter load returns nothing, which stops playNextFeed from asking
   * for more.
   */
  private var autoLoad = true //是否自动加载下一页

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ChainsInjector.inject(this)
    // On Lollipop and later the status bar is transparent and the layout extends beneath it;
    // KitKat only gets the translucent flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      window.statusBarColor = Color.TRANSPARENT
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
    setContentView(R.layout.activity_all_chains)
    initSwipeLayout()

    chainsFeedFragment = ChainsFeedFragment()
    allChainsFragment = AllChainsFragment()

    // The param path runs only without a feed id; focusId becomes the id of the last given feed,
    // for example index 4 of 5 feeds.
    if (feedId == null) {
      feedPresenter.intentParam = intent.getParcelableExtra("intentParam")
      feedPresenter.isMine = intent.getBooleanExtra("isMine", false)
      feedSource = feedPresenter.intentParam?.source?.value

      if (feedPresenter.intentParam != null && feedPresenter.intentParam!!.feeds.isNotEmpty()) {
        feeds.addAll(feedPresenter.intentParam!!.feeds)
        val lastIndex = feedPresenter.intentParam!!.feeds.size - 1
        feedPresenter.focusId = feedPresenter.intentParam!!.feeds[lastIndex].feedId
      }
    }

    // Runs after the param is read, so a source taken from the param is not overwritten.
    initSource()

    // The fragment instances already exist; getItem only attaches one shared argument bundle, and
    // sliding is enabled only when a param was given.
    viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
      override fun getCount(): Int {
        return 2
      }

      override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("chainFeedSource", feedSource)
        bundle.putBoolean("isEnableSliding", feedPresenter.intentParam != null)

        if (position == 0) {
          chainsFeedFragment.arguments = bundle
          return chainsFeedFragment
        }

        allChainsFragment.arguments = bundle
        return allChainsFragment
      }
    }

    findViewById<ViewPager>(R.id.viewPager2).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      // Going to the list turns off edge swipe, scrolls the list to the player's position and
      // pauses its playback; going back restores edge swipe and resets the filter to "all".
      override fun onPageSelected(position: Int) {
        if (position == 1) {
          swipe_layout.swipeEdge = 0
          val pos = chainsFeedFragment.getCurrentPosition()
          if (pos != -1 && pos > -1) {
            scrollAllChainsTo(pos)
          }
          val feedId = chainsFeedFragment.getCurrentFeedId()
          if (feedId != null) {
            PlayerManager.getInstance().pause(feedId)
          }
        } else if (position == 0) {
          swipe_layout.swipeEdge = 1
          chainsFeedFragment.setFilter("all")
        }
      }
    })

    // Both presenters are attached before the first load so that their callbacks have a target.
    presenter.attachView(this)
    feedPresenter.attachView(feedCallback)

    if (feedId == null) {
      // If the position is within the last two feeds, more of the outer list is fetched first when
      // a cursor exists, for example 10 feeds at position 8; the callback then reloads because
      // loadingMore is set.
      if (feedPresenter.intentParam != null && ((feedPresenter.intentParam!!.position >= this.feeds.size - 2))) {
        if (feedPresenter.intentParam!!.cursor != "") {
          loadingMore = true
          feedPresenter.loadMore()
        } else {
          reloadFeeds()
        }
      } else {
        reloadFeeds()
      }
    } else {
      reloadFeeds()
    }
    subscribeRxBus()
  }

  /**
   * 初始化来源
   */
  private fun initSource() {
    // The entry just below the top of the stack is the previous screen; when no source is known
    // yet, its string form decides between "h5" and "MessageCenter".
    if (ActivityStack.getStack() != null && ActivityStack.getStack()!!.size >= 2) {
      val activity = ActivityStack.getStack()?.get(ActivityStack.getStack()?.size!! - 2)

      if (feedSource == null) {
        feedSource = if ("$activity".contains("H5Activity")) "h5" else "MessageCenter"
      }

    }
  }

  /**
   * Finishing by swipe closes the screen with no exit animation.
   */
  private fun initSwipeLayout() {
    swipe_layout = findViewById(R.id.swipe_layout)
    swipe_layout.swipeEdge = 1
    swipe_layout.setOnFinishScroll(object : BaseSwipeLayout.OnFinishScrollListener {
      override fun onFinishScroll() {
        finish()
        overridePendingTransition(0, 0)
      }
    })
  }

  /**
   * Inserts right after the current item in both fragments, for example current 3 gives 4; a
   * current position of -1 gives 0, which is skipped.
   */
  private fun insertFeed(feed: Feed) {
    val pos = chainsFeedFragment.getCurrentPosition() + 1
    if (pos != 0 && pos > -1) {
      chainsFeedFragment.insertFeed(pos, feed)
      allChainsFragment.insertFeed(pos, feed)
      chainsFeedFragment.refreshPosition()

      if (viewPager.currentItem == 0) {
        showChainsFeedAt(pos)
      } else if (findViewById<ViewPager>(R.id.viewPager2).currentItem == 1) {
        scrollAllChainsTo(pos)
      }
    }
  }


  /**
   * Receives outer-list pages from FeedPresenter.
   */
  private val feedCallback = object : ChainsCallback<List<Feed>> {
    override fun onFeedsLoaded(data: List<Feed>) {
      // Results are appended only while the param's cursor is non-empty.
      if (feedPresenter.intentParam!!.cursor != "") {
        feeds.addAll(data)
      }

      setAutoLoad(data.isNotEmpty())

      // A startup load ends here by loading the chain for the current position without advancing.
      if (loadingMore) {
        loadingMore = false
        reloadFeeds()
        return
      }

      // An empty page with no next feed reloads the current chain; every other case moves to the
      // next feed.
      if (data.isEmpty() && feedPresenter.intentParam!!.position + 1 >= feeds.size) {
        reloadFeeds()
        return
      }

      playNextFeed()

    }

    override fun reloadFeeds() {
      this@AllChainsActivity.reloadFeeds()
    }

    override fun showMessage(message: String) {
      AppUtils.showToastMessage(this@AllChainsActivity, message)
    }
  }

  /**
   * 接收操作事件
   */
  private fun subscribeRxBus() {
    // Event type 2 inserts a feed, some tab selections reload or close this screen, and the two
    // GIF events lock and unlock touch.
    RxBus.get().toFlowable()
        .subscribe { event ->
          when (event) {
            is FeedActionEvent -> {
              when (event.type) {
                2 -> {
                  insertFeed(event.feed)
                }
              }
            }

            is TabSelectEvent -> {
              when (event.tab) {
                PageSource.HOME.value, PageSource.EXPLORE.value, PageSource.CHANNEL_DETAIL
                    .value -> reloadFeeds()
                PageSource.UPLOAD.value, PageSource.LIKE.value -> finish()
              }
            }

            is GifStateEvent -> {
              touchLocked = true
            }
            is GifActionEvent -> {
              touchLocked = false
            }
          }
        }.addTo(disposables)
  }

  /**
   * While locked this returns true for move events, consuming them; other actions always go
   * through.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_MOVE) {
      return if (touchLocked) touchLocked else super.dispatchTouchEvent(ev)
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Starts a fresh chain load: clears refreshing, lets the presenter reset, then requests.
   */
  fun reloadFeeds() {
    refreshing = false
    presenter.refresh()
    requestFeeds()
  }

  fun requestFeeds() {
    // With a param and an in-range position, the chain is keyed by that feed's id and the param's
    // snapId; otherwise the stored feedId and sourceTag are used.
    if (feedId == null && feedPresenter.intentParam != null && (feedPresenter.intentParam!!.position > -1
            && feedPresenter.intentParam!!.position < feeds.size)) {
      // Cached feeds from the param are delivered once, through the presenter after 20 ms, instead
      // of a network load, but never during loadMore.
      if (feedPresenter.intentParam!!.cachedFeeds != null
          && feedPresenter.intentParam!!.cachedPosition != -1
          && feedPresenter.intentParam!!.cachedPosition < feedPresenter.intentParam!!
              .cachedFeeds!!
              .size
          && !refreshing) {
        // The list is copied because onFeedsLoaded then sets cachedFeeds to null.
        val feedsCopy = arrayListOf<Feed>()
        feedsCopy.addAll(feedPresenter.intentParam!!.cachedFeeds!!)
        viewPager.postDelayed({ presenter.onFeedsLoaded(ChainsFeedListModel(true, feedsCopy, null)) }, 20)
        return
      }
      val feedId = feeds[feedPresenter.intentParam!!.position].id
      presenter.loadFeeds(feedId, feedPresenter.intentParam?.snapId, nextPage, nextCursor, refreshing)
      return
    }
    presenter.loadFeeds(feedId, sourceTag, nextPage, nextCursor, refreshing)
  }

  /**
   * Marks the request as an append, which also bypasses the cache.
   */
  fun loadMore() {
    refreshing = true
    requestFeeds()
  }

  /**
   * A cached position selects the starting item once, then it is cleared so that later batches
   * start at 0; feedList and hasMore must be non-null.
   */
  override fun onFeedsLoaded(data: ChainsFeedListModel) {
    var selectPos = 0
    if (feedPresenter.intentParam != null && feedPresenter.intentParam!!.cachedPosition > -1) {
      selectPos = feedPresenter.intentParam!!.cachedPosition
      feedPresenter.intentParam!!.cachedPosition = -1
      feedPresenter.intentParam!!.cachedFeeds = null
    }

    if (data.feedList!!.isNotEmpty()) {
      nextPage = data.feedList!![data.feedList!!.size - 1].properties?.floor
    }
    nextCursor = data.snapId

    chainsFeedFragment.updateFeeds(data.feedList!!, refreshing, data.hasMore!!, selectPos)
    allChainsFragment.updateFeeds(data.feedList!!, refreshing, data.hasMore!!)

    if (refreshing) {
      refreshing = false
    }
  }

  fun scrollAllChainsTo(pos: Int) {
    allChainsFragment.scrollTo(pos)
  }

  fun showChainsFeedAt(pos: Int) {
    chainsFeedFragment.scrollTo(pos)
    viewPager.setCurrentItem(0)
  }

  fun showAllChainsPage() {
    val viewPager: ViewPager = findViewById(R.id.viewPager2)
    viewPager.setCurrentItem(1)
  }

  fun showChainsFeedPage() {
    viewPager.setCurrentItem(0)
  }

  /**
   * Passes the current refreshing state to both fragments, then clears it.
   */
  override fun onRefreshed() {
    chainsFeedFragment.setRefreshing(refreshing)
    allChainsFragment.setRefreshing(refreshing)
    if (refreshing) {
      refreshing = false
    }
  }

  /**
   * Back on the list page returns to the player page instead of closing the screen.
   */
  override fun onBackPressed() {
    if (viewPager.currentItem == 1) {
      viewPager.setCurrentItem(0)
    } else {
      super.onBackPressed()
    }
  }

  override fun showMessage(message: String) {
    AppUtils.showToast(this, message)
  }

  /**
   * Stops presenter callbacks and drops bus subscriptions.
   */
  override fun onDestroy() {
    super.onDestroy()
    feedPresenter.setActive(false)
    presenter.setActive(false)
    disposables.clear()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards results to UMShareAPI for its share flows.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
  }

  fun setAutoLoad(autoLoad: Boolean) {
    this.autoLoad = autoLoad
  }

  /**
   * Moves to the next outer feed: clears paging, sets focusId to it, advances the position and
   * reloads. With 10 feeds, position 7 moves to 8, while position 8 with autoLoad and a cursor
   * fetches more first and does not advance. At the last feed, more is loaded when a cursor
   * exists, and otherwise the current chain reloads.
   */
  fun playNextFeed() {
    nextCursor = null
    nextPage = null
    if (feedPresenter.intentParam != null) {
      if ((feedPresenter.intentParam!!.position + 1) < feeds.size) {
        feedPresenter.intentParam!!.focusId = feeds[feedPresenter.intentParam!!.position + 1].feedId
        if ((feedPresenter.intentParam!!.position >= this.feeds.size - 2) && autoLoad) {
          if (feedPresenter.intentParam!!.cursor != "") {
            feedPresenter.loadMore()
          } else {
            feedPresenter.intentParam!!.position = feedPresenter.intentParam!!.position + 1
            reloadFeeds()
          }
        } else {
          feedPresenter.intentParam!!.position = feedPresenter.intentParam!!.position + 1
          reloadFeeds()
        }
      } else {
        if (feedPresenter.intentParam!!.cursor != "") {
          feedPresenter.loadMore()
        } else {
          reloadFeeds()
        }
      }
    }
  }

  fun getNextFeedTitle(): String? {
    if (feedPresenter.intentParam != null) {
      if ((feedPresenter.intentParam!!.position + 1) < feeds.size) {
        var feedTitle = feeds[feedPresenter.intentParam!!.position + 1].title
        if (feedTitle != null) {
          // Titles over 16 characters keep their first 15 plus "...", so a 20-character title
          // shows 15 characters; the result is wrapped in quotes.
          feedTitle = if (feedTitle.length > 16) "\"${feedTitle.substring(0, 15)}...\"" else "\"$feedTitle\""
        }
        return feedTitle
      }
    }
    return null
  }

  /**
   * True only when the position is before the last index of the outer list.
   */
  fun hasNextFeed(): Boolean {
    if (feedPresenter.intentParam != null) {
      return feedPresenter.intentParam!!.position < (feeds.size - 1)
    }
    return false
  }
}
