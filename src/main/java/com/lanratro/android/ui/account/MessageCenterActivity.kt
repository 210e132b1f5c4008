/*
 * Shows the user's notices in a paged list with a system-notice header and lets the user reply to
 * a notice's comment through a popup. onCreate builds the views and adapter first, then starts the
 * first fetch, because the fetch callbacks write to the adapter. Every fetch goes through
 * fetchNoticePage, which also requests the system notice. The adapter's footer events drive paging
 * and retries: showing the "more" footer loads the next page, and clicking the error footer
 * resumes loading. Tapping a row opens the shared AddCommentPopup, and a submitted reply goes to
 * replyToComment.
 */
package com.lanratro.android.ui.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.lanratro.android.R
import com.lanratro.android.commons.cache.ACache
import com.lanratro.android.config.AppConfig
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.NoticeListBean
import com.lanratro.android.data.api.model.account.SystemNotice
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.base.BaseActivity
import com.lanratro.android.ui.comment.AddCommentPopup
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.subscribeApi
import java.util.Random
import javax.inject.Inject

class MessageCenterActivity : BaseActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var dataManager: AccountManager

    private lateinit var addCommentPopup: AddCommentPopup

    private lateinit var adapter: NoticeAdapter

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val recycler: EasyRecyclerView by bindView(R.id.recycler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        initViews()
        // initViews must run first, because the fetch callbacks use the lateinit adapter.
        fetchNotices()
        // Opening this screen clears the app's new-message flag.
        appConfig.setHasNewMessage(false)
        appComponent().pageTracer().reportPageCreated(this)
    }

    override fun onResume() {
        super.onResume()
        appComponent().pageTracer().reportPageShown(this, "ssr://my/message_center", "")
    }

    private fun initViews() {
        toolbar.background = ColorDrawable(resources.getColor(R.color.colorPrimaryDark))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.title = "消息通知"
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        recycler.setLayoutManager(LinearLayoutManager(this))
        adapter = NoticeAdapter(this)
        recycler.setAdapterWithProgress(adapter)

        // The full-screen error view appears only when the list is empty, so clicking it restarts
        // with a first-page load.
        recycler.errorView.setOnClickListener {
            recycler.showProgress()
            fetchNotices()
        }
        recycler.setRefreshListener {
            fetchNotices()
        }

        adapter.setMore(R.layout.view_more, object : com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreClick() {
            }

            // Reaching the end of the list shows the "more" footer, which requests the next page.
            override fun onMoreShow() {
                loadMoreNotices()
            }
        })
        adapter.setNoMore(R.layout.view_new_no_more)
        adapter.setError(R.layout.view_more_error,
            object : com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener {
                override fun onErrorClick() {
                    // pauseMore shows this error footer after a failed page, and resumeMore
                    // retries loading.
                    adapter.resumeMore()
                }

                override fun onErrorShow() {
                }
            }
        )
        adapter.setOnItemClickListener(object : com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Only notices that carry a comment open the reply popup; clicks on other rows do
                // nothing.
                if ((adapter.getItem(position) as NoticeListBean).data?.comment != null) {
                    addCommentPopup.show(toolbar,
                        (adapter.getItem(position) as NoticeListBean)
                            .data?.comment?.commentId,
                        (adapter.getItem(position) as NoticeListBean)?.data?.author?.nickName,
                        position)
                }
            }
        })
        // If the cached list has entries, one is picked at random to replace this fallback. With 3
        // entries, nextInt(3) gives an index from 0 to 2.
        var defaultComment = "友善发言的人都会有好运哦"
        val tempArrayList = ACache.get(this)
            .getAsObject("key_default_comment") as ArrayList<String>?
        if (tempArrayList != null && tempArrayList.isNotEmpty()) {
            val index = Random().nextInt(tempArrayList.size)
            defaultComment = tempArrayList[index]
        }
        addCommentPopup = AddCommentPopup(this, defaultComment, false, object :
            AddCommentPopup.OnCommentListener {
            override fun onSubmitComment(commentId: Long?, content: String, position: Int) {
                // The id is forced non-null here, so a popup opened without a commentId throws on
                // submit.
                replyToComment(commentId!!, content)
            }

            override fun onCancel() {
            }

            override fun onTargetSelected(target: String?, targetId: String?, author: String?) {
            }

            override fun onMention(name: String?, commentId: String?) {
            }
        })
    }

    private fun fetchNotices() {
        fetchNoticePage()
    }

    // Pages by the id of the last loaded notice
    private fun loadMoreNotices() {
        // With an empty list this passes null, which behaves like a first-page load and clears the
        // list.
        fetchNoticePage(if (adapter.getCount() > 0) (adapter.getItem(adapter.getCount() - 1) as NoticeListBean).data?.id else null)
    }

    private fun replyToComment(commentId: Long, content: String) {
        apiService.createComment(commentId.toString(), "COMMENT", content)
            .applySchedulers()
            .subscribeApi({
                addCommentPopup.dismissPopup()
                AppUtils.showToast(this, "回复成功")
            }, {
                // Only errors that carry a message are shown; other failures leave the popup open
                // with no feedback.
                if (it is ApiError.ApiErrorMessage) {
                    AppUtils.showToast(this, it.errorMessage)
                }
            })
    }

    // A null id loads the first page and replaces the list
    private fun fetchNoticePage(id: Long? = null) {
        apiService.findNoticeList(id)
            .applySchedulers()
            .subscribeApi({
                // The list is cleared only when the response arrives, so the old rows stay visible
                // during a refresh.
                if (id == null) {
                    adapter.clear()
                }
                adapter.addAll(it.notices)
            }, {
                // If rows are already shown, only the footer switches to its error state;
                // otherwise the whole list is replaced by the error view.
                if (adapter.getCount() > 0) adapter.pauseMore() else recycler.showError()
            })

        // The system notice is requested on every page load, including load-more, and runs
        // separately from the list request.
        apiService.findNoticeSys()
            .applySchedulers()
            .subscribeApi({
                // The header is added only once, so later loads and refreshes do not stack
                // duplicate headers.
                if (adapter.getHeaderCount() == 0) {
                    setSystemNotice(it)
                }
            }, {
                if (adapter.getHeaderCount() >= 0) {
                    adapter.removeAllHeader()
                }
            })
    }

    private fun setSystemNotice(notice: SystemNotice) {
        adapter.addHeader(object : com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup): View {

                // The header view is built here, when the adapter creates the header, and captures
                // this notice's avatar, text and link.
                val noticeSysView = LayoutInflater.from(this@MessageCenterActivity)
                    .inflate(R.layout.item_notice_system, parent, false)

                val container_ll =
                    noticeSysView.findViewById<LinearLayout>(R.id.container_ll)
                val noticeSysContent = noticeSysView.findViewById<TextView>(R.id.noticeSysContent)

                val avatar =
                    noticeSysView.findViewById<SimpleDraweeView>(R.id.avatar)
                avatar.setImageURI(notice.avatar)
                noticeSysContent.setText(notice.content)
                container_ll.setOnClickListener {
                    // Tapping the header opens the notice's link in the in-app web view.
                    AppUtils.toWebView(this@MessageCenterActivity, notice.link)
                }
                return container_ll
            }

            override fun onBindView(view: View?) {
            }
        })

        // Makes the list redraw with the new header.
        adapter.notifyDataSetChanged()
    }
}
