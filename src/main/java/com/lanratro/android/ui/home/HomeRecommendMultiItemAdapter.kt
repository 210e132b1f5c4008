/*
 * Renders a mixed home list of feed cards and one kind of interest-picker card, choosing the
 * binder by the holder's view type, where every item is an ItemDataPair. Feed cards get a height
 * from the feed's aspect ratio, a random color pair picked by the adapter position modulo 4, a
 * chain marquee or count, badges and images, plus a click that turns the list position into an
 * index among feeds only. The interest card hosts a nested two-column adapter whose selection
 * flags live in this outer adapter, so they survive when that inner adapter is rebuilt. Submitting
 * sends the chosen ids through ApiService and swaps the card to its confirmation layout. The
 * counters used for colors and the submitted flag are shared across binds until resetCounters or
 * resetInterestSelection clears them.
 */
package com.lanratro.android.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.model.home.HobbyInterest
import com.lanratro.android.data.api.model.home.HomeFeedTypeModel
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModel
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.InterestChangedEvent
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.account.LoginActivity
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.explore.ItemDataPair
import com.lanratro.android.ui.player.MarqueeTextFactory
import com.lanratro.android.ui.widget.MarqueeView
import com.lanratro.android.utils.GridSpaceItemDecoration
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.dpToPx
import com.lanratro.android.utils.dpToPxInt
import com.lanratro.android.utils.formatCount
import com.lanratro.android.utils.getScreenSize
import com.lanratro.android.utils.getSpider
import com.lanratro.android.utils.getUserId
import com.lanratro.android.utils.loadImage
import com.lanratro.android.utils.loadResizedImage
import com.lanratro.android.utils.onClick
import com.lanratro.android.utils.shouldLoadCover
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribeApi
import java.util.Random

