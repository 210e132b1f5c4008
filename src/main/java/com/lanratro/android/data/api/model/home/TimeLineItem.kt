package com.lanratro.android.data.api.model.home

/** An item of the following timeline, told apart by its JSON type ("FEED": [TimeLineFeedTypeModel]). */
abstract class TimeLineItem
