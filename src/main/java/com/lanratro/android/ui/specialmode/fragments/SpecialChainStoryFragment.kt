/*
 * Shows a bottom-anchored dialog with a horizontal strip of feed cards, keeps one card marked as
 * selected, and runs a progress button that starts the chain-creation flow. Cards come first from
 * the arguments and are later replaced by FeedListEvent posts on RxBus. Card clicks and load-more
 * requests go out through ToVideoListener, so setToVideoListener must be called before the user
 * can tap. Upload events drive the button's fill and label. onActivityCreated must build the
 * adapter before updateProgressVisibility reads it, and the bus subscription lives in disposables
 * until onDestroyView clears it.
 */
package com.lanratro.android.ui.specialmode.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.FragmentInjector
import com.lanratro.android.R
import com.lanratro.android.commons.cache.ACache
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.ChainDismissEvent
import com.lanratro.android.event.FeedActionEvent
import com.lanratro.android.event.FeedListEvent
import com.lanratro.android.event.TagEvent
import com.lanratro.android.event.UploadProgressEvent
import com.lanratro.android.service.PullService
import com.lanratro.android.ui.account.LoginActivity
import com.lanratro.android.ui.chains.AllChainsActivity
import com.lanratro.android.ui.record.PermissionRequestFragment
import com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity
import com.lanratro.android.ui.widget.customview.CustomProgressBar
import com.lanratro.android.ui.widget.dialogs.BindPhoneDialog
import com.lanratro.android.ui.widget.dialogs.ChainStoryDialog
import com.lanratro.android.ui.widget.loadmore.ChainLoadMoreView
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.CenterLayoutManager
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.PreferenceUtils
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.mainThread
import com.lanratro.android.utils.subscribeApi
import com.lanratro.android.widget.SpacingItemDecoration

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SpecialChainStoryFragment : AppCompatDialogFragment() {

  @Inject lateinit var appConfig: AppConfig
  @Inject lateinit var accountManager: AccountManager
  @Inject lateinit var apiService: ApiService

  /**
   * Holds the RxBus subscription so that onDestroyView can stop bus events from touching views
   * that no longer exist.
   */
  private val disposables = CompositeDisposable()
  private var feedList: ArrayList<Feed>? = null
  private var initialPosition = 0
  private lateinit var adapter: BaseQuickAdapter<Feed, BaseViewHolder>
  /**
   * Used as a single-slot selection: setupRecycler seeds it with 0 and the click handler swaps the
   * one entry, so convert paints at most one card as selected.
   */
  val selectedPositions: MutableList<Int> = mutableListOf()
  private var currentFeed: Feed? = null
  private var guideDialog: AlertDialog? = null
  /**
   * Mirrors the visibility that updateProgressVisibility last applied to the button; the initial 0
   * is the value of View.VISIBLE.
   */
  private var progressVisibility: Int = 0
  private var hasMore: Boolean = false
  private lateinit var toVideo: ToVideoListener

  companion object {
    /**
     * A null hasMore is stored as false; the list and position are read back by readArguments
     * under the same keys.
     */
    fun newInstance(feedList: ArrayList<Feed>, pos: Int,
        hasMore: Boolean? = false): SpecialChainStoryFragment {
      val sci = SpecialChainStoryFragment()
      val args = Bundle()
      args.putParcelableArrayList("data_list", feedList)
      args.putInt("pos", pos)
      args.putBoolean("has_more", hasMore ?: false)
      sci.arguments = args
      return sci
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The layout is inflated with a null root because the dialog becomes its parent; activity!!
    // throws if the fragment is not attached.
    val v = activity!!.layoutInflater.inflate(R.layout.fragment_special_chain_story, null)
    val dialog = Dialog(activity!!, R.style.CommentDialogTheme)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(v)
    dialog.setCanceledOnTouchOutside(true)
    // Pins the window to the bottom at full width, and the transparent background leaves only the
    // inflated layout visible.
    val instance = dialog.window!!
    instance.setBackgroundDrawableResource(R.color.transparent)
    val attributes = instance.attributes
    attributes.gravity = Gravity.BOTTOM
    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    instance.attributes = attributes
    return dialog
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so the lateinit services are set before any later
    // lifecycle callback uses them.
    FragmentInjector.inject(this)
    super.onAttach(context)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    //获取列表数据
    readArguments()
    //设置recycler 显示
    setupRecycler()
    //判断进度条的显示隐藏
    updateProgressVisibility(initialPosition)
    //进度条初始化
    setupProgress()
    // The click handler and the bus subscription come last, after the recycler and the progress
    // button are fully set up.
    setupProgressClick()
    subscribeRxBus()
  }

  private fun readArguments() {
    // Missing arguments fall back to position 0, no list and no load-more.
    initialPosition = arguments?.getInt("pos") ?: 0
    feedList = arguments?.getParcelableArrayList<Feed>("data_list")
    hasMore = arguments?.getBoolean("has_more") ?: false
  }

  private fun setupRecycler() {
    //设置recycler数据
    val layoutManager = CenterLayoutManager(requireActivity())
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    recycler.layoutManager = layoutManager
    // Change animations are turned off so notifyItemChanged just repaints a card background
    // without a cross-fade; the cast throws if the animator is not a SimpleItemAnimator.
    recycler.setHasFixedSize(true)
    val itemAnimator = recycler.itemAnimator
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    // Card 0 starts selected unless initialPosition moves the selection below.
    selectedPositions.add(0)
    adapter =
        object : BaseQuickAdapter<Feed, BaseViewHolder>(R.layout.item_special_chain_layout) {
          override fun convert(helper: BaseViewHolder?, item: Feed?) {
            // The background depends only on whether this holder's adapter position is the stored
            // selection.
            if (helper?.adapterPosition in selectedPositions) {
              helper?.getView<FrameLayout>(R.id.frame)?.setBackgroundResource(R.drawable.bg_special_card_sel)
            } else {
              helper?.getView<FrameLayout>(R.id.frame)?.setBackgroundResource(R.drawable.bg_special_card_nor)
            }
            helper?.getView<TextView>(R.id.title)?.text = item?.title
            helper?.getView<TextView>(R.id.nick_name)?.text = item?.nickname
            val avatar = helper?.getView<SimpleDraweeView>(R.id.avatar)
            //设置封面
            val cover = helper?.getView<ImageView>(R.id.special_chain_image)
            //设置接龙内容
            val num = helper?.getView<TextView>(R.id.special_num)
            // The floor count from the feed properties is shown through ImageUtils.formatCount.
            num?.let { it.text = ImageUtils.formatCount(item?.properties?.floor) }
            cover?.let {
              // The cover is requested at 150×225 dp and the avatar at 12×12 dp; a null cover or
              // avatar throws at the !!.
              ImageUtils.loadImage(helper!!.getView<SimpleDraweeView>(R.id.special_chain_image), item?.cover!!,
                  AppUtils.dp2px(requireActivity(), 150),
                  AppUtils.dp2px(requireActivity(), 225))
            }
            avatar?.let {
              ImageUtils.loadImage(it, item?.avatar!!, AppUtils.dp2px(requireActivity(), 12),
                  AppUtils.dp2px(requireActivity(), 12))
            }
          }
        }
    adapter.setNewData(feedList)
    recycler.adapter = adapter
    // For a start position such as 4, the list first jumps to card 4, then smooth-scrolls it
    // toward the centre, and card 4 replaces 0 as the selection; the full refresh repaints both
    // backgrounds.
    if (initialPosition != 0) {
      recycler.scrollToPosition(initialPosition)
      if (initialPosition != adapter.data.size) {
        layoutManager.smoothScrollToPosition(recycler, null, initialPosition)
      }
      selectedPositions.clear()
      selectedPositions.add(initialPosition)
      adapter.notifyDataSetChanged()
    }

    recycler.addItemDecoration(
        SpacingItemDecoration(
            AppUtils.dp2px(requireActivity(), 3)))

    // Each tap centres the card. A newly chosen card replaces the old selection, and only those
    // two items are rebound. The listener is notified even when the card was already selected.
    adapter.setOnItemClickListener { _, _, position ->
      layoutManager.smoothScrollToPosition(recycler, null, position)
      if (position !in selectedPositions) {
        if (selectedPositions.size != 0) {
          val temp = selectedPositions[0]
          selectedPositions.clear()
          selectedPositions.add(position)
          adapter.notifyItemChanged(temp)
          adapter.notifyItemChanged(position)
        } else {
          selectedPositions.add(position)
          adapter.notifyItemChanged(position)
        }
      }
      toVideo.onVideoSelected(position)
    }
    // Load-more is wired only when the arguments allowed it; the listener asks the host for more,
    // and the results come back as a FeedListEvent handled by refreshFeeds.
    if (hasMore) {
      adapter.setOnLoadMoreListener({
        if (hasMore) {
          toVideo.onRequestMore()
        } else {
          adapter.loadMoreEnd(true)
        }
      }, recycler)
    }
    adapter.setLoadMoreView(ChainLoadMoreView())
  }

  private fun setupProgress() {
    //设置进度条的显示数据
    progress.setProgressDesc("接龙")
    // The button starts full at 100 out of 100, labelled with the idle text.
    progress.setMaxProgress(100)
    progress.setProgressColor(Color.parseColor("#FFFFFF"))
    progress.setCurProgress(100, 0)
  }

  private fun setupProgressClick() {
    progress.setOnClickListener {
      //第一次点击时弹窗显示引导
      if (!PreferenceUtils.getBoolean("show_guide_dialog")) {
        showGuideDialog()
      } else {
        //点击进度条后向下一级传递事件
        checkAndStartChain()
      }
    }
  }

  fun subscribeRxBus() {
    val busDisposable: Disposable =
        RxBus.get()
            .toFlowable()
            .subscribe { event ->
              when (event) {
                is TagEvent -> if (event.tag == "chain_feed") {
                  publishChain()
                }
                is FeedActionEvent -> when (event.action) {
                  // Action 2 fetches and briefly shows the chain tip for the event's feed.
                  2 -> {
                    showSolitaireTip(event.feed)
                  }
                }
                is UploadProgressEvent -> when (event.action) {
                  2 -> {
                    if (progress.getProgress() == 100) {
                      progress.setCurProgress(0, 0)
                    }
                    progress.setMaxProgress(100)
                    if (event.progress == 100) {
                      progress.setCurProgress(100)
                      Handler().postDelayed({
                        progress.setProgressDesc("接龙")
                      }, 1000 + 500)
                    } else {
                      progress.setCurProgress(event.progress)
                    }
                    progress.setProgressDesc("上传中")
                  }
                }
                is FeedListEvent -> refreshFeeds(event.feeds, event.hasMore)
              }
            }
    busDisposable.addTo(disposables)
  }

  /**
   * Replaces every card. When no more pages exist, loadMoreEnd(true) passes the library's gone
   * flag, which hides the footer view.
   */
  private fun refreshFeeds(list: ArrayList<Feed>, hasMore: Boolean) {
    adapter.setNewData(list)
    if (hasMore) {
      adapter.loadMoreComplete()
    } else {
      adapter.loadMoreEnd(true)
    }
  }

  /**
   * Asks the API for the tip tied to this feed, shows it in a ChainStoryDialog and dismisses that
   * dialog after 3000 ms. The isAdded check keeps requireActivity from throwing once the fragment
   * has left its activity.
   */
  private fun showSolitaireTip(feed: Feed) {
    val chatTip =
        apiService.getNormalTip(feed.id, "SOLITAIRE_TIPS")
    chatTip.mainThread()
        .subscribeApi({ chain ->
          if (!isAdded) return@subscribeApi
          val dialog = ChainStoryDialog(requireActivity(), chain)
          dialog.show()
          Handler().postDelayed({
            dialog.dismiss()
          }, 3000)
        }, {})
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    // Each resume restores the full, idle button.
    progress.setCurProgress(100, 0)
  }

  private fun showGuideDialog() {
    //引导的弹框
    val dialogView = LayoutInflater.from(requireActivity()).inflate(
        R.layout.layout_dialog_feed_guide, null)
    val goFeedBtn = dialogView.findViewById<TextView>(R.id.go_feed_btn)
    val startChain = dialogView.findViewById<TextView>(R.id.start_chain)
    val closeIv = dialogView.findViewById<ImageView>(R.id.close_iv)
    val videoLayout = dialogView.findViewById<LinearLayout>(R.id.demo_video_layout)
    // The dialog slides in with the bottom animation. The flag is saved as soon as it shows, so it
    // appears only on the first tap.
    guideDialog = AlertDialog.Builder(requireActivity(), R.style.CustomDialog).setView(
        dialogView).create()
    //设置弹框的动画
    guideDialog?.let {
      it.window.setWindowAnimations(R.style.BottomDialog_Animation)
    }
    guideDialog!!.show()
    PreferenceUtils.put("show_guide_dialog", true)
    closeIv.setOnClickListener { guideDialog!!.dismiss() }
    startChain.setOnClickListener {
      checkAndStartChain()
    }
    //没有demo视频id时隐藏demo视频的入口
    val demoVideoId = ACache.get(requireActivity()).getAsString(
        ACache.KEY_DEMO_VIDEO_ID)
    // The demo entry is shown only when a demo video id is cached.
    if (demoVideoId.isNullOrEmpty()) videoLayout.visibility = View.GONE else videoLayout.visibility = View.VISIBLE

    goFeedBtn.setOnClickListener {
      // Special mode plays the demo in SecondVideoPlayActivity; otherwise it opens in
      // AllChainsActivity.
      if (appConfig.isSpecialMode()) {
        requireActivity().startActivity(
            SecondVideoPlayActivity.newIntent(requireActivity(), demoVideoId, ""))
      } else {
        requireActivity().startActivity(
            AllChainsActivity.newIntent(requireActivity(), demoVideoId,
                ""))
      }
    }
  }

  /**
   *
   * 点击开始接龙，验证是否登录和是否手机号
   */
  private fun checkAndStartChain() {
    // A logged-out user is sent to login, and nothing else happens on this tap.
    if (!accountManager.isLoggedIn()) {
      startActivity(Intent(requireActivity(), LoginActivity::class.java))
      return
    }
    guideDialog?.let {
      if (it.isShowing) {
        it.dismiss()
      }
    }
    // A WeChat login with no stored phone number gets the bind-phone dialog, unless the cached
    // "show" marker is still present. The marker is stored with a lifetime of 604800, and while it
    // exists the flow falls through to publishChain.
    if (PreferenceUtils.getString("login_type") == "WeChat") {
      val phone = PreferenceUtils.getString("phone_num")
      if (phone.isNullOrEmpty()) {
        if (ACache.get(requireActivity()).getAsString(
                "show_bind_phone") != "show") {
          val bindPhoneDialog = BindPhoneDialog.newInstance("chain_feed")
          bindPhoneDialog.show(requireActivity().supportFragmentManager, "all_chain")
          ACache.get(requireActivity()).put("show_bind_phone",
              "show",
              604800)
          return
        }
      }
    }
    publishChain()
  }

  private fun publishChain() {
    //是否有正在上传
    if (!PullService.isRunning()) {
      progress.setCurProgress(0, 0)
      currentFeed = adapter.data[0]
      // A SOLITAIRE feed chains onto its masterFeedId and a NORMAL feed onto its own id; any other
      // type starts nothing.
      if (currentFeed?.type == "SOLITAIRE") {
        startCreation(currentFeed?.masterFeedId)
      } else if (currentFeed?.type == "NORMAL") {
        startCreation(currentFeed?.id)
      }
    } else {
      AppUtils.showToast(requireActivity(), "你还有视频正在上传中，别急着发新的哦")
    }
  }

  /**
   * 判断进度条的显示隐藏
   *@param position : 播放或接龙的feed
   */
  fun updateProgressVisibility(position: Int) {
    // Out-of-range positions and a null allowSolitaire leave the button as it was.
    if (adapter.data.size > position) {
      adapter.data[position].properties?.allowSolitaire?.let {
        if (it) {
          progress.visibility = View.VISIBLE
          progressVisibility = View.VISIBLE
        } else {
          progress.visibility = View.GONE
          progressVisibility = View.GONE
        }
      }
    }
  }

  private fun startCreation(feedId: String?) {
    //判断是否有上传
    if (!PullService.isRunning()) {
      // The permission fragment is opened with mode 2 and the target feed id. The notification
      // check runs whether or not an upload is in progress.
      PermissionRequestFragment.newInstance(2, feedId).show(
          requireActivity().supportFragmentManager, "chain_feed_fragment")
    } else {
      AppUtils.showLongToast(requireActivity(),
          "有作品正在上传，等待完成后再继续创作鸭")
    }
    AppUtils.checkNotification(requireActivity())
  }

  /**
   * 控制页面播放接龙详情视频
   */
  fun setToVideoListener(listener: ToVideoListener) {
    // toVideo is lateinit, so a card tap or a load-more request before this call throws.
    toVideo = listener
  }

  override fun onDismiss(di: DialogInterface?) {
    super.onDismiss(di)
    // Every dismissal is announced on RxBus as a ChainDismissEvent.
    RxBus.get().post(ChainDismissEvent())
  }

  interface ToVideoListener {
    fun onVideoSelected(position: Int)
    fun onRequestMore()
  }

  /**
   * The views are looked up by id through bindView, so they are usable only once the dialog's
   * content view exists.
   */
  private val recycler: RecyclerView by bindView(R.id.chain_recycler)

  private val progress: CustomProgressBar by bindView(R.id.progress_btn)
}
