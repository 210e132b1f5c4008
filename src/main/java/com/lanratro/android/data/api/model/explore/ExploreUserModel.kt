package com.lanratro.android.data.api.model.explore

/** The explore page's user section: authors with their name and avatar. */
data class ExploreUserModel(val dataList: List<User>) : ExploreItem() {
  data class User(val nickName: String?, val avatar: String?)
}
