/*
 * Hosts the three home pages as fragments behind a tab bar, keeping one fragment per HomeTab and
 * showing or hiding them rather than replacing them. Tabs are built in HomeTab.values() order, so
 * a tab position indexes that array directly. The selection listener drives fragment switching,
 * tab background, status-bar styling and analytics. Choosing the account tab while logged out
 * opens a login URL with request code 1 instead, and onActivityResult either shows that page or
 * returns to the tab held in selectedTabIndex. While resumed, an RxBus subscription shows or hides
 * the tab container.
 */
package com.lanratro.android.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.lanratro.android.R
import com.lanratro.android.commons.storage.StorageManager
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.LoginEvent
import com.lanratro.android.event.LogoutEvent
import com.lanratro.android.ui.HomeTabUrls
import com.lanratro.android.ui.account.ProfileFragment
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.channel.ChannelFragment
import com.lanratro.android.ui.player.FeedListFragment
import com.lanratro.android.ui.player.PlayerModule
import com.lanratro.android.utils.Analytics
import com.lanratro.android.utils.TabLayoutHelper
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.dp2px
import com.lanratro.android.utils.getStatusBarHeight
import com.lanratro.android.utils.openUrl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class HomeActivity : BaseActivity() {

    companion object

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var settings: StorageManager

    private val tabLayout: TabLayout by bindView(R.id.tabLayout)
    private val tabContainer: View by bindView(R.id.tabLayout_container)

    /**
     * Holds the RxBus subscription made in onResume; it is cleared in onPause, so each resume
     * starts a single fresh subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onTabUnselected, so after a switch it holds the tab that was left; onActivityResult
     * goes back there when login is cancelled from the account tab.
     */
    private var selectedTabIndex: Int = 0

    /**
     * Read through pageFromName after HomeActivityIntentBinder.bind; null or an unknown name
     * yields the home page.
     */
    @JvmField
    var pageUrl: String? = null

    /**
     * getCurrentPage indexes HomeTab.values() by the selected position, which matches because
     * setupTabs adds the tabs in that same order.
     */
    private val pageSwitcher = object {

        fun getCurrentPage() = HomeTab.values()[tabLayout.selectedTabPosition]

        fun selectPage(page: HomeTab) {
            tabLayout.getTabAt(page.index)?.select()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        HomeActivityIntentBinder.bind(this)
        setupTabs()
        animateTabContainerIn()
        TabLayoutHelper.setUpIndicatorWidth(tabLayout, dp2px(30), dp2px(30))
    }

    override fun onResume() {
        super.onResume()
        // A PlayerModule event shows the tab container and a LoginEvent hides it; any other event
        // is ignored.
        RxBus.get()
            .toFlowable()
            .subscribe { o ->
                if (o is PlayerModule) {
                    showTabContainerView()
                } else if (o is LoginEvent) {
                    hideTabContainerView()
                }
            }
            .addTo(disposables)

        // Restores the status-bar styling of the current tab each time the activity resumes.
        applyStatusBarStyle(pageSwitcher.getCurrentPage().index)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The binder reads getIntent(), so the new intent replaces the old one first.
        intent?.let { setIntent(it) }
        HomeActivityIntentBinder.bind(this)
        pageSwitcher.selectPage(pageFromName(pageUrl))
    }

    private fun setupTabs() {
        // Tabs are added unselected, so no listener fires while they are built.
        HomeTab.values()
            .forEachIndexed { index, homeTab ->
                tabLayout.addTab(createTab(homeTab), index, false)
            }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchPage(HomeTab.values()[tab.position])
                updateTabBackground(tab.position)
                applyStatusBarStyle(tab.position)
                (tab.customView as TextView).typeface = Typeface.DEFAULT_BOLD
                //数据埋点
                Analytics.track("tab_click", listOf("ssr_url" to HomeTabUrls.getTabUrl(tab.position).toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).typeface = Typeface.DEFAULT
                selectedTabIndex = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting the home tab posts a LogoutEvent on the RxBus; reselecting any other
                // tab does nothing.
                if (HomeTab.values()[tab.position] == HomeTab.HOME) {
                    RxBus.get()
                        .post(LogoutEvent())
                }
            }
        })

        // Runs after the listener is attached, so selecting the initial tab shows its fragment and
        // styles the window; with pageUrl null or unknown this is HomeTab.HOME.
        pageSwitcher.selectPage(pageFromName(pageUrl))
    }

    /**
     * For example "channel" gives CHANNEL and "my" gives ACCOUNT, while null, "homepage" or any
     * other text gives HOME.
     */
    fun pageFromName(name: String?): HomeTab {
        return when (name) {
            "homepage", null -> HomeTab.HOME
            "channel" -> HomeTab.CHANNEL
            "my" -> HomeTab.ACCOUNT
            else -> HomeTab.HOME
        }
    }

    private fun createTab(homeTab: HomeTab): TabLayout.Tab {
        val tab = tabLayout.newTab()
        val tabCustom =
            layoutInflater.inflate(homeTab.layoutRes, tabLayout, false) as TextView
        tabCustom.text = homeTab.title
        tabCustom.tag = homeTab.layoutRes
        tab.customView = tabCustom
        return tab
    }

    private fun switchPage(tab: HomeTab) {
        // A logged-out user choosing the account tab gets the login screen with request code 1
        // instead of the profile fragment; the tab stays selected until onActivityResult resolves
        // it.
        if (!accountManager.isLoggedIn() && tab == HomeTab.ACCOUNT) {
            openUrl("ssr://oauth2/login", 1)
        } else {
            showFragment(tab)
        }
    }

    private fun updateTabBackground(position: Int) {
        // Position 0 gets a transparent bar, matching the transparent status bar that
        // applyStatusBarStyle sets for the same position.
        val background = if (position == 0) {
            Color.TRANSPARENT
        } else {
            resources.getColor(R.color.colorPrimary)
        }
        tabLayout.setBackgroundColor(background)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the login started in switchPage. On success the fragment of the
        // still-selected tab is shown. On cancel, if the account tab is selected, the previous tab
        // is selected again, which switches the page through the listener.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                showFragment(pageSwitcher.getCurrentPage())
            } else {
                if (pageSwitcher.getCurrentPage() == HomeTab.ACCOUNT) {
                    pageSwitcher.selectPage(HomeTab.values()[selectedTabIndex])
                }
            }
        }
    }

    private fun showFragment(tab: HomeTab) {
        val fragment = findOrCreateFragment(tab)
        // Skips the transaction when the fragment is already visible. Otherwise every other added
        // fragment is hidden, and this one is shown if already added or added under its tag so
        // later lookups by tag find it.
        if (fragment != null && !fragment.isVisible) {
            val transaction = supportFragmentManager.beginTransaction()

            hideOtherFragments(supportFragmentManager, transaction, tab)

            if (fragment.isAdded) {
                transaction.show(fragment)
                // userVisibleHint mirrors show and hide: true here, false in hideOtherFragments.
                fragment.userVisibleHint = true
            } else {
                transaction.add(R.id.content, fragment, tab.fragmentTag())
            }
            transaction.commit()
        }
    }

    private fun findOrCreateFragment(tab: HomeTab): Fragment? {
        // Looks up by tag first, so an existing fragment, including one the fragment manager
        // restored, is reused; a new instance is built only when none is found.
        var fragment = supportFragmentManager.findFragmentByTag(tab.fragmentTag())
        if (fragment == null) {
            fragment = when (tab) {
                HomeTab.HOME -> FeedListFragment.newInstance(false, -1L, emptyList(), -1)
                HomeTab.CHANNEL -> ChannelFragment.newInstance()
                HomeTab.ACCOUNT -> ProfileFragment.newInstance()
            }
        }
        return fragment
    }

    private fun hideOtherFragments(
        fm: FragmentManager,
        transaction: FragmentTransaction,
        tab: HomeTab
    ) {
        HomeTab.values()
            .filter { it != tab }
            .forEach {
                val fragment = fm.findFragmentByTag(it.fragmentTag())
                if (fragment != null && fragment.isAdded) {
                    fragment.userVisibleHint = false
                    transaction.hide(fragment)
                }
            }
    }

    private fun HomeTab.fragmentTag(): String {
        // Used as the fragment tag by showFragment, findOrCreateFragment and hideOtherFragments,
        // so all three agree on which fragment belongs to which tab.
        return this.toString()
    }

    private fun applyStatusBarStyle(position: Int) {
        val contentView = findViewById<View>(android.R.id.content)
        val lp = contentView.layoutParams as LinearLayout.LayoutParams
        // Position 0 draws under a transparent status bar with the content's top margin at 0.
        // Other positions use colorPrimaryDark and, on Lollipop and later, push the content down
        // by the status-bar height.
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                //透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //设置当前window的状态栏颜色
                val decorView = window.decorView
                // Lets the layout extend behind the status bar, which is why the top margin is set
                // to 0 below.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            lp.topMargin = 0
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //取消透明状态栏 FLAG_TRANSLUCENT_STATUS
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                //设定状态栏的颜色
                window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
                val contentView = findViewById<View>(android.R.id.content)
                val lp = contentView.layoutParams as LinearLayout.LayoutParams
                // Offsets the content below the status bar, since the layout-fullscreen flag set
                // for position 0 is not cleared in this branch.
                lp.topMargin = getStatusBarHeight()
            }
        }
    }

    private fun showTabContainerView() {
        tabContainer.visibility = View.VISIBLE
    }

    private fun hideTabContainerView() {
        tabContainer.visibility = View.GONE
    }

    private fun animateTabContainerIn() {
        // Animates the tab container to zero translation and full opacity over 200 ms.
        tabContainer.animate()
            .translationY(0f)
            .setDuration(200L)
            .alpha(1f)
            .start()
    }

    override fun onBackPressed() {
        // Back from any other tab returns to the home tab first; only on the home tab does back
        // leave the activity.
        if (pageSwitcher.getCurrentPage() != HomeTab.HOME) {
            pageSwitcher.selectPage(HomeTab.HOME)
        } else {
            super.onBackPressed()
        }
    }
}
