package com.lanratro.android.ui.specialmode.activitys

import com.lanratro.android.spider.Spider
import com.lanratro.android.utils.getSpider

/** The page [SecondHomeActivity] tracks its tab clicks on: the app's [Spider]. */
internal val SecondHomeActivity.page: Spider
  get() = getSpider()
