@file:JvmName("StringExtensions")

package com.lanratro.android.commons.util

/** The value, or the default when it is null or empty. */
fun String?.orDefault(default: String): String = StringUtils.orDefault(this, default)
