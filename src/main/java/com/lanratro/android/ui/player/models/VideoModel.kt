/*
 * Binds one video feed entry as an Epoxy model. Its generated subclass fills the attribute fields
 * before bind. bind starts the HLS stream, fills the overlay texts and like state, then hands off
 * to bindViews. bindViews starts the share-info request, the product request and the event-bus
 * subscription, all held in the holder's CompositeDisposable, which unbind clears while releasing
 * the player. Clicks on the like, share, channel-label and product views come back to this model's
 * onClick, which reads the feed plus the share content and product list cached on the model by
 * those requests.
 */
package com.lanratro.android.ui.player.models

import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.detail.ShareResult
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.model.home.VideoProduct
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.LoginEvent
import com.lanratro.android.event.TaskCompleteEvent
import com.lanratro.android.ui.base.BaseViewHolder
import com.lanratro.android.ui.base.bind
import com.lanratro.android.ui.player.AwardProductItemFactory
import com.lanratro.android.ui.player.PlayerComponents
import com.lanratro.android.ui.player.PlayerModule
import com.lanratro.android.ui.player.dialog.VideoProductDialogFragment
import com.lanratro.android.ui.widget.MarqueeView
import com.lanratro.android.ui.widget.PlayerView
import com.lanratro.android.utils.DateUtils
import com.lanratro.android.utils.ImageLoader
import com.lanratro.android.utils.ShareHelper
import com.lanratro.android.utils.dp2px
import com.lanratro.android.utils.ioToMainThread
import com.lanratro.android.utils.openUrl
import com.lanratro.android.utils.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class VideoModel : EpoxyModelWithHolder<VideoModel.ViewHolder>(), View.OnClickListener {

  companion object

  // VideoModel_ declares the setX builder setters itself, so these Kotlin setters take other JVM
  // names; VideoModel_ writes the fields directly.
  @EpoxyAttribute @set:JvmName("assignAccountManager") lateinit var accountManager: AccountManager
  @EpoxyAttribute @set:JvmName("assignApiService") lateinit var apiService: ApiService
  @EpoxyAttribute @set:JvmName("assignFeed") lateinit var feed: Feed
  @EpoxyAttribute @set:JvmName("assignActivity") lateinit var activity: FragmentActivity
  @EpoxyAttribute @set:JvmName("assignShareHelper") lateinit var shareHelper: ShareHelper
  @EpoxyAttribute @set:JvmName("assignExoPlayerHelper") lateinit var exoPlayerHelper: PlayerComponents
  @EpoxyAttribute var feedPosition: Int = 0
  @EpoxyAttribute var muted: Boolean = false
  @EpoxyAttribute var progress: Int = 0
  @EpoxyAttribute var playTime: Int = 0
  @EpoxyAttribute var showBottomBar: Boolean = false
  @EpoxyAttribute var autoPlay: Boolean = false
  @EpoxyAttribute var isBottomItem: Boolean = false
  @EpoxyAttribute var isEmptyItem: Boolean = false
  @EpoxyAttribute var itemWidth: Int = 0
  @EpoxyAttribute var itemHeight: Int = 0
  @EpoxyAttribute var isBackButtonShown: Boolean = false

  /**
   * Set asynchronously by loadShareInfo and reset to null if that request fails, so a share click
   * before the reply or after an error passes null to ShareHelper.
   */
  private var shareContent: ShareResult.ShareContent? = null
  /**
   * Taken from feed.videoProducts in bindViews and replaced by the queryFeedById result; the
   * product click opens the dialog only while this holds at least one entry.
   */
  private var products: List<VideoProduct>? = null

  override fun bind(holder: ViewHolder) {
    holder.playView.run {
      // The feed's video value with .m3u8 appended forms the HLS playlist URL; the first frame and
      // the feed's width and height are passed with it.
      play(
          feed.video + ".m3u8",
          feed.firstFrame, feed.width, feed.height
      )
    }

    holder.videoTitle.text = feed.title
    holder.userNameView.text = feed.userName
    holder.shareNumView.text = feed.shareNum.toString()
    // The label row shows only when channelIcon is non-empty, yet the icon itself is not loaded:
    // the fixed tv_label drawable is shown next to the channel name.
    holder.videoLabelContainer.visibility = if (TextUtils.isEmpty(feed.channelIcon)) View.GONE
    else {
      holder.videoLabel.setImageResource(R.drawable.tv_label)
      holder.videoLabelText.text = feed.channelName
      View.VISIBLE
    }

    // The initial like state is drawn without animation; the scale animation runs only after a
    // successful like or unlike in onClick.
    updateLikeView(
        holder.favIconView, holder.favNumberView, feed.isFav, feed.favNum,
        false
    )

    bindViews(holder)
  }

  /**
   * A rebuild that keeps the same feed on this holder (another page appended) leaves its video
   * playing; restarting it would rewind the play time the award counts.
   */
  override fun bind(holder: ViewHolder, previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>) {
    // Any other previous model, or one with a different feed id, falls through to super, which
    // runs the full bind(holder).
    if (previouslyBoundModel is VideoModel && previouslyBoundModel.feed.id == feed.id) return
    super.bind(holder, previouslyBoundModel)
  }

  override fun unbind(holder: ViewHolder) {
    super.unbind(holder)
    // Clearing disposables cancels the share, product and like requests and the bus subscription;
    // without it their callbacks would keep writing into this holder after it is reused for
    // another feed.
    holder.playView.playerListener = null
    holder.marqueeView.stopFlipping()
    holder.playView.release()
    holder.disposables.clear()
    holder.videoLabel.setImageDrawable(null)
    holder.productView.setImageDrawable(null)
  }

  override fun onClick(v: View?) {
    when {
      // The holder comes from the tag set in bindViews, and only fav_container carries that tag,
      // so the cast is made only in this branch.
      v?.id == R.id.fav_container -> {
        (v.tag as ViewHolder).apply {
          if (accountManager.isLoggedIn()) {
            // 如果是喜欢的状态
            if (feed.isFav) {
              // 取消喜欢视频
              apiService.unLikeFeed(feed.id).ioToMainThread().subscribeBy(onNext = { response ->
                if (response.result.success) {
                  // The feed is changed in place only after the server reports success, so a later
                  // rebind shows the new state; for example, favNum 10 becomes 9 and the view
                  // shows 9 with the animation.
                  feed.isFav = false
                  feed.favNum -= 1
                  updateLikeView(favIconView, favNumberView, feed.isFav, feed.favNum, true)
                }
              }).addTo(disposables)
            } else {
              // 喜欢视频
              apiService.likeFeed(feed.id).ioToMainThread().subscribeBy(onNext = { response ->
                if (response.result.success) {
                  feed.isFav = true
                  feed.favNum += 1
                  updateLikeView(favIconView, favNumberView, feed.isFav, feed.favNum, true)
                }
              }).addTo(disposables)
            }
            // This event is posted as soon as the request is started, before either response
            // arrives.
            RxBus.get().post(TaskCompleteEvent())
          } else {
            // A user who is not logged in gets the login route opened with request code 1 and no
            // like request is sent.
            activity.openUrl("ssr://oauth2/login", 1)
          }
        }
      }
      v?.id == R.id.share_container -> {
        shareHelper.share(activity, shareContent, null, null, null, null)
      }
      v?.id == R.id.video_label_container -> {
        activity.openUrl(feed.channelUrl)
      }
      // A null or empty product list matches no branch, so the click does nothing.
      v?.id == R.id.products_view && (products != null && products!!.isNotEmpty()) -> {
        VideoProductDialogFragment.FACTORY.newInstance(feed.id, products!!)
            .show(activity.supportFragmentManager, "VideoModel")
      }
    }
  }

  /**
   * favReserve becomes the count text. needAnim decides whether video_like_anim plays; the loaded
   * animation is cast to ScaleAnimation, so the cast throws if that resource holds another
   * animation type.
   */
  private fun updateLikeView(
    iconView: ImageView,
    numView: TextView,
    isFav: Boolean,
    favReserve: Int,
    needAnim: Boolean
  ) {
    iconView.setImageResource(
        if (isFav)
          R.drawable.video_liked
        else
          R.drawable.video_unlike
    )
    numView.text = favReserve.toString()
    if (needAnim) {
      val anim =
        AnimationUtils.loadAnimation(activity, R.anim.video_like_anim) as ScaleAnimation
      iconView.startAnimation(anim)
    }
  }

  /**
   * Only videoLabelContainer is first set to fromAlpha; the other five views animate over 200 ms
   * from whatever alpha they currently have to toAlpha.
   */
  private fun setViewsAlpha(holder: ViewHolder, fromAlpha: Float, toAlpha: Float) {
    holder.videoLabelContainer.alpha = fromAlpha
    holder.videoLabelContainer.animate().alpha(toAlpha).setDuration(200).start()
    holder.videoTitle.animate().alpha(toAlpha).setDuration(200).start()
    holder.userNameView.animate().alpha(toAlpha).setDuration(200).start()
    holder.favContainer.animate().alpha(toAlpha).setDuration(200).start()
    holder.shareContainer.animate().alpha(toAlpha).setDuration(200).start()
    holder.productViewContainer.animate().alpha(toAlpha).setDuration(200).start()
  }

  /**
   * A single product gives a price line, plus a second line when its first action has type 1, and
   * hides productsBg. Two or more give one count line, for example 3 products give "3件商品", and
   * show productsBg. Null or empty sets the container to INVISIBLE, keeping its layout space.
   */
  private fun bindProducts(holder: ViewHolder, videoProducts: List<VideoProduct>?) {
    val product = mutableListOf<String>()
    if (videoProducts != null && videoProducts.isNotEmpty()) {
      if (videoProducts.size == 1) {
        product.add("¥ ${DateUtils.formatPrice(videoProducts[0].price)}")
        holder.productsBg.visibility = View.GONE
        // Only the first action of the single product is checked; an empty action list adds
        // nothing.
        if (videoProducts[0].action.firstOrNull()?.type == 1) product.add("抽奖")
      } else if (videoProducts.size > 1) {
        product.add("${videoProducts.size}件商品")
        holder.productsBg.visibility = View.VISIBLE
      }
      // A new factory is built on each call, so a second call after the queryFeedById reply
      // replaces the lines set by the first.
      val awardProductItemFactory = AwardProductItemFactory(activity)
      awardProductItemFactory.setData(product)
      holder.marqueeView.setMarqueeFactory(awardProductItemFactory)
      holder.marqueeView.startFlipping()

      holder.productViewContainer.visibility = View.VISIBLE
      val size = dp2px(activity, 60)
      // The thumbnail always shows the first product's image, loaded at 60 dp square.
      ImageLoader.load(holder.productView, videoProducts[0].image, size, size)
      holder.productViewContainer.setOnClickListener(this)
    } else {
      holder.productViewContainer.visibility = View.INVISIBLE
    }
  }

  private fun bindViews(holder: ViewHolder) {
    loadShareInfo(holder)
    subscribeToBus(holder)

    // onClick reads the holder back from this tag, so the tag must be in place before the listener
    // can fire.
    holder.favContainer.tag = holder
    holder.favContainer.setOnClickListener(this)
    holder.shareContainer.setOnClickListener(this)
    holder.videoLabelContainer.setOnClickListener(this)

    products = feed.videoProducts
    bindProducts(holder, products)

    // With the bottom bar, the products view's bottom margin becomes 20 dp and the user name's
    // margin is set to 30 dp on its current params object.
    if (showBottomBar) {
      val size = dp2px(activity, 30)
      val productsLayoutParams = holder.productViewContainer.layoutParams as ConstraintLayout.LayoutParams
      productsLayoutParams.bottomMargin = dp2px(activity, 20)
      holder.productViewContainer.layoutParams = productsLayoutParams
      val userLayoutParams = holder.userNameView.layoutParams as ConstraintLayout.LayoutParams
      userLayoutParams.bottomMargin = size
    }
    when {
      // A feed that arrived with null or empty products is fetched again by id, and the product
      // area is rebound when the reply comes; a non-empty list is used as it is.
      feed.videoProducts == null -> {
        apiService.queryFeedById(feed.id).ioToMainThread().subscribeBy(onNext = {
          products = it.videoProducts
          bindProducts(holder, products)
        }).addTo(holder.disposables)
      }
      feed.videoProducts!!.isEmpty() -> {
        apiService.queryFeedById(feed.id).ioToMainThread().subscribeBy(onNext = {
          products = it.videoProducts
          bindProducts(holder, products)
        }).addTo(holder.disposables)
      }
      else -> {
      }
    }
  }

  private fun loadShareInfo(holder: ViewHolder) {
    // Posting to the item view's message queue starts the request after the current bind pass
    // instead of inside it.
    holder.itemView.post {
      apiService.getVideoShareInfo(feed.id).ioToMainThread().subscribeBy(onNext = {
        this@VideoModel.shareContent = it
      }, onError = {
        this@VideoModel.shareContent = null
      }).addTo(holder.disposables)
    }
  }

  private fun subscribeToBus(holder: ViewHolder) {
    // Fades the overlay views in or out depending on the bus event
    RxBus.get().toFlowable().subscribe {
      // PlayerModule events fade the overlay in from 0 to 1 and LoginEvent fades it out from 1 to
      // 0; other event types, including the TaskCompleteEvent posted by onClick, are ignored.
      when (it) {
        is PlayerModule -> {
          setViewsAlpha(holder, 0f, 1f)
        }
        is LoginEvent -> {
          setViewsAlpha(holder, 1f, 0f)
        }
      }
    }.addTo(holder.disposables)
  }

  /**
   * This is an inner class so onViewBound can reach the model's exoPlayerHelper. unbind clears the
   * disposables instead of disposing them, which leaves the container usable for the holder's next
   * bind.
   */
  inner class ViewHolder : BaseViewHolder() {
    val disposables = CompositeDisposable()

    override fun onViewBound(itemView: View) {
      playView.setExoPlayerHelper(exoPlayerHelper)
    }

    val playView: PlayerView by bind(R.id.video_view)
    val videoLabel: ImageView by bind(R.id.video_label)
    val videoTitle: TextView by bind(R.id.video_title_view)
    val userNameView: TextView by bind(R.id.user_name_view)
    val favIconView: ImageView by bind(R.id.fav_icon_view)
    val favNumberView: TextView by bind(R.id.fav_num_view)
    val favContainer: View by bind(R.id.fav_container)
    val shareContainer: View by bind(R.id.share_container)
    val shareNumView: TextView by bind(R.id.share_num_view)
    val productViewContainer: View by bind(R.id.products_view)
    val productView: SimpleDraweeView by bind(R.id.product_view)
    val progressBar: View by bind(R.id.progressbar_container)
    val videoLabelContainer: View by bind(R.id.video_label_container)
    val videoLabelText: TextView by bind(R.id.video_label_text)
    val bottomView: View by bind(R.id.bottom_view)
    val marqueeView: MarqueeView by bind(R.id.marqueeView)
    val productsBg: View by bind(R.id.products_bg)
  }
}
