/*
 * Shows the logged-in user's profile through a child ProfileFragment and forwards pending refresh
 * signals when this page becomes visible. The child is created in onActivityCreated only when an
 * account is logged in, and with no account profileFragment stays null and the visibility handler
 * does nothing. The three flags live in the companion object and are shared by all instances.
 * setNeedRefreshFollow and setNeedRefresh set the follow flag, and the next visible hint with a
 * profile child posts the matching RxBus event and clears that flag.
 */
package com.lanratro.android.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanratro.android.FragmentInjector
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.account.Account
import com.lanratro.android.event.FeedRefreshEvent
import com.lanratro.android.event.LoginChangedEvent
import com.lanratro.android.event.ProfileChangedEvent
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.account.ProfileFragment
import com.lanratro.android.ui.base.FishFragment

import javax.inject.Inject

class HomeProfileFragment : FishFragment(), AccountManager.AccountChangeListener {

  @Inject lateinit var accountManager: AccountManager

  @Inject lateinit var spider: Spider

  /**
   * Null until onActivityCreated runs while logged in, and both later uses check it for null
   * first.
   */
  private var profileFragment: ProfileFragment? = null

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    FragmentInjector.inject(this)
  }


  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_home_profile, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Paired with the removal in onDestroy.
    accountManager.addAccountChangeListener(this)
    spider.pageTracer().reportPageCreated(this)
    spider.pageTracer().reportPageShown(this, "ssr://home?index=my", "")


    if (accountManager.isLoggedIn()) {
      // Relies on account() being non-null whenever isLoggedIn() is true, since the !! throws
      // otherwise.
      profileFragment = ProfileFragment.newInstance(accountManager.account()!!.userId.toString(), false)
      childFragmentManager.beginTransaction().replace(R.id.content, profileFragment!!).commit()
    }
  }


  override fun onDestroy() {
    accountManager.removeAccountChangeListener(this)
    super.onDestroy()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser && profileFragment != null) {
      spider.pageTracer().reportPageShown(this, "ssr://home?index=my", "")
      profileFragment!!.onPageVisible()

      // Each flag is cleared before its event is posted, so one setting produces one event even if
      // visibility toggles again.
      if (needRefreshFollow) {
        needRefreshFollow = false
        RxBus.get().post(FeedRefreshEvent())
      }

      if (needRefreshProfile) {
        needRefreshProfile = false
        RxBus.get().post(ProfileChangedEvent())
      }
      if (needRefreshLogin) {
        needRefreshLogin = false
        RxBus.get().post(LoginChangedEvent())
      }
    }
  }

  override fun onAccountChanged(oldAccount: Account?,
      newAccount: Account?) {
    // Only a non-null new account with an added profile child triggers refreshProfile, and a
    // logout with a null newAccount changes nothing here.
    if (newAccount != null) {
      if (profileFragment != null) {
        if (profileFragment!!.isAdded) {
          profileFragment!!.refreshProfile()
        }
      }
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {

    /**
     * Being in the companion object, it can be set while no HomeProfileFragment exists and is used
     * up by whichever instance next becomes visible with a profile child.
     */
    private var needRefreshFollow: Boolean = false

    private var needRefreshProfile: Boolean = false

    private var needRefreshLogin: Boolean = false

    fun setNeedRefreshFollow(value: Boolean) {
      needRefreshFollow = value
    }

    /** The name the chain's list calls [setNeedRefreshFollow] by (a like changed the liked feeds). */
    fun setNeedRefresh(value: Boolean) = setNeedRefreshFollow(value)

    fun newInstance(): HomeProfileFragment {
      return HomeProfileFragment()
    }
  }
}
