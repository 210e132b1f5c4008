/*
 * data is untyped, so whoever renders the row casts it according to type, and a mismatch fails at
 * that cast.
 */
package com.lanratro.android.ui.explore

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a multi-type list: the row's [data] and its view [type], by which the adapter picks
 * the row's layout.
 */
class ItemDataPair(val data: Any, val type: Int) : MultiItemEntity {

  override fun getItemType(): Int = type
}
