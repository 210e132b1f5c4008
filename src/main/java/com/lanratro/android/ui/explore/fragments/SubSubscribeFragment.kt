/*
 * Shows a paged, pull-to-refresh list of subscribable topics for one tab and lets the user
 * subscribe to or unsubscribe from each one. Loading goes through the presenter: onRefresh or
 * onLoadMoreRequested sets the page and calls requestSubscribes, and the presenter answers through
 * onDataLoaded or onLoadError. Whether the swipe indicator is spinning is the flag that tells a
 * first-page reload from an appended page. Subscribe toggles call the API directly, patch the
 * row's model and subtitle in place, and post a FollowChangedEvent. Bus login events and the
 * static flag on SubscribeActivity trigger reloads.
 */
package com.lanratro.android.ui.explore.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.channel.SubscribeModel
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.events.FollowChangedEvent
import com.lanratro.android.events.LoginEvent
import com.lanratro.android.events.LoginStateEvent
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.explore.activitys.SubscribeActivity
import com.lanratro.android.ui.explore.presenter.SubscribePresenter
import com.lanratro.android.ui.explore.presenter.SubscribeView
import com.lanratro.android.ui.widget.EmptyView
import com.lanratro.android.ui.widget.FollowButton
import com.lanratro.android.ui.widget.like.LikeSource
import com.lanratro.android.ui.widget.loadmore.CustomLoadMoreView
import com.lanratro.android.utils.ViewStateHelper
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.find
import com.lanratro.android.utils.formatNumber
import com.lanratro.android.utils.getSpider
import com.lanratro.android.utils.openUrl
import com.lanratro.android.utils.setOnClick
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribeApi
import com.lanratro.android.utils.trackLike
import io.reactivex.disposables.CompositeDisposable

class SubSubscribeFragment : FishFragment(), SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.RequestLoadMoreListener, SubscribeView {

  companion object {
    /**
     * Stores the tab name under "extra_tab_name", the key onActivityCreated reads back and sends
     * with every page request.
     */
    fun newInstance(tabName: String): SubSubscribeFragment {
      val fragment = SubSubscribeFragment()

      val data = Bundle()
      data.putString("extra_tab_name", tabName)
      fragment.arguments = data

      return fragment
    }
  }

  /**
   * Assigned from outside the fragment, and it must be set before onAttach runs or the lateinit
   * access throws UninitializedPropertyAccessException; apiService and accountManager likewise
   * must be set before their first use.
   */
  lateinit var presenter: SubscribePresenter

  lateinit var apiService: ApiService
  lateinit var accountManager: AccountManager

  private var tabName: String? = null

  /**
   * Zero-based page index; it is incremented before a load-more request and decremented if that
   * request fails, so a retry asks for the same page.
   */
  private var page = 0
  private lateinit var adapter: BaseQuickAdapter<SubscribeModel, BaseViewHolder>
  /**
   * Rows received since the last refresh; if it is still zero after a response, the empty layout
   * is shown instead of the list.
   */
  private var totalCount: Int = 0

  private val refresh by find<SwipeRefreshLayout>(R.id.refresh)
  private val recycler by find<RecyclerView>(R.id.recycler)
  private val errorView by find<View>(R.id.error_view)
  private val noLoginView by find<View>(R.id.no_login_view)
  private val goLoginBtn by find<TextView>(R.id.go_login_btn)
  private val emptyLayout by find<View>(R.id.empty_layout)
  private val emptyView by find<EmptyView>(R.id.empty_view)

