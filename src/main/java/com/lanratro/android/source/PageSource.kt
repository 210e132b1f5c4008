package com.lanratro.android.source

/** The same enum under the name some screens import. */
typealias PageSource = com.lanratro.android.constant.PageSource
