/*
 * A required list of users whose id, name and avatar may each be null.
 */
package com.lanratro.android.data.api.model.explore

/** The explore page's user section: authors with their id, name and avatar. */
data class ExploreUserModel(val dataList: List<User>) : ExploreItem() {
  data class User(val id: String?, val nickName: String?, val avatar: String?)
}
