/*
 * Wraps a focusable PopupWindow around an inflated input layout and keeps the comment id and row
 * of the current reply, which show sets and the send button reads. The closing flag tells the
 * dismiss listener whether dismissPopup closed the popup after a send or the user dismissed it, so
 * only the latter reports onCancel. The listener then resets the flag for the next show. Of the
 * listener's methods, only onSubmitComment and onCancel are called here.
 */
package com.lanratro.android.ui.comment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.lanratro.android.R

/**
 * The input at the bottom of the screen for replying to a comment: [show] opens it for one comment
 * ("回复 author" above an input showing [hint]); "发送" hands the text to the listener with the
 * comment's id and list position; a tap outside or back closes it ([OnCommentListener.onCancel]).
 * The third argument is taken as the callers give it; this popup offers no mentions.
 */
class AddCommentPopup(
  activity: Activity,
  private val hint: String,
  @Suppress("UNUSED_PARAMETER") mentionEnabled: Boolean,
  private val listener: OnCommentListener
) {

  interface OnCommentListener {
    fun onSubmitComment(commentId: Long?, content: String, position: Int)

    fun onCancel()

    fun onTargetSelected(target: String?, targetId: String?, author: String?)

    fun onMention(name: String?, commentId: String?)
  }

  private val view: View = LayoutInflater.from(activity).inflate(R.layout.popup_add_comment, null)
  private val target: TextView = view.findViewById(R.id.comment_target)
  private val input: EditText = view.findViewById(R.id.comment_input)
  /**
   * The last argument makes the window focusable, so the EditText can take keyboard input and back
   * dismisses the popup.
   */
  private val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT, true)
  private var commentId: Long? = null
  private var position = 0
  private var closing = false

  init {
    // A background lets a tap outside close the popup.
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Adjust-resize keeps the input above the soft keyboard instead of letting the keyboard cover
    // it.
    popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    popup.setOnDismissListener {
      if (!closing) listener.onCancel()
      closing = false
    }
    view.findViewById<View>(R.id.comment_send).setOnClickListener {
      // The text is sent as typed, untrimmed and possibly empty; the popup stays open until the
      // caller calls dismissPopup.
      listener.onSubmitComment(commentId, input.text.toString(), position)
    }
  }

  /** Opens the input under [anchor]'s window for replying to [commentId] by [author], row [pos]. */
  fun show(anchor: View, commentId: Long?, author: String?, pos: Int) {
    this.commentId = commentId
    position = pos
    target.text = "回复 ${author ?: ""}"
    input.hint = hint
    // One popup instance serves every comment, so text left from an earlier reply is cleared here.
    input.setText("")
    popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    input.requestFocus()
  }

  /** Closes the input after its text was sent. */
  fun dismissPopup() {
    if (popup.isShowing) {
      closing = true
      popup.dismiss()
    }
  }
}
