@file:JvmName("ViewHolderBind")

package com.lanratro.android.ui.base

import android.support.annotation.IdRes
import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * Kotlin holders' name for [ViewHolderExtensionsKt.bindView]: the child view with [id], looked up
 * in itemView on first access.
 */
fun <V : View> BaseViewHolder.bind(@IdRes id: Int): ReadOnlyProperty<BaseViewHolder, V> =
    ViewHolderExtensionsKt.bindView(this, id)