  /**
   * Holds the bus subscription so onDestroyView can drop it.
   */
  private val disposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The presenter stays bound from attach until onDetach releases it.
    presenter.attach(this)
  }

  override fun onDetach() {
    super.onDetach()
    presenter.detach(false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    tabName = arguments?.getString("extra_tab_name")
    initViews()
    // initViews must run first because it creates the adapter and refresh listener that
    // refreshData and onDataLoaded use.
    refreshData()
    observeRxBus()
  }

  private fun observeRxBus() {
    val subscription = RxBus.get()
        .toFlowable()
        .subscribe {
          // Both branches turn the spinner on before reloading, so onDataLoaded replaces the list
          // instead of appending. A LoginEvent reloads only when SubscribeActivity's flag reports
          // a subscription change.
          when (it) {
            is LoginStateEvent -> {
              ViewStateHelper.showOnly(recycler, noLoginView)
              refresh.isRefreshing = true
              onRefresh()
            }
            is LoginEvent -> if (SubscribeActivity.isSubscribed()) {
              refresh.isRefreshing = true
              onRefresh()
            }
          }
        }
    disposables.add(subscription)
  }

  private fun initViews() {
    errorView.setOnClick {
      errorView.visibility = View.GONE
      refreshData()
    }
    goLoginBtn.setOnClick { requireActivity().openUrl("ssr://oauth2/login") }

    recycler.layoutManager = LinearLayoutManager(requireActivity())
    // Tapping a row opens its redirectUrl, and its button toggles the subscription for that item.
    adapter = object : BaseQuickAdapter<SubscribeModel, BaseViewHolder>(R.layout.item_subscriber) {
      override fun convert(helper: BaseViewHolder, item: SubscribeModel) {

        // The subtitle view is captured so toggleSubscribe can rewrite the counts after a
        // successful call without rebinding the row.
        val subTitle = helper.getView<TextView>(R.id.sub_title)
        helper
            .setText(R.id.title, item.name)
            .setText(
                R.id.sub_title,
                formatNumber(item.totalFeedNum) + "人参与   " + formatNumber(
                    item.subscribedCount) + "人订阅"
            )

        helper.getView<SimpleDraweeView>(R.id.image).setImageURI(item.coverUrl)

        helper.itemView.setOnClick {
          requireActivity().openUrl(item.redirectUrl)
        }
        helper.getView<FollowButton>(R.id.subscribe_btn).let {
          it.setSubscribeStatus(item.hasSubscribe)
          it.setOnClick {
            toggleSubscribe(item, it, item.id, subTitle)
          }
        }
      }
    }
    // The adapter calls onLoadMoreRequested when the recycler scrolls to the end of the loaded
    // rows.
    adapter.setOnLoadMoreListener(this, recycler)
    adapter.setLoadMoreView(CustomLoadMoreView("image"))
    recycler.adapter = adapter
    refresh.setOnRefreshListener(this)

    emptyView.setTitle("还没订阅任何话题哦～")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_sub_subscribe, container, false)
  }

  fun toggleSubscribe(
    item: SubscribeModel, subscribeBtn: FollowButton, id: Long,
    subTitle: TextView
  ) {
    // Logged-out users are sent to the login screen and no API call is made.
    if (!accountManager.isLoggedIn()) {
      requireActivity().openUrl("ssr://oauth2/login")
    } else {
      // The button's displayed state, not item.hasSubscribe, decides which request is sent.
      if (subscribeBtn.isSubscribed()) {
// 已订阅，取消订阅
        apiService.cancelSubscribe(id).applySchedulers()
            .subscribeApi({
              if (it.result.isSuccess) {
                // Sets the shared flag to true, as the subscribe branch does; the next
                // onDataLoaded clears it. Example: subscribedCount 12 becomes 11, and the subtitle
                // is rebuilt from the updated model.
                SubscribeActivity.setSubscribed(true)
                subscribeBtn.setSubscribeStatus(false)
                item.hasSubscribe = false
                item.subscribedCount -= 1
                subTitle.text = formatNumber(item.totalFeedNum) + "人参与   " +
                    formatNumber(item.subscribedCount) + "人订阅"
                RxBus.get().post(FollowChangedEvent())
              } else {
                requireContext().showToast("取消订阅失败")
              }
            }, {
              // A server-supplied message is shown as is; any other error falls back to the fixed
              // failure text.
              if (it is ApiError.ApiErrorMessage) {
                requireContext().showToast(it.message)
              } else {
                requireContext().showToast("取消订阅失败")
              }
            })

      } else {
        // 未订阅，请求订阅
        apiService.subscribeMethod(id).applySchedulers()
            .subscribeApi({
              if (it.result.isSuccess) {
                // The like is tracked only after the server confirms the subscription, tagged with
                // the channel-subscription-page source.
                requireContext().getSpider()
                    .trackLike(
                        requireContext(), id.toString(),
                        LikeSource.CHANNEL_SUBSCRIPTION_PAGE.value
                    )
                SubscribeActivity.setSubscribed(true)
                subscribeBtn.setSubscribeStatus(true)
                item.hasSubscribe = true
                item.subscribedCount += 1
                subTitle.text = formatNumber(item.totalFeedNum) + "人参与   " +
                    formatNumber(item.subscribedCount) + "人订阅"
                RxBus.get().post(FollowChangedEvent())
              } else {
                requireContext().showToast("订阅失败")
              }
            }, {
              if (it is ApiError.ApiErrorMessage) {
                requireContext().showToast(it.message)
              } else {
                requireContext().showToast("订阅失败")
              }
            })
      }
    }
  }

  fun refreshData() {
    // The spinner is turned on first so that the answer is treated as a fresh first page.
    refresh.isRefreshing = true
    onRefresh()
  }

  override fun onDataLoaded(data: List<SubscribeModel>) {
    totalCount += data.size
    // Example: on refresh, the rows replace the list and the spinner stops. On load-more, 7 rows
    // (fewer than 10) calls loadMoreEnd so no further pages are requested, while 10 rows calls
    // loadMoreComplete.
    if (refresh.isRefreshing) {
      adapter.setNewData(data)
      refresh.isRefreshing = false
    } else {
      adapter.addData(data)
      if (data.size < 10) {
        adapter.loadMoreEnd()
      } else {
        adapter.loadMoreComplete()
      }
    }
    // Picks between the empty layout and the list from the running total, so an empty first page
    // shows the empty message.
    if (totalCount == 0) {
      ViewStateHelper.showOnly(emptyLayout, errorView, noLoginView, recycler)
    } else {
      ViewStateHelper.showOnly(recycler, errorView, noLoginView, emptyLayout)
    }
    // Clears the flag once a list has arrived, so a later LoginEvent reloads only if another
    // toggle sets it again.
    if (SubscribeActivity.isSubscribed()) {
      SubscribeActivity.setSubscribed(false)
    }
  }

  override fun onLoadMoreRequested() {
    ++page
    requestPage()
  }

  override fun onRefresh() {
    // Both counters are reset before page 0 is requested, so stale totals do not carry into the
    // new list.
    totalCount = 0
    page = 0
    requestPage()
  }

  private fun requestPage() {
    presenter.requestSubscribes(page, tabName)
  }

  override fun onLoadError(message: String) {
    // When logged out, any error shows the login prompt and stops the spinner; page is not rolled
    // back on this path.
    if (!accountManager.isLoggedIn()) {
      ViewStateHelper.showOnly(noLoginView, errorView, recycler, emptyLayout)
      refresh.isRefreshing = false
      return
    }
    if (refresh.isRefreshing) {
      refresh.isRefreshing = false
      ViewStateHelper.showOnly(errorView, noLoginView, recycler, emptyLayout)
    } else {
      // Undoes the increment from onLoadMoreRequested so that the adapter's retry requests the
      // same page again.
      page--
      adapter.loadMoreFail()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() drops the bus subscription but keeps the container usable, so onActivityCreated can
    // subscribe again when the view is recreated.
    disposables.clear()
  }
}
