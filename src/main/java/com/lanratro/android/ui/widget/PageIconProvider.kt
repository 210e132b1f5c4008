package com.lanratro.android.ui.widget

/** The name later screens use for [IconPagerAdapter] (a Java adapter implements it). */
interface PageIconProvider : IconPagerAdapter
