/*
 * Hosts two child fragments, a HomeRecommendFragment and a MultiTypeTimeLineFragment, in one
 * container and switches between them by hiding and showing them rather than paging. Dependencies
 * are injected in onAttach. onActivityCreated then builds the children, wires the MagicIndicator
 * title bar and selects tab 0. Every tab change, whether from a title click, a login result or
 * selectRecommendTab, calls indicatorHelper.handlePageSelected to move the title highlight and
 * then selectTab to swap content and report the page. Opening the second tab while logged out
 * starts login instead, and the switch happens only on a successful result.
 */
package com.lanratro.android.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import timber.log.Timber
import com.gyf.barlibrary.ImmersionBar
import com.luck.picture.lib.tools.ScreenUtils
import com.lanratro.android.FragmentInjector
import com.lanratro.android.R
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.account.LoginActivity
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.home.timeline.multitypetimeline.MultiTypeTimeLineFragment
import com.lanratro.android.ui.widget.ScaleTransitionPagerTitleView
import com.lanratro.android.utils.ImageUtils
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.trackEvent

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import javax.inject.Inject

class HomeFeedFragment : FishFragment() {

  @Inject lateinit var accountManager: AccountManager

  @Inject lateinit var spider: Spider

  @Inject lateinit var appConfig: AppConfig

  /**
   * Index last passed to selectTab, read by setUserVisibleHint.
   */
  private var currentTabIndex = 0

  private val tabLayout: MagicIndicator by bindView(R.id.tab_layout)

  /**
   * Holds exactly two entries after initFragments, index 0 the HomeRecommendFragment and index 1
   * the MultiTypeTimeLineFragment, so tab indexes map directly to positions here.
   */
  private val fragments = ArrayList<Fragment>()

  /**
   * Keeps the indicator's selected title in step with the shown child once it is attached to
   * tabLayout in initIndicator.
   */
  private val indicatorHelper = FragmentContainerHelper()

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // Injection must happen before any @Inject field is read, and onActivityCreated and the click
    // handlers rely on it.
    FragmentInjector.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_home_feed, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // initFragments must run before selectTab, which indexes into fragments.
    initFragments()
    initIndicator()
    with(spider) {
      pageTracer().reportPageCreated(this@HomeFeedFragment)
      pageTracer().reportPageShown(this@HomeFeedFragment, "ssr://home?index=homepage", "")
    }
    // Passing false moves the highlight to the first title without the smooth transition, so the
    // initial state appears directly.
    indicatorHelper.handlePageSelected(0, false)
    selectTab(0)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    Timber.d("HomeTimeLineFragment isVisibleToUser：$isVisibleToUser")
    if (isVisibleToUser) {
      if (fragments.size > 1 && currentTabIndex == 1) {
        fragments[1].isAdded
      }
      // Reports the home page again each time this fragment becomes visible, on top of the report
      // made at creation.
      spider.pageTracer().reportPageShown(this, "ssr://home?index=homepage", "")
    } else {
      if (fragments.size > 1) {
        fragments[1].isAdded
      }
    }
  }

  /**
   * Shows the child at index and hides every other child already added, and a child never added
   * before is added into R.id.content on its first selection. Index must be 0 or 1. For example,
   * the first selectTab(1) hides the added child 0 and adds child 1, and a later selectTab(0)
   * hides child 1 and shows child 0 without adding it again.
   */
  fun selectTab(index: Int) {
    currentTabIndex = index
    val transaction = childFragmentManager.beginTransaction()
    for ((i, f) in fragments.withIndex()) {
      if (index != i && f.isAdded) {
        transaction.hide(f)
      }
    }

    if (fragments[index].isAdded) {
      transaction.show(fragments[index])
    } else {
      transaction.add(R.id.content, fragments[index])
    }
    // Commits even if the host state was already saved, accepting that the change may be lost on
    // restore instead of throwing.
    transaction.commitAllowingStateLoss()

    // Each tab reports its own child as shown, and the second tab also records a tab-click event.
    when (index) {
      0 -> {
        spider.pageTracer()
            .reportPageShown(
              fragments[0],
              "",
              "HomeRecommendFragment"
            )
      }
      1 -> {
        spider
            .pageTracer()
            .reportPageShown(
              fragments[1],
              "",
              "HomeTimeLineFragment"
            )
        spider.trackEvent(requireContext(), "FollowTimelinePageTabClick")
      }
    }
  }

  private fun initFragments() {
    // Clearing first keeps fragments at exactly two entries when the view is created again.
    fragments.clear()
    // After recreation the child manager may already hold restored children, and reusing them
    // keeps selectTab from adding a second copy into the container.
    val existing = childFragmentManager.fragments
    fragments.add(existing.firstOrNull { it is HomeRecommendFragment } ?: HomeRecommendFragment())
    fragments.add(
        existing.firstOrNull { it is MultiTypeTimeLineFragment }
            ?: MultiTypeTimeLineFragment.newInstance("HomeFeedFragment")
    )
  }

  private fun initIndicator() {
    ImmersionBar.setTitleBar(activity, tabLayout)
    val commonNavigator = CommonNavigator(requireContext())
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        // Fixed at two titles, matching the two entries in fragments.
        return 2
      }

      override fun getIndicator(
        context: Context
      ): IPagerIndicator? {
        // With no indicator, selection shows only through the title view's scale and color.
        return null
      }

      override fun getTitleView(
        context: Context,
        index: Int
      ): IPagerTitleView {
        val patternPagerTitleView = ScaleTransitionPagerTitleView(context).apply {
          text = if (index == 0) "推荐" else "关注"
          textSize = 20f
          typeface = Typeface.defaultFromStyle(Typeface.BOLD)
          normalColor = Color.parseColor("#99ffffff")
          selectedColor = Color.parseColor("#ffffff")

          // Clicks on the second title are intercepted when logged out: login opens with request
          // code 1 and the tab stays unchanged until onActivityResult sees that code with
          // RESULT_OK.
          ImageUtils.onClick(this) {
            if (index == 1) {
              if (!accountManager.isLoggedIn()) {
                this@HomeFeedFragment.startActivityForResult(
                    Intent(requireContext(), LoginActivity::class.java),
                    1
                )
                return@onClick
              }
            }

            indicatorHelper.handlePageSelected(index)
            selectTab(index)
          }
        }
        val container = commonNavigator.titleContainer
        // With two titles there is one middle divider, which draws nothing and is used only for
        // the intrinsic width below, -15 dp converted to pixels.
        container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        container.dividerDrawable = object : ColorDrawable() {
          override fun getIntrinsicWidth(): Int {
            return ScreenUtils.dip2px(requireContext(), -15f)
          }
        }
        return patternPagerTitleView
      }
    }
    tabLayout.navigator = commonNavigator
    indicatorHelper.attachMagicIndicator(tabLayout)
  }

  /**
   * Lets other code return this screen to the first tab without animation.
   */
  fun selectRecommendTab() {
    indicatorHelper.handlePageSelected(0, false)
    selectTab(0)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result of the login started from the second title switches to that tab, so
    // a cancelled login leaves the current tab.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      indicatorHelper.handlePageSelected(1)
      selectTab(1)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun create() = HomeFeedFragment()
  }
}
