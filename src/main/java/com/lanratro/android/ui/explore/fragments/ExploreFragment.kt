/*
 * Shows the explore feed as a pull-to-refresh list. loadExplore fetches one page through
 * ApiService, flattens the response's sections into typed rows and hands them to
 * ExploreMultipleAdapter. onActivityCreated sets up the views, starts the first load and
 * subscribes to RxBus; follow, login, logout and explore-refresh events each restart the load from
 * page 0. The four service fields are lateinit and must be assigned before onActivityCreated,
 * because setupViews reads appConfig and passes the other three to the adapter. A failed request
 * shows a tappable error view that retries the load.
 */
package com.lanratro.android.ui.explore.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.barlibrary.ImmersionBar
import com.lanratro.android.R
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.explore.ExploreBannerModel
import com.lanratro.android.data.api.model.explore.ExploreChannelModel
import com.lanratro.android.data.api.model.explore.ExploreRankingModel
import com.lanratro.android.data.api.model.explore.ExploreUserModel
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.ExploreRefreshEvent
import com.lanratro.android.event.FollowChangedEvent
import com.lanratro.android.event.LoginStateEvent
import com.lanratro.android.event.LogoutEvent
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.ExploreActivity
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.explore.ItemDataPair
import com.lanratro.android.ui.explore.adapters.ExploreMultipleAdapter
import com.lanratro.android.ui.widget.loadmore.CustomLoadMoreView
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ExploreFragment : FishFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var apiService: ApiService
    lateinit var accountManager: AccountManager
    lateinit var spider: Spider
    lateinit var appConfig: AppConfig

    private val recyclerView by bindView<RecyclerView>(R.id.recycler_view)
    private val swipeRefreshLayout by bindView<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val exploreName by bindView<TextView>(R.id.fragment_explore_name)

    private lateinit var adapter: ExploreMultipleAdapter
    private lateinit var errorView: View
    /**
     * This is the page that loadExplore requests. refreshData resets it to 0 before each full
     * reload.
     */
    private var pageIndex = 0
    /**
     * Holds the RxBus subscription. onDestroyView clears it, and observeEvents fills it again the
     * next time the view is set up.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(): ExploreFragment{
            return ExploreFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_explore_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews must run first. refreshData touches swipeRefreshLayout and the lateinit
        // adapter, which would throw UninitializedPropertyAccessException if it were still unset.
        setupViews()
        refreshData()
        observeEvents()
    }

    private fun observeEvents() {
        // Follow, login, logout and explore-refresh events all trigger a full reload. The
        // subscription is kept in disposables and cleared when the view is destroyed.
        RxBus.get().toFlowable()
            .subscribe(Consumer {
                // Any other event type on the bus falls through the when and is ignored.
                when (it) {
                    is FollowChangedEvent -> onRefresh()
                    is LoginStateEvent -> onRefresh()
                    is LogoutEvent -> onRefresh()
                    is ExploreRefreshEvent -> onRefresh()
                }
            }).apply { disposables.add(this) }
    }


    private fun setupViews() {
        ImmersionBar.setTitleBar(activity, exploreName)
        // The two checks run in order, so when the host is ExploreActivity the title is shown even
        // if the config hides it.
        if (appConfig.isExploreNameHidden()) {
            exploreName.visibility = View.INVISIBLE
        }
        if (activity is ExploreActivity) {
            exploreName.visibility = View.VISIBLE
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ExploreMultipleAdapter(requireContext(), null, accountManager, spider, apiService)
        recyclerView.adapter = adapter
        adapter.setLoadMoreView(CustomLoadMoreView())
        // The list's parent is passed only to give the view layout params; attach is false. The
        // view is shown later through setEmptyView when a load fails.
        errorView = layoutInflater.inflate(R.layout.view_error, recyclerView.parent as ViewGroup,false)
        errorView.setOnClickListener { refreshData() }
        adapter.setOnLoadMoreListener(LoadMoreListener, recyclerView)
    }

    override fun onRefresh() {
        refreshData()
    }

    private object LoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {

        }
    }

    private fun refreshData() {
        swipeRefreshLayout.isRefreshing = true
        pageIndex = 0
        loadExplore()
    }

    fun loadExplore() {
        // Both the success and the error callbacks stop the refresh spinner, so the spinner stops
        // whichever way the request ends.
        apiService.getExplore(pageIndex).applySchedulers()
            .subscribeApi({
                val newData = mutableListOf<MultiItemEntity>()

                // The first pass adds one header row per section, coded 0 for banner, 1 for user,
                // 2 for channel and 3 for ranking. Items of any other type are skipped.
                // classificationList must be non-null, or this line throws.
                it.classificationList!!.forEach { item ->
                    when (item) {
                        is ExploreBannerModel -> newData.add(ItemDataPair(item, 0))

                        is ExploreUserModel -> newData.add(ItemDataPair(item, 1))

                        is ExploreChannelModel -> newData.add(ItemDataPair(item, 2))

                        is ExploreRankingModel -> {
                            newData.add(ItemDataPair(item, 3))
                        }
                    }
                }

                // Ranking feeds are appended after all section items
                val rankingList = ArrayList<Feed>()
                // Worked example: a banner, a ranking with 3 feeds and a channel give rows typed
                // 0, 3, 2, 4, 4, 4.
                it.classificationList!!.forEach { item ->
                    when (item) {
                        is ExploreRankingModel -> {
                            rankingList.addAll(item.dataList)
                            item.dataList.forEach { feed ->
                                newData.add(ItemDataPair(feed, 4))
                            }

                        }
                    }
                }

                // The same feeds also go to the adapter as one flat list. They are set before
                // setNewData replaces every row.
                adapter.setRankingFeeds(rankingList)
                adapter.setNewData(newData)
                swipeRefreshLayout.isRefreshing = false
                // Marks loading as finished with no further pages. Passing false keeps the
                // end-of-list view visible instead of hiding it.
                adapter.loadMoreEnd(false)

            }, {
                swipeRefreshLayout.isRefreshing = false
                // BaseQuickAdapter shows this view only while it has no rows. Tapping it runs
                // refreshData again.
                adapter.setEmptyView(errorView)
            })
    }

    override fun onDestroyView() {
        // Using clear rather than dispose leaves the container reusable, so observeEvents can add
        // a new subscription when the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }
}
