/*
 * onCreateView wires the list's controls to one loader, fetchNotices, which is called with null to
 * restart and with the last notice's id to append. The more footer pages forward, the error footer
 * resumes paging after a failed append, and both the recycler's error view and pull to refresh
 * restart from the first page.
 */
package com.lanratro.android.ui.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lanratro.android.R
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.account.NoticeAdapter
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import javax.inject.Inject

/**
 * The reader's notices (MessageActivity's page), in MessageCenterActivity's list: newest first, the
 * next page when the end shows, pull to refresh, a tap on the error view tries again.
 */
class MessageFragment : FishFragment() {

  @Inject
  lateinit var apiService: ApiService

  private lateinit var recycler: EasyRecyclerView

  private lateinit var adapter: NoticeAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_message, container, false)
    recycler = view.findViewById(R.id.recycler)
    recycler.setLayoutManager(LinearLayoutManager(context))
    adapter = NoticeAdapter(requireContext())
    recycler.setAdapterWithProgress(adapter)
    recycler.errorView.setOnClickListener {
      recycler.showProgress()
      fetchNotices(null)
    }
    recycler.setRefreshListener { fetchNotices(null) }
    adapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
      override fun onMoreShow() {
        // The last loaded notice's id is the cursor: with ids 30 down to 21 shown, the next
        // request passes 21.
        fetchNotices(adapter.getItem(adapter.count - 1).data?.id)
      }

      override fun onMoreClick() {
      }
    })
    adapter.setNoMore(R.layout.view_new_no_more)
    adapter.setError(R.layout.view_more_error, object : RecyclerArrayAdapter.OnErrorListener {
      override fun onErrorShow() {
      }

      override fun onErrorClick() {
        // Tapping the error footer after a failed append resumes the more footer so paging can go
        // on.
        adapter.resumeMore()
      }
    })
    fetchNotices(null)
    return view
  }

  /** A null id loads the first page, which replaces the list; else the page after that notice. */
  private fun fetchNotices(lastId: Long?) {
    apiService.findNoticeList(lastId)
        .applySchedulers()
        .subscribeApi({
          // Only a first-page response clears the list, so a refresh replaces it and later pages
          // append to it.
          if (lastId == null) adapter.clear()
          adapter.addAll(it.notices)
        }, {
          // With notices shown, a failure pauses paging behind the error footer; on an empty list
          // the recycler's error view appears instead.
          if (adapter.count > 0) adapter.pauseMore() else recycler.showError()
        })
  }
}
