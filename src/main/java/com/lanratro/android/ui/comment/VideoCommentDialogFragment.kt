/*
 * Shows one feed's comments in a dialog through an inline RecyclerView adapter over the comments
 * list, which loadComments replaces wholesale. Sending and toggling praise both pass loggedIn
 * first, then call the API service from the app component. A successful send reloads the list; a
 * successful praise change edits the comment in place and rebinds its row. The title shows count,
 * which starts from the argument and only grows. All requests share one CompositeDisposable
 * cleared in onDestroyView, so pending requests are dropped with the view.
 */
package com.lanratro.android.ui.comment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.HotComment
import com.lanratro.android.di.AppComponent
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.subscribeApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * A feed's comments, most praised first: a comment is written and sent, a comment is praised or
 * its praise taken back. Both need a login; logged out they open the login screen.
 */
class VideoCommentDialogFragment : DialogFragment() {

  companion object {
    @JvmStatic
    fun newInstance(feedId: String, count: Int, userId: String?, position: Int): VideoCommentDialogFragment {
      return VideoCommentDialogFragment().apply {
        arguments = Bundle().apply {
          putString("feedId", feedId)
          putInt("count", count)
          putString("userId", userId)
          putInt("position", position)
        }
      }
    }
  }

  private val comments = ArrayList<HotComment>()
  private val disposables = CompositeDisposable()
  private var count = 0
  private lateinit var titleView: TextView
  private lateinit var inputView: EditText

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_video_comment, container, false)
    // arguments!! holds because newInstance always sets a Bundle; a fragment created another way
    // would throw here.
    count = arguments!!.getInt("count")
    titleView = view.findViewById(R.id.comment_title)
    inputView = view.findViewById(R.id.comment_input)
    val list = view.findViewById<RecyclerView>(R.id.comment_list)
    list.layoutManager = LinearLayoutManager(requireContext())
    // adapter is declared further down but, as a property, is built when the fragment is
    // constructed, before onCreateView can run.
    list.adapter = adapter
    view.findViewById<View>(R.id.comment_send).setOnClickListener { send() }
    showCount()
    loadComments()
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  private fun feedId() = arguments!!.getString("feedId")!!

  private fun showCount() {
    titleView.text = "${count} 条评论"
  }

  private fun loadComments() {
    AppComponent.from(requireContext()).apiService().getComments(feedId(), 0)
        .applySchedulers()
        .subscribeApi({
          // Each success replaces the whole list with the reply rather than appending to it.
          comments.clear()
          comments.addAll(it)
          // count never drops below what was loaded: with the argument 5 and 8 comments returned
          // the title says 8, and with 12 and 8 it stays 12.
          count = Math.max(count, it.size)
          showCount()
          adapter.notifyDataSetChanged()
        }, { AppUtils.showToast(requireContext(), it.message ?: "") })
        .addTo(disposables)
  }

  /** Whether the reader is logged in; if not, the login screen opens. */
  private fun loggedIn(): Boolean {
    if (AppComponent.from(requireContext()).userStore().isLoggedIn()) return true
    AppUtils.openUrl(requireActivity(), "ssr://oauth2/login", 1)
    return false
  }

  private fun send() {
    val content = inputView.text.toString().trim()
    // Empty or whitespace-only text sends nothing, and because of the short-circuit the login
    // screen isn't opened for it either.
    if (content.isEmpty() || !loggedIn()) return
    AppComponent.from(requireContext()).apiService().createComment(feedId(), "FEED", content)
        .applySchedulers()
        .subscribeApi({
          // Only a successful result clears the input and bumps count; the reload then raises the
          // title to the larger of count and the list size.
          if (it.result.isSuccess) {
            inputView.setText("")
            count++
            loadComments()
          }
        }, { AppUtils.showToast(requireContext(), it.message ?: "") })
        .addTo(disposables)
  }

  private fun togglePraise(comment: HotComment, position: Int) {
    if (!loggedIn()) return
    val api = AppComponent.from(requireContext()).apiService()
    val praised = comment.hasLiked == true
    val call = if (praised) api.cancelPraise(comment.id.toString(), "COMMENT") else api.praise(comment.id.toString(), "COMMENT")
    call.applySchedulers()
        .subscribeApi({
          if (it.result.isSuccess) {
            comment.hasLiked = !praised
            // A null hasLiked counts as not praised and a null likeCount as 0, so the first praise
            // shows 1; taking back praise from 3 shows 2.
            comment.likeCount = (comment.likeCount ?: 0) + if (praised) -1 else 1
            // Rebinds just this row, which redraws the count and icon from the changed comment
            // object.
            adapter.notifyItemChanged(position)
          }
        }, { AppUtils.showToast(requireContext(), it.message ?: "") })
        .addTo(disposables)
  }

  private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_comment, parent, false)
      return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val comment = comments[position]
      val view = holder.itemView
      view.findViewById<TextView>(R.id.comment_author).text = comment.author?.nickName
      view.findViewById<TextView>(R.id.comment_content).text = comment.content
      view.findViewById<TextView>(R.id.comment_praise_count).text = (comment.likeCount ?: 0).toString()
      view.findViewById<ImageView>(R.id.comment_praise_icon).setImageResource(
          if (comment.hasLiked == true) R.drawable.ic_comment_praise_red else R.drawable.ic_comment_praise_grey)
      view.findViewById<View>(R.id.comment_praise).setOnClickListener {
        // The holder's position is read at tap time rather than at binding, so a row that moved
        // since binding is still addressed correctly.
        togglePraise(comment, holder.adapterPosition)
      }
    }
  }
}
