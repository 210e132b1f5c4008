/*
 * Loads the interests from the server into a three-column grid, where taps toggle them in the
 * adapter. The next button sends the ids of the picked ones. On success the host activity, which
 * must implement ToNextFragment, moves to the second entry of PERFECT_PAGES; any failure only
 * shows a toast and the page stays. The selection lives in the adapter alone, so both the button
 * state and the ids sent are read from it.
 */
package com.lanratro.android.ui.perfectinfo

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanratro.android.R
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.home.SelectHobbyInterestAdapter
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.onClick
import com.lanratro.android.utils.subscribeApi
import javax.inject.Inject

/**
 * The first onboarding page ("HOBBY"): the interests to pick from; the picked ones are sent with
 * selectInterestChoice and the next page opens. The button is off while none is picked.
 */
class PrefectSelectHobbyFragment : FishFragment() {

  private val hobbyList by bindView<RecyclerView>(R.id.perfect_hobby_list)
  private val hobbyNextBtn by bindView<TextView>(R.id.perfect_hobby_next_btn)

  /**
   * Set in onAttach from the host activity; the cast there throws ClassCastException when the
   * activity does not implement ToNextFragment.
   */
  private lateinit var toNextFragment: ToNextFragment
  private val adapter = SelectHobbyInterestAdapter(null)

  @Inject lateinit var apiService: ApiService

  override fun onAttach(context: Context) {
    super.onAttach(context)
    toNextFragment = requireActivity() as ToNextFragment
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_prefect_select_hobby, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    hobbyList.layoutManager = GridLayoutManager(requireContext(), 3)
    hobbyList.adapter = adapter
    adapter.setItemClickListener(object : SelectHobbyInterestAdapter.OnItemClickListener {
      override fun onItemClick(helper: BaseViewHolder) {
        // The adapter toggles the tapped position, and the button is re-enabled or disabled from
        // the resulting set after every tap.
        adapter.toggleSelection(helper.adapterPosition)
        hobbyNextBtn.isEnabled = adapter.getSelectedPositions().isNotEmpty()
      }
    })
    hobbyNextBtn.isEnabled = false
    hobbyNextBtn.onClick { saveHobbies() }
    apiService.getHobbyInterests()
        .applySchedulers()
        .subscribeApi({ adapter.setNewData(it) }, {
          // Only errors carrying a server message are shown; any other failure leaves the grid
          // empty with no notice.
          if (it is ApiError.ApiErrorMessage) AppUtils.showToast(requireActivity(), it.message())
        })
  }

  private fun saveHobbies() {
    val selected = adapter.getSelectedPositions()
    if (selected.isEmpty()) return
    // Positions map to the ids of the loaded items: picked positions 0 and 2 holding ids 5 and 9
    // send "5,9".
    val ids = selected.joinToString(",") { adapter.data[it].id.toString() }
    apiService.selectInterestChoice(ids)
        .applySchedulers()
        .subscribeApi({
          if (it.result.success) {
            // The hobby page is the first entry, so this opens PERFECT_PAGES[1] as page 1 of the
            // list's size.
            toNextFragment.goToPage(PERFECT_PAGES[1], 1, PERFECT_PAGES.size)
          } else {
            AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
          }
        }, {
          if (it is ApiError.ApiErrorMessage) {
            AppUtils.showToast(requireActivity(), it.message())
          } else {
            AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
          }
        })
  }
}
