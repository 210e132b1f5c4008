/*
 * Holds a message-centre notice as plain Kotlin data; only Data.id and Comment.commentId are
 * non-nullable, and their adapters demand them.
 */
package com.lanratro.android.data.api.model

/**
 * One notice of the message centre. Its [Data.comment] is the comment the reader can reply to,
 * written by [Data.author]; [Data.content] is the notice's text.
 */
data class NoticeListBean(val data: Data?) {
  data class Data(val id: Long, val content: String?, val comment: Comment?, val author: Author?)

  data class Comment(val commentId: Long)

  data class Author(val nickName: String?)
}