class HomeRecommendMultiItemAdapter constructor(
  private val itemClickListener: HomeRecommendMultiItemAdapter.OnFeedClickListener,
  data: List<MultiItemEntity>?,
  val accountManager: AccountManager,
  val apiService: ApiService,
  val spider: Spider
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
  //兴趣选择部分
  private lateinit var homeRecommendInterestAdapter: HomeRecommendInterestAdapter
  /**
   * Once true, every later bind of the interest card shows the confirmation layout instead of the
   * picker; only resetCounters sets it back to false.
   */
  private var interestSubmitted = false //兴趣选择是否提交

  //key：index，value：是否选中
  private val selectedInterests = SparseBooleanArray()

  /**
   * Four tables, one for each slot in a block of four cards, each holding two alternatives under
   * keys 0 and 1; every string is a top color and a bottom color joined by "-".
   */
  private val firstGradients = SparseArray<String>(2)
  private val secondGradients = SparseArray<String>(2)
  private val thirdGradients = SparseArray<String>(2)
  private val fourthGradients = SparseArray<String>(2)

  /**
   * View-type keys that must match ItemDataPair.type, since the feed click handler compares data
   * items against TYPE_FEED directly.
   */
  companion object {
    private const val TYPE_FEED = 0
    private const val TYPE_INTEREST = 1
  }

  interface OnFeedClickListener {
    fun onFeedClick(position: Int, list: ArrayList<Feed>)
  }

  interface OnInterestClickListener {
    fun onInterestClick(position: Int)
  }

  /**
   * Inner class so that it reads and writes the outer selectedInterests; a new instance is built
   * on each bind of the interest card, yet earlier selections still show.
   */
  inner class HomeRecommendInterestAdapter(
    private val itemClickListener: HomeRecommendMultiItemAdapter.OnInterestClickListener,
    list: List<HobbyInterest>?
  ) : BaseQuickAdapter<HobbyInterest, BaseViewHolder>(
      R.layout.item_home_recommend_interest_item,
      list
  ) {

    override fun convert(helper: BaseViewHolder, item: HobbyInterest) {
      convertInterestItem(helper, item)
    }

    /**
     * Both background and text color come from isSelected, so notifyItemChanged after a toggle is
     * what repaints a chip.
     */
    protected fun convertInterestItem(helper: BaseViewHolder, item: HobbyInterest) {
      val textView = helper.getView<TextView>(R.id.item_home_recommend_interest_item_textview)
      textView.setBackgroundResource(
          if (isSelected(helper.adapterPosition)) R.drawable.bg_home_interest_textview_selected
          else R.drawable.bg_home_interest_textview_normal
      )
      textView.setTextColor(
          if (isSelected(helper.adapterPosition)) mContext.resources.getColor(R.color.ricebook_color_1)
          else Color.WHITE
      )
      textView.text = item.name
      helper.itemView.onClick {
        itemClickListener.onInterestClick(helper.adapterPosition)
      }
    }

    /**
     * Returns the positions whose flag is true, not the flags' count: toggling a chip off leaves
     * its key stored with false, which this loop filters out. SparseBooleanArray keeps keys
     * ascending, so the list is in position order.
     */
    fun getSelectedIds(): MutableList<Int> {
      val list = ArrayList<Int>(selectedInterests.size())
      for (i in 0 until selectedInterests.size()) {
        if (selectedInterests[selectedInterests.keyAt(i)]) {
          list.add(selectedInterests.keyAt(i))
        }
      }
      return list
    }

    /**
     * An absent key reads as false, so the first toggle of a position stores true and the second
     * stores false.
     */
    fun toggleSelection(position: Int) {
      selectedInterests.put(position, !selectedInterests[position])
      notifyItemChanged(position)
    }

    /**
     * Builds the whole selected list on every call, once for background and once for text color
     * per chip bind.
     */
    fun isSelected(position: Int): Boolean {
      return getSelectedIds().contains(position)
    }

    fun clearSelection() {
      selectedInterests.clear()
      notifyDataSetChanged()
    }
  }

  /**
   * Registers one layout per item type; the base adapter picks the layout from each entity's type.
   */
  init {
    addItemType(TYPE_FEED, R.layout.item_home_recommend)
    addItemType(TYPE_INTEREST, R.layout.item_home_recommend_interest)
    firstGradients.put(0, "#3E389E-#292571")
    firstGradients.put(1, "#992551-#4E154C")
    secondGradients.put(0, "#296890-#1D364F")
    secondGradients.put(1, "#37755C-#214E4B")
    thirdGradients.put(0, "#652D8E-#3F1D6B")
    thirdGradients.put(1, "#1E5AA6-#123B5F")
    fourthGradients.put(0, "#297782-#19535C")
    fourthGradients.put(1, "#9E5722-#5A2C0A")
  }

  override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
    convertEntity(helper, item)
  }

  /**
   * Guarded because the inner adapter exists only after an interest card has been bound at least
   * once.
   */
  fun resetInterestSelection() {
    if (::homeRecommendInterestAdapter.isInitialized) {
      homeRecommendInterestAdapter.clearSelection()
    }
  }

  /**
   * Zeroing blockCount and positionInBlock restarts the block counting used by
   * applyGradientColors.
   */
  fun resetCounters() {
    interestSubmitted = false
    blockCount = 0
    positionInBlock = 0
  }

  @SuppressLint("CheckResult")
  protected fun convertEntity(helper: BaseViewHolder, item: MultiItemEntity) {
    // Any entity that is not an ItemDataPair throws ClassCastException here; view types other than
    // the two registered ones are left unbound.
    item as ItemDataPair
    when (helper.itemViewType) {
      TYPE_FEED -> bindFeedItem(helper, item)
      TYPE_INTEREST -> bindInterestItem(helper, item)
      else -> return
    }
  }

  /**
   * Keys are exactly 0 until size - 1, so a random index doubles as the key; with two entries each
   * card gets one of two color pairs at random.
   */
  fun randomFirstGradient() = firstGradients[Random().nextInt(firstGradients.size())] as String

  fun randomSecondGradient() = secondGradients[Random().nextInt(secondGradients.size())] as String

  fun randomThirdGradient() = thirdGradients[Random().nextInt(thirdGradients.size())] as String

  fun randomFourthGradient() = fourthGradients[Random().nextInt(fourthGradients.size())] as String

  /**
   * Persist across binds: blockCount grows each time a position that is a nonzero multiple of 4
   * binds, including rebinds on scroll.
   */
  private var blockCount = 0
  private var positionInBlock = 0

  /**
   * For any position of 0 or more the final positionInBlock equals position mod 4. If position
   * minus 4 times blockCount is already in 0 to 3 it is kept; otherwise a loop subtracts 4 until
   * the value drops below 4. Example: position 9 with blockCount 1 gives 5, out of range;
   * blockCount < 9, so the loop tries 9, 5, 1 and stops at 1, choosing the second table.
   */
  fun applyGradientColors(helper: BaseViewHolder, toplayerViewGrad: GradientDrawable, bottomlayerViewGrad: GradientDrawable) {
    var gradientColors = ""
    if (positionInBlock >= 0) {
      if (helper.adapterPosition > 0 && helper.adapterPosition % 4 == 0) {
        blockCount++
      }
    }
    positionInBlock = helper.adapterPosition - blockCount * 4
    if (positionInBlock < 0 || positionInBlock > 3) {
      if (positionInBlock < 0) positionInBlock
      // The iteration limit differs per branch, but each is large enough to reach a value below 4
      // for a position of 0 or more; when blockCount is larger, as after scrolling back up, the
      // first try (the position itself) is often already below 4.
      if (blockCount < helper.adapterPosition) {
        kotlin.run loop@{
          repeat(helper.adapterPosition + 1) {
            positionInBlock = helper.adapterPosition - 4 * it
            if (positionInBlock < 4 || it == helper.adapterPosition) return@loop
          }
        }
      } else {
        kotlin.run loop@{
          repeat(blockCount + 1) {
            positionInBlock = helper.adapterPosition - 4 * it
            if (positionInBlock < 4 || it == blockCount) return@loop
          }
        }
      }
    }
    // A positionInBlock outside 0 to 3 matches none of these branches and leaves both drawables
    // with their previous colors; an adapterPosition of -1 ends here as -1.
    if (positionInBlock == 0) {
      gradientColors = randomFirstGradient()
      toplayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[0]))
      bottomlayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[1]))
    }
    if (positionInBlock == 1) {
      gradientColors = randomSecondGradient()
      toplayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[0]))
      bottomlayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[1]))
    }
    if (positionInBlock == 2) {
      gradientColors = randomThirdGradient()
      toplayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[0]))
      bottomlayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[1]))
    }
    if (positionInBlock == 3) {
      gradientColors = randomFourthGradient()
      toplayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[0]))
      bottomlayerViewGrad.setColor(Color.parseColor(gradientColors.split("-")[1]))
    }
  }

  private fun bindFeedItem(helper: BaseViewHolder, item: ItemDataPair) {
    val activity = item.data as HomeFeedTypeModel
    val feed = activity.feed
    // Two cards per row: half the screen width less 18 dp of spacing.
    val windowWidth = getScreenSize(mContext).x / 2 - dpToPx(mContext, 18f)
    val windowHeight = if (activity is HomeFeedTypeModel) {
      // The cell height is feed.height * windowWidth / feed.width in integer arithmetic, and it is
      // never smaller than windowWidth, so cells are at least square. A feed.width of 0 gives a
      // square cell.
      val height = if (feed.width > 0) feed.height * windowWidth / feed.width else windowWidth
      if (height < windowWidth) windowWidth else height
    } else windowWidth
    helper.setText(R.id.feed_title, feed.title)
    val marqueeView = helper.getView<MarqueeView>(R.id.marqueeView)
    val toplayerView = helper.getView<View>(R.id.item_home_recommend_view_toplayer)
    val bottomlayerView = helper.getView<View>(R.id.item_home_recommend_view_bottomlayer)
    val toplayerViewGrad = toplayerView.background as GradientDrawable
    val bottomlayerViewGrad = bottomlayerView.background as GradientDrawable
    applyGradientColors(helper, toplayerViewGrad, bottomlayerViewGrad)
    val chains = feed.chains
    // String.split always returns at least one element, so any non-null chains, even an empty
    // string, takes the marquee branch.
    val chainUsernames = chains?.split(";")
    if (chains != null && chainUsernames!!.size > 0) {
      helper.getView<ImageView>(R.id.chain_icon).visibility = View.VISIBLE
      helper.getView<TextView>(R.id.solitaire_num).visibility = View.GONE
      marqueeView.visibility = View.VISIBLE
      val factory = MarqueeTextFactory(mContext)
      factory.setData(chainUsernames)
      marqueeView.setMarqueeFactory(factory)
      marqueeView.startFlipping()
    } else {
      marqueeView.visibility = View.GONE
      val solitaireNum = feed.solitaireNum
      // Without chain names, the chain icon shows only with a positive solitaireNum, followed by
      // its formatted count.
      if (solitaireNum != null && solitaireNum > 0) {
        helper.getView<ImageView>(R.id.chain_icon).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.solitaire_num).visibility = View.VISIBLE
        helper.setText(R.id.solitaire_num, "${formatCount(solitaireNum)}条接龙")
      } else {
        helper.getView<ImageView>(R.id.chain_icon).visibility = View.GONE
        helper.getView<TextView>(R.id.solitaire_num).visibility = View.GONE
      }
    }
    val excellenceIcon = helper.getView<ImageView>(R.id.excellenceicon)
    val options = RequestOptions().centerInside()
    if (!feed.excellenceIconUrl.isNullOrEmpty()) {
      Glide.with(mContext).load(feed.excellenceIconUrl).apply(options).into(excellenceIcon)
      excellenceIcon.visibility = View.VISIBLE
    } else {
      excellenceIcon.visibility = View.GONE
    }
    // Runs after the excellence badge, so an ACTIVITY label's icon replaces it in the same
    // ImageView and forces it visible.
    feed.label?.let { label ->
      if (label.labelEnum == "ACTIVITY") {
        Glide.with(mContext).load(label.labelIconUrl).apply(options).into(excellenceIcon)
        excellenceIcon.visibility = View.VISIBLE
      }
    }
    if (!feed.authorAvatar.isNullOrEmpty()) {
      loadResizedImage(helper.getView<SimpleDraweeView>(R.id.avatar), feed.authorAvatar!!,
          dpToPx(mContext, 20f), dpToPx(mContext, 20f))
    } else {
      helper.getView<SimpleDraweeView>(R.id.avatar).setImageResource(R.drawable.avatar_default)
    }
    // The full cover loads only when a URL exists and shouldLoadCover allows it; otherwise
    // thumbUrl is required, as !! throws on null, and is resized to the cell size.
    if (!feed.coverUrl.isNullOrEmpty() && shouldLoadCover(mContext)) {
      loadImage(helper.getView<SimpleDraweeView>(R.id.image), feed.coverUrl)
    } else {
      loadResizedImage(helper.getView<SimpleDraweeView>(R.id.image), feed.thumbUrl!!,
          windowWidth, windowHeight)
    }
    val layoutParams = helper.itemView.layoutParams
    // 80 dp below the image holds the title and author row.
    layoutParams.height = windowHeight + dpToPxInt(mContext, 80)
    helper.itemView.onClick {
      // Built at click time from the current data, so the list reflects items added after this
      // bind.
      val feeds = ArrayList<Feed>()
      for (i in 0..(data.size - 1)) {
        val item = data[i] as ItemDataPair
        if (item.type == TYPE_FEED) {
          val feedItem = item.data  as HomeFeedTypeModel
          feeds.add(feedItem.feed)
        }
      }
      //计算位置矫正数值
      var interestCount = 0
      if (helper.adapterPosition >= 0) {
        for (i in 0..helper.adapterPosition) {
          if ((data[i] as ItemDataPair).type != TYPE_FEED) {
            interestCount++
          }
        }
      }
      itemClickListener.onFeedClick(helper.adapterPosition - interestCount, feeds)
    }
    // Fires on every bind, so one feed can be reported several times as it scrolls in and out.
    getSpider(mContext)
        .manuallyEvent("HomePageFeedExposure")
        .put("userID", getUserId(mContext))
        .put("feedID", feed.id)
        .track()
    // These child clicks go to the base adapter's child-click listener, not to itemClickListener.
    helper.addOnClickListener(R.id.avatar)
    helper.addOnClickListener(R.id.name)
  }

  private fun bindInterestItem(helper: BaseViewHolder, item: ItemDataPair) {
    val activity = item.data as HomeRecommendInterestTypeModel
    // interests must be non-null; the indices from getSelectedIds are positions in this same list.
    val interests = activity.content.interests!!
    //兴趣选择部分
    val recyclerView = helper.getView<RecyclerView>(R.id.item_home_recommend_interest_recyclerview)
    recyclerView.layoutManager = GridLayoutManager(mContext, 2)
    recyclerView.addItemDecoration(
        GridSpaceItemDecoration(dpToPx(mContext, 12f))
    )
    helper.getView<TextView>(R.id.item_home_recommend_interest_textview_gotit)
        .text = activity.content.title
    helper.getView<TextView>(R.id.item_home_recommend_interest_textview_gotit_content)
        .text = activity.content.description
    //兴趣选择点击事件
    val clickListener = object : OnInterestClickListener {
      // A guest is sent to login and nothing is toggled; after a toggle, the OK button is enabled
      // only while at least one chip is selected.
      override fun onInterestClick(position: Int) {
        if (!accountManager.isLoggedIn()) {
          mContext.startActivity(LoginActivity.create(mContext, true))
        } else {
          homeRecommendInterestAdapter.toggleSelection(position)
          if (homeRecommendInterestAdapter.getSelectedIds().isEmpty()) {
            helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok).isEnabled = false
            helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok)
                .setBackgroundResource(R.drawable.bg_home_interest_button_normal)
          } else {
            helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok).isEnabled = true
            helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok)
                .setBackgroundResource(R.drawable.channel_detail_share_btn)
          }
        }
      }
    }
    // Replaces the field, so resetInterestSelection and the submit handler act on the adapter from
    // the latest bind.
    homeRecommendInterestAdapter = HomeRecommendInterestAdapter(
        clickListener,
        interests
    )
    // Same button rule applied at bind time, so restored selections enable OK at once.
    if (homeRecommendInterestAdapter.getSelectedIds().isEmpty()) {
      helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok).isEnabled = false
      helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok)
          .setBackgroundResource(R.drawable.bg_home_interest_button_normal)
    } else {
      helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok).isEnabled = true
      helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok)
          .setBackgroundResource(R.drawable.channel_detail_share_btn)
    }
    if (interestSubmitted) {
      helper.getView<RelativeLayout>(R.id.item_home_recommend_interest_rl_interest).visibility =
          View.GONE
      helper.getView<RelativeLayout>(R.id.item_home_recommend_interest_rl_gotit).visibility =
          View.VISIBLE
    }
    //兴趣选择提交事件
    helper.getView<TextView>(R.id.item_home_recommend_interest_textview_ok).setOnClickListener {
      val selected = homeRecommendInterestAdapter.getSelectedIds()
      val iterator = selected.iterator()
      // The early return makes the do-while safe, since it calls next() before checking hasNext.
      if (selected.isEmpty()) return@setOnClickListener
      val ids = StringBuilder()
      do {
        // Joins ids in ascending position order, for example chips 0 and 2 give the id of
        // interests[0], a comma, then the id of interests[2].
        ids.append(interests[iterator.next()].id)
        if (iterator.hasNext()) {
          ids.append(",")
        }
      } while (iterator.hasNext())
      apiService.selectInterestChoice(ids.toString())
          .applySchedulers()
          .subscribeApi({
            // The selection is cleared and interestSubmitted set before the layouts swap, so later
            // binds show the confirmation layout with no selection left.
            if (it.result.success) {
              RxBus.get().post(InterestChangedEvent())
              resetInterestSelection()
              interestSubmitted = true
              helper.getView<RelativeLayout>(R.id.item_home_recommend_interest_rl_interest).visibility =
                  View.GONE
              helper.getView<RelativeLayout>(R.id.item_home_recommend_interest_rl_gotit).visibility =
                  View.VISIBLE
              //Track
              spider
                  .manuallyEvent("InterestSelection")
                  .put("userID", getUserId(mContext))
                  .put("categoryIDs", ids.toString())
                  .track()
            } else {
              showToast(mContext, "操作失败")
            }
          }, {
            // Uses the server's message when the error carries one, otherwise a generic failure
            // toast.
            if (it is ApiError.ApiErrorMessage) {
              showToast(mContext, it.errorMessage)
            } else {
              showToast(mContext, "操作失败")
            }
          })
    }
    // Keeps this holder out of the recycled pool, so its nested views and listeners are not handed
    // to another position.
    helper.setIsRecyclable(false)
    recyclerView.adapter = homeRecommendInterestAdapter
  }

}
