/*
 * Home screen with two tabs: index 0 is a video playback fragment and index 1 is a timeline
 * fragment. Switching hides and shows fragments in R.id.content instead of using a pager. onCreate
 * fills the fragment list before building the tab navigator, because both title clicks and the
 * initial selection go through selectTab, which indexes that list. selectTab refuses tab 1 to
 * logged-out users and posts RxBus events for the tab it shows. The back key goes to the player's
 * back handler first, then to a press-twice-to-exit rule. A login started from the upload button
 * with request code 3 resumes video creation in onActivityResult.
 */
package com.lanratro.android.ui.specialmode.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import cn.jpush.android.api.JPluginPlatformInterface
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.barlibrary.ImmersionBar
import com.luck.picture.lib.tools.ScreenUtils
import com.lanratro.android.R
import com.lanratro.android.commons.analytics.EventTracker
import com.lanratro.android.commons.cache.Storage
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.account.UserAccount
import com.lanratro.android.event.HomeTabChangedEvent
import com.lanratro.android.event.RecommendTabSelectedEvent
import com.lanratro.android.service.PullService
import com.lanratro.android.ui.ExploreActivity
import com.lanratro.android.ui.account.UserProfileActivity
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.home.timeline.multitypetimeline.MultiTypeTimeLineFragment
import com.lanratro.android.ui.player.ExoPlayerHelper
import com.lanratro.android.ui.player.VideoPlayerManager
import com.lanratro.android.ui.record.PermissionRequestFragment
import com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment
import com.lanratro.android.ui.widget.ScaleTransitionPagerTitleView
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.dp2px
import com.lanratro.android.utils.fitStatusBar
import com.lanratro.android.utils.loadImage
import com.lanratro.android.utils.route
import com.lanratro.android.utils.routeForResult
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.switchChangeListener
import com.lanratro.android.utils.trackClickEvent
import com.umeng.socialize.UMShareAPI
import javax.inject.Inject
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 首页
 */
class SecondHomeActivity : BaseActivity() {
  @Inject lateinit var accountManager: AccountManager
  @Inject lateinit var storage: Storage
  @Inject lateinit var exoPlayerHelper: ExoPlayerHelper
  @Inject lateinit var appConfig: AppConfig

  /**
   * Index of the tab now shown; selectTab puts the indicator back here when it refuses a switch.
   */
  private var currentPosition = 0

  /**
   * push插件接口
   */
  private lateinit var pushInterface: JPluginPlatformInterface

  /**
   * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
   * the first press always shows the toast.
   */
  private var lastBackPressTime: Long = 0

  private val tabLayout by bindView<MagicIndicator>(R.id.tab_layout)
  private val addVideoIV by bindView<ImageView>(R.id.home_special_add_video)
  private val exploreIV by bindView<ImageView>(R.id.home_special_explore)
  private val avatarRL by bindView<RelativeLayout>(R.id.avatar_rl)
  private val userAvatarView by bindView<SimpleDraweeView>(R.id.second_home_avatar_view)

