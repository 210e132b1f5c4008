package com.lanratro.android.data.api.model.explore

/** The explore page's channel section; what it shows is read by its row. */
class ExploreChannelModel : ExploreItem()
