package com.lanratro.android.data.api.model

/** A page of the reader's notices, newest first. */
data class NoticeListResp(val notices: List<NoticeListBean>)