  /**
   * List index equals tab index, so the order filled in initFragments must match the titles in
   * setupTabs.
   */
  private val fragments = mutableListOf<Fragment>()
  /** 转场Tab */
  private val navigatorHelper = FragmentContainerHelper()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_second_home)

    setupViews()
    // Must run before setupTabs, whose selectTab(0) reads fragments[0].
    initFragments()

    setupTabs()
    setupClickListeners()
  }

  private fun setupViews() {
    ImmersionBar
        .with(this)
        .init()
    fitStatusBar(this, tabLayout, ScreenUtils.dip2px(this, 10f))

    fitStatusBar(this, avatarRL, ScreenUtils.dip2px(this, 13f))

    // The upload button is shown only when the app config enables uploads.
    if (appConfig.isUploadEnabled()) {
      addVideoIV.visibility = View.VISIBLE
    } else {
      addVideoIV.visibility = View.GONE
    }
  }

  /**
   * init Fragments
   */
  private fun initFragments() {
    fragments.add(SpecialVideoPlayFragment.newInstance(true))
    fragments.add(MultiTypeTimeLineFragment.newInstance(""))
  }

  private fun setupClickListeners() {
    // Assigned here in onCreate because onStart, onStop and onActivityResult all use this lateinit
    // field.
    pushInterface = JPluginPlatformInterface(applicationContext).apply {
    }
    switchChangeListener(addVideoIV) {
      if (!accountManager.isLogin()) {
        // Request code 3 comes back through onActivityResult, so a successful login goes straight
        // on to startVideoCreation.
        routeForResult("ssr://oauth2/login", 3)
      } else {
        startVideoCreation()
      }
    }
    switchChangeListener(exploreIV) {
      startActivity(Intent(this, ExploreActivity::class.java))
    }
    switchChangeListener(userAvatarView) {
      if (!accountManager.isLogin()) {
        // No result is awaited here; onResume loads the avatar once a login has happened.
        route("ssr://oauth2/login")
      } else {
        startActivity(Intent(this, UserProfileActivity::class.java)
            .putExtra("id", accountManager.account()!!.userId.toString()))
      }
    }
  }

  /**
   * setup tabs
   */
  private fun setupTabs() {
    val commonNavigator = CommonNavigator(this).apply {
      adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
          // Must equal the number of entries in fragments.
          return 2
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
          val titleView = ScaleTransitionPagerTitleView(context).apply {
            text = if (i == 0) "推荐" else "动态"
            textSize = 24f

            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            normalColor = Color.parseColor("#99ffffff")
            selectedColor = Color.parseColor("#ffffff")
            // Moves the indicator at once, then selectTab may move it back if the switch is
            // refused.
            switchChangeListener(this) {
              navigatorHelper.handlePageSelected(i)
              selectTab(i)
            }
          }
          // Set on the title container each time a title is built; dividers go only between
          // titles, and DividerDrawable's negative width draws the two titles together.
          titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
          titleContainer.dividerDrawable = DividerDrawable(context)
          return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
          // No indicator is drawn; the selected tab shows only through the title's scale and
          // colour.
          return null
        }
      }
    }
    tabLayout.navigator = commonNavigator
    navigatorHelper.attachMagicIndicator(tabLayout)
    // Marks tab 0 without animation before its fragment is added by selectTab(0).
    navigatorHelper.handlePageSelected(0, false)

    selectTab(0)
  }

  /**
   * select the tab with the new position
   */
  private fun selectTab(newPosition: Int) {
    // A logged-out user on the timeline tab gets the login screen, and the current tab stays.
    if (newPosition == 1 && !accountManager.isLogin()) {
      route("ssr://oauth2/login")
      // Undoes the handlePageSelected(1) from the title click, without animation.
      navigatorHelper.handlePageSelected(currentPosition, false)
      return
    }
    // Only updated once the new tab is actually going to be shown.
    currentPosition = newPosition
    // The video tab plays full screen under the tabs and the avatar; the timeline starts below them.
    findViewById<View>(R.id.content).setPadding(0, if (newPosition == 1) avatarRL.bottom else 0, 0, 0)
    // Hides every other added fragment, then shows the target if it is already added, or adds it
    // otherwise. Each fragment is therefore added at most once and keeps its state. Example: the
    // first switch from 0 to 1 hides 0 and adds 1; switching back hides 1 and shows 0.
    supportFragmentManager.beginTransaction().let {
      fragments.forEachIndexed { index, fragment ->
        if (newPosition != index && fragment.isAdded) {
          it.hide(fragment)
        }
      }
      if (fragments[newPosition].isAdded) {
        it.show(fragments[newPosition])
      } else {
        it.add(R.id.content, fragments[newPosition])
      }
      // Commits even after the activity state has been saved, at the risk of this change being
      // lost on restore.
      it.commitAllowingStateLoss()
    }
    //Tab点击事件统计
    when(newPosition) {
      0 -> {
        RxBus.get().post(RecommendTabSelectedEvent())
      }
      // Inside this branch newPosition is 1, so the click is tracked and only
      // HomeTabChangedEvent(1) is posted.
      1 -> {
        page.trackClickEvent(this, "FollowTimelinePageTabClick")
        if (newPosition == 0) {
          RxBus.get().post(RecommendTabSelectedEvent())
        }
        if (newPosition == 0) {
          RxBus.get().post(HomeTabChangedEvent(0))
        } else {
          RxBus.get().post(HomeTabChangedEvent(1))
        }
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The player gets the back key first; the exit rule runs only when there is no handler or
      // its onBackPressed returns false.
      if (exoPlayerHelper.backPressHandler() != null) {
        if (!exoPlayerHelper.backPressHandler().onBackPressed()) {
          exitOnDoubleBack()
        }
      } else {
        exitOnDoubleBack()
      }
      // The back key is always consumed, so the activity never finishes through the default back
      // handling.
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  private fun exitOnDoubleBack() {
    // Example: with lastBackPressTime at 0, a press at 10000 ms shows the toast and stores 10000.
    // A press at 11500 ms (1500 apart) exits, while one at 12500 ms shows the toast again.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
      lastBackPressTime = System.currentTimeMillis()
    } else {
      // The player is released and app_end is logged before System.exit ends the whole process.
      VideoPlayerManager.get().release()
      EventTracker.with(this).onEvent("app_end", "app_end")
      System.exit(0)
    }
  }

  private fun startVideoCreation() {
    // Recording starts only when no upload is running; request code 3 is handed to the permission
    // fragment.
    if (PullService.isIdle()) {
      PermissionRequestFragment.newInstance(3)
          .show(supportFragmentManager, "home")
    } else {
      showToast("有作品正在上传，等待完成后再继续创作鸭")
    }
  }

  override fun onResume() {
    super.onResume()
    //获取用户头像
    if (accountManager.isLogin()) {
      // Read again on every resume, so an avatar changed after login or in the profile screen
      // appears on return. If the user is logged out or no avatar is cached, the previous image
      // stays.
      val cacheAdapter = storage.userCache().cacheOf(UserAccount::class.java)
      val userAccount = cacheAdapter.get("account_cache_key").orNull()
      if (userAccount != null) {
        if (!userAccount.avatar.isNullOrEmpty()) {
          // The avatar is decoded at a 24 dp square.
          val size = dp2px(24)
          userAvatarView.loadImage(userAccount.avatar, size, size)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The push plugin gets start and stop callbacks matching this activity's own.
    pushInterface.onStart(this)
  }

  override fun onStop() {
    super.onStop()
    pushInterface.onStop(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    ImmersionBar.with(this).destroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The share SDK receives every result, whatever its request or result code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        3 -> {
          startVideoCreation()
        }
        // Results for 10001 reach the push plugin only when they are RESULT_OK.
        10001 -> pushInterface.onActivityResult(this, requestCode, resultCode, data)
      }
    }
  }

  companion object
}
