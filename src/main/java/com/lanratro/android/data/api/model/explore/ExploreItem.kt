package com.lanratro.android.data.api.model.explore

/**
 * A section of the explore page, told apart by its JSON type: "BANNER" ([ExploreBannerModel]),
 * "USER" ([ExploreUserModel]), "CHANNEL" ([ExploreChannelModel]) or "RANKING"
 * ([ExploreRankingModel]).
 */
abstract class ExploreItem
