/*
 * Builds a two-tab subscription screen: a ViewPager filled by SubscribePagerAdapter, and a
 * MagicIndicator tab strip whose CommonNavigator draws one scaling title per entry plus a
 * two-color line indicator. Both the pager and the navigator read the same titles list. initTabs
 * runs before initListeners and before onResume, because it assigns the pager adapter that later
 * currentItem changes depend on. onResume moves the pager forward when source is "subscribed", and
 * every page selection posts a LoginEvent on RxBus.
 */
package com.lanratro.android.ui.explore.activitys

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.events.LoginEvent
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.explore.adapters.SubscribePagerAdapter
import com.lanratro.android.ui.widget.GradualLinePagerIndicator
import com.lanratro.android.ui.widget.ScaleTransitionPagerTitleView
import com.lanratro.android.utils.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SubscribeActivity : BaseActivity() {

  private val tabLayout by bindView<MagicIndicator>(R.id.tab_layout)
  private val viewPager by bindView<ViewPager>(R.id.view_pager)
  private val backIv by bindView<ImageView>(R.id.back_iv)

  /**
   * The same list goes to the pager adapter and to the navigator's getCount and getTitleView, so
   * this order sets both the page order and the tab order.
   */
  private val titles = arrayListOf("全部", "已订阅")

  private lateinit var vpAdapter: SubscribePagerAdapter

  companion object {

    /**
     * It lives in the companion, so every instance of the activity shares one value for the life
     * of the process.
     */
    private var subscribed = false

    fun setSubscribed(subscribed: Boolean) {
      SubscribeActivity.subscribed = subscribed
    }

    fun isSubscribed(): Boolean {
      return subscribed
    }
  }

  /**
   * Exposed as a plain Java field. onResume does nothing unless it is non-null, and it only reacts
   * to the value "subscribed".
   */
  @JvmField
  var source: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_suscribe)
    com.lanratro.android.ui.explore.activitys.ActivityInitializer.inject(
        this)
    initTabs()
    initListeners()
  }

  private fun initListeners() {
    backIv.setOnClickListener {
      finish()
    }
    viewPager.addOnPageChangeListener(PageChangeListener())
  }

  private fun initTabs() {
    vpAdapter = SubscribePagerAdapter(supportFragmentManager, titles)
    viewPager.adapter = vpAdapter

    val commonNavigator = CommonNavigator(this)

    commonNavigator.scrollPivotX = 0.75f
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return titles.size
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context)
        titleView.text = titles[index]
        titleView.textSize = 18f
        titleView.normalColor = Color.parseColor("#838791")
        titleView.selectedColor = Color.parseColor("#ffffff")
        // Tapping a title selects its page, and the indicator then follows through the
        // ViewPagerHelper binding below.
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = GradualLinePagerIndicator(context)
        indicator.setMode(2)
        // Sizes are given in dp and converted to whole pixels for the screen density. For example,
        // 3.0 dp becomes 6 px on a 2x screen.
        indicator.lineHeight = UIUtil.dip2px(context, 3.0)
        indicator.lineWidth = UIUtil.dip2px(context, 28.0)
        indicator.yOffset = UIUtil.dip2px(context, 7.5)
        indicator.roundRadius = UIUtil.dip2px(context, 3.0)
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(Color.parseColor("#ffef30"), Color.parseColor("#59ff5a"))
        return indicator
      }
    }
    tabLayout.navigator = commonNavigator

    val titleContainer = commonNavigator.titleContainer // must after setNavigator
    titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
    titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)

    // Binding forwards the pager's scroll and selection callbacks to the indicator, so the line
    // and the title scaling track swipes.
    ViewPagerHelper.bind(tabLayout, viewPager)
  }

  override fun onResume() {
    super.onResume()
    if (source != null) {
      supportFragmentManager.beginTransaction()
      // This runs on every resume, not only the first. From page 0 it moves to page 1. From page 1
      // the ViewPager clamps item 2 back to the last page, so with two titles it stays on the
      // second tab.
      if (source == "subscribed") {
        val currentItem = viewPager.currentItem
        viewPager.currentItem = currentItem + 1
      }
    }
  }

  class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int) {
    }

    /**
     * This fires for every page change: a swipe, a title tap or the jump in onResume. Each one
     * posts a new LoginEvent to all RxBus subscribers.
     */
    override fun onPageSelected(position: Int) {
      RxBus.get()
          .post(LoginEvent())
    }
  }
}
