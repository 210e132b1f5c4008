package com.lanratro.android.ui.widget

import android.content.Context
import android.database.DataSetObserver
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A ViewPager whose pages go round: with more than one page, a copy of the last page stands
 * before the first and a copy of the first after the last; when a swipe settles on a copy, the
 * pager moves without animation to the real page, so swiping on never ends.
 */
class LoopViewPager @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {

  init {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrollStateChanged(state: Int) {
        val loopAdapter = adapter as? LoopPagerAdapter ?: return
        if (state == ViewPager.SCROLL_STATE_IDLE && loopAdapter.isLooping()) {
          val realCount = loopAdapter.adapter.count
          when (currentItem) {
            0 -> setCurrentItem(realCount, false)
            realCount + 1 -> setCurrentItem(1, false)
          }
        }
      }
    })
  }

  override fun setAdapter(adapter: PagerAdapter?) {
    val loopAdapter = adapter?.let { LoopPagerAdapter(it) }
    super.setAdapter(loopAdapter)
    if (loopAdapter != null && loopAdapter.isLooping()) {
      setCurrentItem(1, false)
    }
  }

  /** Shows the pages of [adapter] with one copy at each end; page i of the pager is real page i - 1. */
  private class LoopPagerAdapter(val adapter: PagerAdapter) : PagerAdapter() {

    init {
      // A change that the wrapped adapter announces is passed on, so the pager sees the new count.
      adapter.registerDataSetObserver(object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()
      })
    }

    fun isLooping(): Boolean = adapter.count > 1

    private fun toRealPosition(position: Int): Int {
      val realCount = adapter.count
      return if (isLooping()) (position - 1 + realCount) % realCount else position
    }

    override fun getCount(): Int = if (isLooping()) adapter.count + 2 else adapter.count

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, toRealPosition(position))

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
      adapter.destroyItem(container, toRealPosition(position), item)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean =
        adapter.isViewFromObject(view, item)
  }
}
