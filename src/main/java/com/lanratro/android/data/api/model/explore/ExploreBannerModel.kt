package com.lanratro.android.data.api.model.explore

/** The explore page's banner section; what it shows is read by its row. */
class ExploreBannerModel : ExploreItem()
