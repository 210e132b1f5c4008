package com.lanratro.android.data.api.model.explore

/** A page of the explore page's sections. */
data class ExploreResp(val classificationList: List<ExploreItem>?)
