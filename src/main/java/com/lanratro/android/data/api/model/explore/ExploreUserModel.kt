package com.lanratro.android.data.api.model.explore

/** The explore page's user section; what it shows is read by its row. */
class ExploreUserModel : ExploreItem()
