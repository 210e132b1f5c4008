/*
 * Binds hobby interest names into clickable text items and tracks a multi-selection by adapter
 * position. Clicks are only forwarded to the registered listener, and the caller decides whether
 * to call toggleSelection. toggleSelection flips the stored state and rebinds that row, and
 * convert then styles the row from that state.
 */
package com.lanratro.android.ui.home

import android.support.v4.content.ContextCompat
import android.util.SparseBooleanArray
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.HobbyInterest
import com.lanratro.android.utils.ImageUtils

class SelectHobbyInterestAdapter constructor(data: MutableList<HobbyInterest>?) :
    BaseQuickAdapter<HobbyInterest, BaseViewHolder>(R.layout.prefect_select_hobby_interest_item, data) {

    /**
     * Must be set before the first click on any row, or reading the lateinit listener throws.
     */
    private lateinit var itemClickListener: OnItemClickListener
    /**
     * Keys are adapter positions, not items, and a position toggled off stays as a key mapped to
     * false.
     */
    private val selectedStates = SparseBooleanArray()
    /**
     * A value of 1 gives unselected rows the white normal background, and any other value uses the
     * default normal background. Changing it does not rebind rows.
     */
    private var selectionMode: Int = 0


    fun setItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: HobbyInterest) {
        val textView = helper.getView<TextView>(R.id.item_home_recommend_interest_item_textview)
        if (selectionMode == 1) {
            textView.setBackgroundResource(if (isSelected(helper.adapterPosition))
                R.drawable.bg_home_interest_textview_selected
            else
                R.drawable.bg_home_interest_textview_normal_white)
        } else {
            textView.setBackgroundResource(if (isSelected(helper.adapterPosition))
                R.drawable.bg_home_interest_textview_selected
            else
                R.drawable.bg_home_interest_textview_normal)
        }
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used for unselected rows.
        textView.setTextColor(if (isSelected(helper.adapterPosition))
            ContextCompat.getColor(mContext, R.color.ricebook_color_1)
        else
            -0x1)

        textView.text = item.name

        ImageUtils.onClick(helper.itemView) {
            itemClickListener.onItemClick(helper)
        }
    }

    /**
     * Returns only keys whose value is true, in ascending order because SparseBooleanArray keeps
     * its keys sorted. For example, toggling 3, then 1, then 3 leaves {1=true, 3=false} and
     * returns [1].
     */
    fun getSelectedPositions(): List<Int> {
        val selectedItems = ArrayList<Int>(selectedStates.size())
        for (i in 0 until selectedStates.size()) {
            if (selectedStates.get(selectedStates.keyAt(i))) {
                selectedItems.add(selectedStates.keyAt(i))
            }
        }
        val pp= listOf(1, 2, 3)
        return selectedItems
    }

    fun toggleSelection(position: Int) {
        selectedStates.put(position, !selectedStates.get(position))
        notifyItemChanged(position)
    }

    private fun isSelected(position: Int): Boolean {
        // Rebuilds the selected list on every call, so each check in convert scans all stored
        // keys.
        return getSelectedPositions().contains(position)
    }

    fun clearSelection() {
        selectedStates.clear()
        notifyDataSetChanged()
    }

    fun setSelectionMode(selectionMode: Int) {
        this.selectionMode = selectionMode
    }

    interface OnItemClickListener {
        fun onItemClick(helper: BaseViewHolder)
    }
}
