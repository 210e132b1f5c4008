/*
 * Runs a profile-setup step where the user picks a gender and a date on an inline year-month-day
 * wheel, then saves them or skips ahead. Arguments read in onActivityCreated supply a label and an
 * ordered page list. The Next button reads the picker's date, formats it and sends it with the
 * gender through apiService. A successful save or a skip calls goToNextPage, which uses the page
 * list to pick the following step or to finish the host activity.
 */
package com.lanratro.android.ui.perfectinfo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lanratro.android.R
import com.lanratro.android.data.RxBus
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.event.InterestChangedEvent
import com.lanratro.android.ui.LoadingDialogs
import com.lanratro.android.ui.analytics.analytics
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.StringUtils
import com.lanratro.android.utils.TimeUtil
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.onClick
import com.lanratro.android.utils.subscribeApi
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class PrefectNormalInfoFragment : FishFragment() {

  private val infoRadioGroup by bindView<RadioGroup>(R.id.info_radio_group)
  private val infoDivider by bindView<View>(R.id.info_divider)
  private val infoNextBtn by bindView<TextView>(R.id.info_next_btn)

  private val timePickContainer by bindView<FrameLayout>(R.id.time_pick_container)
  private var timePicker: TimePickerView? = null
  /**
   * Epoch milliseconds set only by the picker's select listener, so it stays 0 until the picker
   * reports a date.
   */
  private var selectTime: Long = 0

  private val perfectInfoNum by bindView<TextView>(R.id.perfect_info_num)
  private val perfectNickGo by bindView<TextView>(R.id.perfect_nick_go)

  private var perfectNum: String? = null
  private var extraPageList: ArrayList<String>? = null

  private lateinit var toNextFragment: ToNextFragment

  @Inject lateinit var apiService: ApiService

  /**
   * Stays null until a radio button is checked, so an upload sent before that carries a null
   * gender.
   */
  private var sex: Int? = null
  var nickName = ""

  private val dialog: Dialog by lazy {
    LoadingDialogs.create(requireActivity(), "资料保存中...")
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the host activity does not implement ToNextFragment.
    toNextFragment = requireActivity() as ToNextFragment
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_prefect_normal_info, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Arguments are read before showPerfectNum and the click handlers, because both depend on
    // these fields.
    perfectNum = arguments?.getString("perfect_num")
    extraPageList = arguments?.getStringArrayList("perfect_page_list")
    showPerfectNum()
    setupTimePicker()
    bindClickListeners()

    AppUtils.spider(requireContext())
        .manuallyEvent("GuideSexPageExposure")
        .put("userID", AppUtils.getUserId(requireContext()))
        .track()
  }

  private fun showPerfectNum() {
    perfectInfoNum.text = StringUtils.truncate(perfectNum, 21)
  }

  private fun bindClickListeners() {
    infoRadioGroup.setOnCheckedChangeListener { _, checkedId ->
      infoDivider.visibility = View.GONE
      infoNextBtn.isEnabled = true
      // Sent as the profile's gender: 0 男, 1 女 (as the profile editor sends it).
      sex = if (checkedId == R.id.info_male) 0 else 1
    }

    infoNextBtn.onClick {
      // Pushes the wheel's current date to the select listener, so selectTime is updated before it
      // is formatted on the next line.
      timePicker?.returnData()
      nickName = TimeUtil.format2YMD(selectTime)
      uploadUserInfo()
      AppUtils.spider(requireContext())
          .manuallyEvent("GuidePageNextStep")
          .put("userID", AppUtils.getUserId(requireContext()))
          .put("page", "Sex")
          .track()
    }

    perfectNickGo.onClick {
      goToNextPage()
      AppUtils.spider(requireContext())
          .manuallyEvent("GuidePageLeap")
          .put("userID", AppUtils.getUserId(requireContext()))
          .put("page", "Sex")
          .track()
    }
  }

  private fun uploadUserInfo() {
    // Only the gender and nickName are sent; the other three profile fields are passed as null.
    val observable =
      apiService.editUserInfo(sex, nickName, null, null, null)
        .applySchedulers()
    // Every outcome dismisses the dialog; only a success status moves on, and all failures leave
    // the user on this page with a toast.
    observable.subscribeApi({
      if (it.status.success) {
        dialog.dismiss()
        analytics(
            listOf("save_profile_click" to 1, "success" to 1)
        )
        goToNextPage()
      } else {
        dialog.dismiss()
        AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
      }
    }, {
      if (it is ApiError.ApiErrorMessage) {
        dialog.dismiss()
        AppUtils.showToast(requireActivity(), it.message())
      } else {
        dialog.dismiss()
        AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
      }
    })
  }

  private fun goToNextPage() {
    var pageIndex = 0
    var count = 0
    // This test is true for any non-null list, even an empty one, in which case the loop runs zero
    // times.
    if (extraPageList?.isNotEmpty() != null) {
      for (pageName in extraPageList!!) {
        // With no break, pageIndex ends at the last "GENDER_AGE" entry, or stays 0 if there is
        // none.
        if ("GENDER_AGE" == pageName) {
          pageIndex = count
        }
        count++
      }
    }
    // If the list is null, nothing happens. Example: with [GENDER_AGE, INTEREST], pageIndex is 0
    // and 0 < 1, so INTEREST is shown as page 1 of 2. With [X, GENDER_AGE], pageIndex is 1, which
    // is not < 1, so the event is posted and the activity finishes.
    extraPageList?.let {
      if (pageIndex < it.size - 1) {
        toNextFragment.showNextPage(it[pageIndex + 1], pageIndex + 1, it.size)
      } else {
        RxBus.get().post(InterestChangedEvent())
        requireActivity().finish()
      }
    }
  }

  private fun setupTimePicker() {
    val selectedDate = Calendar.getInstance()
    val startDate = Calendar.getInstance()
    // Calendar months are zero-based, so 0 is January and the earliest selectable date is 23
    // January 1900.
    startDate.set(1900, 0, 23)
    val endDate = Calendar.getInstance()
    val year = endDate.get(Calendar.YEAR)
    val month = endDate.get(Calendar.MONTH)
    val day = endDate.get(Calendar.DAY_OF_MONTH)
    endDate.set(year, month + 1, day)
    // The boolean array shows only the year, month and day wheels. The range ends at the current
    // moment, so no future date can be chosen.
    timePicker = TimePickerBuilder(requireActivity(), OnTimeSelectListener { date, _ ->
      selectTime = date.time
    }).setLayoutRes(R.layout.pickerview_custom_time, { view -> })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .setLabel("", "", "", "", "", "")
        .setDividerColor(Color.parseColor("#33FFFFFF"))
        .setContentTextSize(23)
        .setDate(selectedDate)
        .setRangDate(startDate, selectedDate)
        .setDecorView(timePickContainer)
        .setOutSideCancelable(false)
        .setTextColorCenter(Color.parseColor("#FFFFFF"))
        .setBgColor(Color.parseColor("#00000000"))
        .setOutSideColor(Color.parseColor("#00000000"))
        .build()
    // Together with setOutSideCancelable(false), this stops both the back key and outside taps
    // from dismissing the picker.
    timePicker!!.setKeyBackCancelable(false)
    timePicker!!.show(null, false)
  }

  companion object
}
