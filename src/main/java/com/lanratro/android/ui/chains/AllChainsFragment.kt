/*
 * Shows the feeds of a chain in a RecyclerView, lets the user pick one row, and starts a new chain
 * entry from the picked row through the progress button. The host AllChainsActivity drives the
 * list: it calls setFeeds, scrollTo and finishLoading, and it is asked for the next page through
 * loadMore. selectedPosition is shared by row binding, taps, scrollTo and startCreate, so one
 * index decides both the highlighted row and the feed the new entry chains onto. RxBus events move
 * the progress bar during uploads. All subscriptions are collected in disposables and cleared with
 * the view.
 */
package com.lanratro.android.ui.chains

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.DuckApplication
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.api.model.detail.ShareResult
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.config.AppConfig
import com.lanratro.android.commons.cache.ACache
import com.lanratro.android.event.FeedRefreshEvent
import com.lanratro.android.event.UploadProgressEvent
import com.lanratro.android.event.TagEvent
import com.lanratro.android.event.FeedSelectEvent
import com.lanratro.android.event.FeedLikedEvent
import com.lanratro.android.service.PullService
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.account.LoginActivity
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.comment.VideoCommentDialogFragment
import com.lanratro.android.ui.home.HomeProfileFragment
import com.lanratro.android.ui.record.PermissionRequestFragment
import com.lanratro.android.ui.widget.loadmore.CustomLoadMoreView
import com.lanratro.android.ui.widget.customview.CustomProgressBar
import com.lanratro.android.ui.widget.dialogs.BindPhoneDialog
import com.lanratro.android.ui.widget.like.LikeSource
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.EventTracker
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.PreferenceUtils
import com.lanratro.android.utils.RequestUtils
import com.lanratro.android.utils.ShareHelper
import com.lanratro.android.utils.ViewFinder
import com.lanratro.android.utils.ViewStateHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class AllChainsFragment : FishFragment() {
  @Inject lateinit var apiService: ApiService
  @Inject lateinit var shareHelper: ShareHelper
  @Inject lateinit var accountManager: AccountManager
  @Inject lateinit var appConfig: AppConfig
  @Inject lateinit var spider: Spider

  /**
   * Set only by startCreate, to the feed at selectedPosition at the moment creation begins.
   */
  private var currentFeed: Feed? = null
  private lateinit var adapter: BaseQuickAdapter<Feed, BaseViewHolder>
  private var shareContent: ShareResult.ShareContent? = null
  /**
   * Index into adapter.data of the highlighted row. It starts at 0, so the first row is
   * highlighted and used by startCreate before any tap; the > -1 checks treat a negative value as
   * no selection.
   */
  private var selectedPosition: Int = 0

  private var scrolledPosition: Int = 0
  /**
   * Read from the "chainFeedSource" argument and handed to every shareHelper.share call; it stays
   * null when the argument is absent.
   */
  var sourceTag: String? = null
    private set
  /**
   * These views are resolved from the fragment's view, so they can only be touched after
   * onCreateView, which is why all setup runs from onActivityCreated.
   */
  private val toolbar: Toolbar by ViewFinder.bindView(this, R.id.toolbar)
  private val recyclerView: RecyclerView by ViewFinder.bindView(this, R.id.recycler_view)
  private val rootView: View by ViewFinder.bindView(this, R.id.content_view)
  private val emptyView: View by ViewFinder.bindView(this, R.id.empty_view)
  private val errorView: View by ViewFinder.bindView(this, R.id.error_view)
  private val progress: CustomProgressBar by ViewFinder.bindView(this, R.id.progress_btn)
  private val loadingBar: View by ViewFinder.bindView(this, R.id.loading_view)

  /**
   * Holds the bus subscription and the API calls that are added to it, so they can be cleared
   * together in onDestroyView.
   */
  private val disposables = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_all_chains, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // setupRecyclerView has to run before subscribeRxBus: a TagEvent calls startCreate, which
    // reads the lateinit adapter and would throw if it were not assigned yet.
    readArguments()
    initToolbar()
    setupRecyclerView()
    initProgress()
    setupPublish()
    subscribeRxBus()
  }

  private fun readArguments() {
    if (arguments?.getSerializable("chainFeedSource") != null) {
      // The argument is cast to String, so a serializable value of any other type throws a
      // ClassCastException here.
      sourceTag = arguments?.getSerializable("chainFeedSource") as String
    }
  }

  private fun subscribeRxBus() {
    // The subscription sets no scheduler, so events are handled on the thread that posts them.
    // Events other than the two matched below are ignored.
    RxBus.get()
        .toFlowable()
        .subscribe { event ->
          when (event) {
            is UploadProgressEvent -> {
              if (event.state == 2) {
                // A bar left full by an earlier upload is reset to 0 before the new value is
                // applied; for example, at 100 an event carrying 30 first resets to 0 and then
                // sets 30.
                if (progress.getProgress() == 100) {
                  progress.setCurProgress(0, 0)
                }
                progress.setMaxProgress(100)
                // At 100 the delayed post is queued first, but the upload label is still set right
                // below, so the label shows the upload text for 1500 ms and then returns to the
                // idle label.
                if (event.progress == 100) {
                  progress.setCurProgress(100)
                  Handler().postDelayed({ progress.setProgressDesc("接龙") }, 1500)
                } else {
                  progress.setCurProgress(event.progress)
                }
                progress.setProgressDesc("上传中")
              }
            }
            is TagEvent -> {
              // The tag compared here is the same string that onPublishClick passes to
              // BindPhoneDialog.newInstance.
              if (event.tag == ("chain_all")) {
                startCreate()
              }
            }
          }
        }
        .addTo(disposables)
  }

  private fun setupPublish() {
    // The first tap, while the "show_guide_dialog" preference is false, opens the guide, and
    // showGuideDialog sets that preference. Every later tap goes straight to onPublishClick.
    progress.setOnClickListener {
      if (!PreferenceUtils.getBoolean("show_guide_dialog")) {
        showGuideDialog()
      } else {
        onPublishClick()
      }
    }
  }

  /**
   * Plays the one-shot up_action animation. When it ends, the listener switches the same view to
   * the looping up_second_action, which is also the state updateFavAnimation gives liked rows.
   */
  private fun playUpAction(view: LottieAnimationView?) {
    view?.let {
      it.cancelAnimation()
      it.setAnimation("up_action.json")
      it.loop(false)
      it.playAnimation()
      it.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          it.setAnimation("up_second_action.json")
          it.loop(true)
          it.playAnimation()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }

  fun insertFeed(position: Int, feed: Feed) {
    // A position inside the list inserts there and rebinds from that row on, because rows below
    // shift and their highlight depends on adapterPosition. Any other position appends at the end.
    if (position < adapter.itemCount) {
      adapter.addData(position, feed)
      adapter.notifyItemRangeChanged(position, adapter.data.size)
    } else {
      adapter.addData(feed)
    }
  }

  private fun onPublishClick() {
    // Three steps, in order: a logged-out user is sent to LoginActivity; a WeChat login with no
    // stored phone gets the bind-phone dialog; otherwise creation starts.
    if (!accountManager.isLoggedIn()) {
      startActivity(Intent(requireActivity(), LoginActivity::class.java))
      return
    }
    if (PreferenceUtils.getString("login_type") == "WeChat" && PreferenceUtils.getString("phone_num").isNullOrEmpty()) {
      // The cached "show" value is stored with a lifetime argument of 24*60*60*7 = 604800. While
      // the value is present, the dialog is skipped and creation proceeds.
      if (ACache.get(requireActivity()).getAsString("show_bind_phone") != "show") {
        BindPhoneDialog.newInstance("chain_all").show(requireActivity().supportFragmentManager, "all_chain")
        ACache.get(requireActivity()).put("show_bind_phone", "show", (24 * 60 * 60 * 7))
        return
      }
    }

    startCreate()
  }

  private fun startCreate() {
    if (PullService.canUpload()) {
      progress.setCurProgress(0, 0)
      // Creation chains onto the selected item in the list. With no such item, nothing is
      // started after the progress reset.
      currentFeed = adapter.data.getOrNull(selectedPosition)
      // A SOLITAIRE row is already a chain entry, so the chain starts from its masterFeedId; a
      // NORMAL row is itself the head, so its own feedId is used. Any other type starts nothing.
      if (currentFeed?.type == "SOLITAIRE") {
        startSolitaire(currentFeed?.masterFeedId)
      } else if (currentFeed?.type == "NORMAL") {
        startSolitaire(currentFeed?.feedId)
      }
    } else {
      context?.let {
        AppUtils.showToast(it, "你还有视频正在上传中，别急着发新的哦")
      }
    }
  }

  private fun startSolitaire(source: String?) {
    // Checks the upload state again at the point of opening the permission fragment, which
    // receives the source id chosen by startCreate.
    if (PullService.canUpload()) {
      val permissionFragment = PermissionRequestFragment.newInstance(2, source)
      permissionFragment.show(requireActivity().supportFragmentManager, "all_chain")
    } else {
      AppUtils.showMessage(requireActivity(), "有作品正在上传，等待完成后再继续创作鸭")
    }
  }

  private fun initProgress() {
    // The idle state is a full white bar with the chain label; onResume restores the same full
    // value.
    progress.setProgressDesc("接龙")
    progress.setMaxProgress(100)
    progress.setProgressColor(Color.parseColor("#FFFFFF"))
    progress.setCurProgress(100, 0)
  }

  private fun setupRecyclerView() {
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    adapter = object : BaseQuickAdapter<Feed, BaseViewHolder>(R.layout.item_all_chains) {
      @SuppressLint("CheckResult")
      override fun convert(helper: BaseViewHolder, item: Feed) {
        // Kotlin's toString on a null value gives the text "null". The hot-comment views are
        // hidden further down when hotComment is null, so that text is not shown for them.
        helper.setText(R.id.item_chains_floor_num, item.properties?.floor.toString())
            .setText(R.id.item_chains_title, item.title)
            .setText(R.id.item_chains_name, item.nickname)
            .setText(R.id.comment_num_view, ImageUtils.formatCount(item.commentCount))
            .setText(R.id.item_chains_comment_num, item.hotComment?.likeCount.toString())
            .setText(R.id.item_hot_comment_name, item.hotComment?.author?.nickName.toString())
            .setText(R.id.item_hot_comment_title, ": ${item.hotComment?.content.toString()}")
            .addOnClickListener(R.id.share_container)
            .addOnClickListener(R.id.comment_container)
            .addOnClickListener(R.id.fav_container)
            .addOnClickListener(R.id.root_view)

        val praiseLogo = helper.getView<ImageView>(R.id.item_chains_comment_heart)
        val praiseNum = helper.getView<TextView>(R.id.item_chains_comment_num)
        val praiseContainer = helper.getView<LinearLayout>(R.id.item_chains_comment_praise)

        val favIcon = helper.getView<LottieAnimationView>(R.id.fav_icon_view)

        // Values cached app-wide override the item's like and comment state. likeFeed writes this
        // cache, so a like made in one list shows when another list rebinds the same id.
        if (DuckApplication.feedCache[item.id] != null) {
          val feed = DuckApplication.feedCache[item.id] as Feed
          item.liked = feed.liked
          item.likeCount = feed.likeCount
          item.commentCount = feed.commentCount
        }

        if (DuckApplication.followCache[item.userId] != null) {
          // The cached follow flag for the author replaces the item's own flag whenever one is
          // stored.
          item.followed = DuckApplication.followCache[item.userId] as Boolean?
        }

        // The avatar is loaded only when the feed has one.
        item.avatar?.let {
          ImageUtils.loadImage(helper.getView<SimpleDraweeView>(R.id.item_chains_icon),
              it,
              AppUtils.dpToPx(requireActivity(), 20F),
              AppUtils.dpToPx(requireActivity(), 20F))
        }

        helper.getView<SimpleDraweeView>(R.id.item_chains_preview).setImageURI(item.cover)

        val favView = helper.getView<TextView>(R.id.fav_num_view)
        setFavCount(favView, item.likeCount)

        updateFavAnimation(item.liked, favIcon)

        if (appConfig.isCommentEnabled()) {
          helper.getView<View>(R.id.comment_container).visibility = View.VISIBLE
        } else {
          helper.getView<View>(R.id.comment_container).visibility = View.GONE
        }

        val tag = helper.getView<FrameLayout>(R.id.item_hot_comment_tag)
        val com = helper.getView<LinearLayout>(R.id.item_hot_comment_layout)
        if (item.hotComment == null) {
          tag.visibility = View.GONE
          com.visibility = View.GONE
        } else {
          tag.visibility = View.VISIBLE
          com.visibility = View.VISIBLE
          setPraiseIcon(item.hotComment?.hasLiked ?: false, praiseLogo)
        }

        // Only the row whose adapterPosition equals selectedPosition shows select_view, so each
        // selection change needs both the old and the new row rebound.
        if (selectedPosition > -1 && selectedPosition == helper.adapterPosition) {
          helper.getView<View>(R.id.select_view).visibility = View.VISIBLE
        } else {
          helper.getView<View>(R.id.select_view).visibility = View.GONE
        }

        ImageUtils.setClickListener(praiseContainer) {
          // adapterPosition is read when the click happens, not at bind time, so the position
          // stays current after inserts above the row.
          togglePraise(helper.adapterPosition, item, praiseLogo, praiseNum)
        }

        ImageUtils.setClickListener(helper.itemView) {
          // Moves the selection and rebinds both rows. For example, with row 0 selected, a tap on
          // row 3 sets temp=0 and selectedPosition=3, rebinds row 3, then rebinds row 0, tells the
          // activity, and tracks feed 3.
          if (selectedPosition != helper.adapterPosition) {
            val temp = selectedPosition
            selectedPosition = helper.adapterPosition
            adapter.notifyItemChanged(selectedPosition)
            if (temp > -1) {
              adapter.notifyItemChanged(temp)
            }
            if (activity is AllChainsActivity) {
              (activity as AllChainsActivity).setCurrentPosition(selectedPosition)
            }
            val selectedFeed = adapter.data[selectedPosition]
            trackSolitaireClick(selectedFeed)
          }
        }
      }
    }
    // The next page is requested from the host activity, which answers through setFeeds with
    // loadMore=true or through finishLoading(true).
    adapter.setOnLoadMoreListener({
      if (activity is AllChainsActivity) {
        (activity as AllChainsActivity).loadMore()
      }
    }, recyclerView)
    recyclerView.adapter = adapter
    // Only the comment, fav and share children are routed here; row taps are handled by the
    // itemView listener set in convert.
    adapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        R.id.comment_container -> onComment(position)
        R.id.fav_container -> onFav(position)
        R.id.share_container -> onShare(position)
      }
    }
    adapter.setLoadMoreView(CustomLoadMoreView(true))
  }

  private fun setPraiseIcon(praised: Boolean, view: ImageView) {
    view.setImageResource(
        if (praised) R.drawable.ic_comment_praise_red else R.drawable.ic_comment_praise_grey
    )
  }

  private fun updateFavAnimation(isFavorite: Boolean, favIcon: LottieAnimationView) {
    // Liked rows loop the second-stage animation, and unliked rows loop the static one, so
    // rebinding always restores a state that matches item.liked.
    if (isFavorite) {
      favIcon.setAnimation("up_second_action.json")
    } else {
      favIcon.setAnimation("up_static.json")
    }
    favIcon.loop(true)
    favIcon.playAnimation()
  }

  private fun trackSolitaireClick(feed: Feed) {
    // The master id and floor go through toString, so a missing value is sent as the text "null".
    spider.manuallyEvent("SolitairePageFeedClick")
        .put("feedID", feed.feedId)
        .put("MasterFeedID", feed.masterFeedId.toString())
        .put("feedLevel", feed.properties?.floor.toString())
        .put("userID", AppUtils.getUserId(requireContext()))
        .track()
  }

  private fun togglePraise(
    position: Int,
    feed: Feed,
    praiseIcon: ImageView,
    praiseCount: TextView
  ) {
    // Does nothing without a hot comment. A logged-out user is sent to the login page. Otherwise
    // the current hasLiked decides whether to cancel or to praise.
    if (feed.hotComment != null) {
      if (accountManager.isLoggedIn()) {
        if (feed.hotComment != null && feed.hotComment?.hasLiked == true) {
          RequestUtils.subscribeApi(
              RequestUtils.applySchedulers(apiService.cancelPraise(feed.hotComment?.id.toString(), "COMMENT")),
              {
                // The icon and count change only after the server reports success. For example, a
                // liked comment with likeCount 4 becomes unliked with 3 and a grey icon.
                if (it.result.isSuccess) {
                  feed.hotComment?.hasLiked = false
                  if (feed.hotComment != null) {
                    feed.hotComment!!.likeCount = (feed.hotComment?.likeCount ?: 0) - 1
                  }
                  setPraiseIcon(feed.hotComment?.hasLiked ?: false, praiseIcon)
                  praiseCount.text = feed.hotComment?.likeCount.toString()

                  EventTracker.trackCommentPraise(spider,
                      requireContext(),
                      feed.feedId,
                      feed.hotComment?.id.toString(),
                      "unlike"
                  )
                }
              },
              {
                if (it is ApiError.ApiErrorMessage) {
                  AppUtils.showToast(requireContext(), it.errorMessage)
                }
              }
          ).addTo(disposables)
        } else {
          RequestUtils.subscribeApi(
              RequestUtils.applySchedulers(apiService.praise(feed.hotComment?.id.toString(), "COMMENT")),
              {
                // On success hasLiked is set and the count goes up by one; for example, 4 becomes
                // 5 and the icon turns red. Error messages from the API are shown as a toast.
                if (it.result.isSuccess) {
                  feed.hotComment?.hasLiked = true
                  feed.hotComment?.likeCount = (feed.hotComment?.likeCount ?: 0) + 1
                  setPraiseIcon(feed.hotComment?.hasLiked ?: false, praiseIcon)
                  praiseCount.text = feed.hotComment?.likeCount.toString()

                  EventTracker.trackCommentPraise(spider,
                      requireContext(),
                      feed.feedId,
                      feed.hotComment?.id.toString(),
                      "like"
                  )
                }
              },
              {
                if (it is ApiError.ApiErrorMessage) {
                  AppUtils.showToast(requireContext(), it.errorMessage)
                }
              }
          )
        }
      } else {
        AppUtils.openUrl(requireActivity(), "ssr://oauth2/login", 1)
      }
    }
  }

  private fun initToolbar() {
    toolbar.setBackground(ColorDrawable(resources.getColor(R.color.colorPrimaryDark)))
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    toolbar.title = "全部接龙"
    toolbar.setNavigationOnClickListener {
      if (activity is AllChainsActivity) {
        (activity as AllChainsActivity).closePage()
      }
    }

    // From Lollipop on, the toolbar extends under the status bar: its height becomes 56dp plus the
    // status bar height, and the same amount is used as top padding. For example, 168 px plus 72
    // px gives a height of 240 px with 72 px of padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val lp = toolbar.layoutParams
      lp.height = AppUtils.dipToPx(requireActivity(), 56) + AppUtils.getStatusBarHeight(requireActivity())
      toolbar.setPadding(0, AppUtils.getStatusBarHeight(requireActivity()), 0, 0)
    }
  }


  private fun onComment(position: Int) {
    // Opens the comment dialog for this feed, logs the click, and announces the feed id on the bus
    // as the selected one.
    val feed = adapter.data[position]

    VideoCommentDialogFragment.newInstance(feed.feedId, feed.commentCount, feed.userId, position)
        .show(requireActivity().supportFragmentManager, "FeedListAdapter")
    val spider = AppUtils.getSpider(requireActivity())
    EventTracker.trackCommentClick(spider, requireContext(), feed.feedId, LikeSource.FEED_PLAY.value)
    RxBus.get().post(FeedSelectEvent(feed.feedId))
  }

  private fun onShare(position: Int) {
    val feed = adapter.data[position] as Feed
    // The share sheet opens only after the share info arrives. If the request fails, shareContent
    // is cleared and nothing is shown.
    RequestUtils.subscribeApi(RequestUtils.applySchedulers(apiService.getVideoShareInfo(feed.feedId)),
        {
          shareContent = it
          val current = adapter.data[position]
          // The fifth share argument is true only when the row's userId is non-empty and equals
          // the logged-in account's userId as a string.
          if (!current?.userId.isNullOrEmpty()
              && current?.userId == accountManager.account()?.userId.toString()) {
            shareHelper.share(requireActivity(), shareContent, feed.feedId, false, true, sourceTag)
          } else {
            shareHelper.share(requireActivity(), shareContent, feed.feedId, false, false, sourceTag)
          }
        },
        {
          shareContent = null
        }).addTo(disposables)
  }

  private fun onFav(position: Int) {
    val feed = adapter.data[position] as Feed
    // Only liking is supported here; an already-liked feed plays nothing and sends no request. The
    // profile refresh flag is still set for any logged-in tap.
    if (accountManager.isLoggedIn()) {
      val favIconLotti =
        adapter.getViewByPosition(position, R.id.fav_icon_view) as LottieAnimationView
      val favTextView = adapter.getViewByPosition(position, R.id.fav_num_view) as TextView
      val favView = adapter.getViewByPosition(position, R.id.fav_container) as View
      if (!feed.liked) {
        likeFeed(position, favIconLotti, favTextView, favView)
        playUpAction(favIconLotti)
      }
      HomeProfileFragment.setNeedRefresh(true)
    } else {
      AppUtils.openUrl(requireActivity(), "ssr://oauth2/login", 1)
    }
  }

  private fun setFavCount(view: TextView, count: Int) {
    view.text = ImageUtils.formatCount(count)
  }

  private fun likeFeed(
    position: Int,
    favIcon: LottieAnimationView,
    favCount: TextView,
    favContainer: View
  ) {
    val feed = adapter.data[position] as Feed
    // liked is set before the request goes out, so a second tap while the request is pending sees
    // a liked feed and skips. A failed result or an error resets it to false.
    feed.liked = true
    RequestUtils.subscribeApi(RequestUtils.applySchedulers(apiService.likeFeed(feed.feedId)),
        {
          // On success the count goes up by one (for example, 9 becomes 10), the feed is written
          // to feedCache for other lists, and FeedLikedEvent carries the row position.
          // FeedRefreshEvent is posted after any response, failed results included, but not after
          // errors.
          if (it.result.isSuccess) {
            feed.liked = true
            feed.likeCount = feed.likeCount + 1
            DuckApplication.feedCache[feed.id] = feed
            setFavCount(favCount, feed.likeCount)
            favContainer.isClickable = true

            val spider = AppUtils.getSpider(requireActivity())
            EventTracker.trackFeedLike(spider, requireActivity(), feed.feedId, "like",
                LikeSource.FEED_PLAY.value)

            RxBus.get().post(FeedLikedEvent(position))
          } else {
            feed.liked = false
            setFavCount(favCount, feed.likeCount)
          }
          RxBus.get().post(FeedRefreshEvent())
        },
        {
          feed.liked = false
          favContainer.isClickable = true
          setFavCount(favCount, feed.likeCount)
        }
    ).addTo(disposables)
  }

  fun setFeeds(
    data: List<Feed>,
    loadMore: Boolean,
    more: Boolean
  ) {
    // A first page (loadMore=false) replaces the list and a later page appends to it. Either way,
    // more=false ends paging, and the empty view is chosen from the whole list, not from the page
    // just received.
    if (!loadMore) {
      adapter.data.clear()
      adapter.addData(data)
      finishLoadMore(data, more)
    } else {
      adapter.addData(data)
      finishLoadMore(data, more)
    }
    if (!adapter.data.isEmpty()) {
      showContent()
    } else {
      showEmpty()
    }
  }

  private fun finishLoadMore(
    list: List<Feed>,
    more: Boolean
  ) {
    if (!more) {
      // loadMoreEnd stops further load-more requests; loadMoreComplete allows the next one.
      adapter.loadMoreEnd()
    } else {
      adapter.loadMoreComplete()
    }
  }

  override fun onResume() {
    super.onResume()
    // Puts the bar back to full on each resume, so any partial progress drawn while the fragment
    // was away is reset.
    progress.setCurProgress(100, 0)
  }

  fun scrollTo(pos: Int) {
    // Called by the host: scrolls to pos, shows or hides the publish button for that feed, and
    // moves the highlight as a row tap would. adapter.data[pos] throws if pos is outside the list.
    scrolledPosition = pos
    recyclerView.scrollToPosition(pos)
    updateFavVisibility(pos)
    val temp = selectedPosition
    selectedPosition = pos
    adapter.notifyItemChanged(selectedPosition)
    if (temp > -1) {
      adapter.notifyItemChanged(temp)
    }
  }

  private fun updateFavVisibility(
    pos: Int
  ) {
    val feed = adapter.data[pos] as Feed
    // When allowSolitaire is null, the progress button keeps its current visibility.
    feed.properties?.allowSolitaire?.let {
      if (it) {
        progress.visibility = View.VISIBLE
      } else {
        progress.visibility = View.GONE
      }
    }
  }

  fun finishLoading(nextPage: Boolean) {
    // A failed later page only marks load-more as failed and keeps the rows. A failed first page
    // puts errorView first, the slot that showContent and showEmpty fill with their own view.
    if (nextPage) {
      adapter.loadMoreFail()
    } else {
      ViewStateHelper.showOnly(errorView, emptyView, rootView, loadingBar)
    }
  }

  private fun showContent() {
    ViewStateHelper.showOnly(rootView, loadingBar, emptyView, errorView)
  }

  private fun showEmpty() {
    ViewStateHelper.showOnly(emptyView, rootView, loadingBar, errorView)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The bus subscription and the API calls go with the view they reach; onActivityCreated makes
    // them again for a new view.
    disposables.clear()
  }

  /**
   * The guide is shown once, because the preference is set as soon as the dialog opens. Its start
   * button runs the same checks as the progress button.
   */
  private fun showGuideDialog() {
    val view =
      LayoutInflater.from(requireActivity()).inflate(R.layout.layout_dialog_feed_guide, null)
    val goFeedBtn = view.findViewById<TextView>(R.id.go_feed_btn)
    val startChain = view.findViewById<TextView>(R.id.start_chain)
    val closeIv = view.findViewById<ImageView>(R.id.close_iv)
    val demoVideoLayout = view.findViewById<LinearLayout>(R.id.demo_video_layout)

    val builder =
      AlertDialog.Builder(requireActivity(), R.style.CustomDialog).setView(view)

    val dialog = builder.create()
    dialog.show()

    PreferenceUtils.put("show_guide_dialog", true)
    closeIv.setOnClickListener {
      dialog.dismiss()
    }
    startChain.setOnClickListener {
      onPublishClick()
    }
    // The demo section appears only when a demo feed id is cached. The go button opens
    // AllChainsActivity with that id, which may be null or empty when the section is hidden.
    val receiverFeedId = ACache.get(requireActivity()).getAsString("key_demo_video_id")
    if (receiverFeedId.isNullOrEmpty()) {
      demoVideoLayout.visibility = View.GONE
    } else {
      demoVideoLayout.visibility = View.VISIBLE
    }
    goFeedBtn.setOnClickListener {
      startActivity(
          AllChainsActivity.createIntent(requireActivity(), receiverFeedId, "")
      )
    }
  }
}
