/*
 * Shows a bottom-sheet lottery wheel. When the view is created it requests the roulette setup with
 * the argument map, loads the goods icons, and builds the wheel once every item is ready. Pressing
 * start disables the button and passes the map and config id to the presenter. onResult finds the
 * winning item and rotates the wheel to it; when the rotation ends, the result sheet opens with
 * the map's url and this sheet dismisses. rouletteResponse and lotteryResult are lateinit, so
 * these callbacks depend on the roulette request having succeeded and a result having arrived
 * first.
 */
package com.lanratro.android.ui.player.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import com.lanratro.android.FragmentInjector
import com.lanratro.android.R
import com.lanratro.android.data.api.model.home.LotteryResult
import com.lanratro.android.data.api.model.home.RewardType
import com.lanratro.android.data.api.model.home.RouletteResponse
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.widget.WheelListener
import com.lanratro.android.ui.widget.WheelPanView
import com.lanratro.android.ui.widget.WheelView
import com.lanratro.android.utils.DateUtils
import com.lanratro.android.utils.ToastUtils
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.ioToMainThread
import com.lanratro.android.utils.subscribeBy
import javax.inject.Inject

class LotteryDialogFragment : BottomSheetDialogFragment(),
    LotteryView<LotteryResult>, WheelView.OnRotateEndListener, WheelListener {

  @Inject
  lateinit var apiService: ApiService

  @Inject
  lateinit var presenter: LotteryPresenter

  /**
   * Set from the arguments and reused both for the spin request and for its "url" entry.
   */
  private lateinit var requestMap: Map<String, String>

  private lateinit var lotteryResult: LotteryResult

  private lateinit var rouletteResponse: RouletteResponse

  private val tipView by bindView<TextView>(R.id.tip_view)
  private val closeView by bindView<ImageView>(R.id.close_view)
  private val wheelPanView by bindView<WheelPanView>(R.id.wheel_pan_view)
  private val progressBar by bindView<ProgressBar>(R.id.progressBar)
  private val lotteryRuleView by bindView<TextView>(R.id.lottery_rule_view)

  private val subscriptions = CompositeDisposable()
  /**
   * Holds one entry per goods item, in the order those items appear in the roulettes list. An
   * entry stays null until its icon loads, and remains null if the load fails.
   */
  private val bitmaps = ArrayList<Bitmap?>()


  companion object FACTORY {

    // The map is stored as a serializable under "extra_map" and read back in onViewCreated.
    fun newInstance(map: HashMap<String, String>): LotteryDialogFragment {
      val f = LotteryDialogFragment()

      val args = Bundle()
      args.putSerializable("extra_map", map)
      f.arguments = args

      return f
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  /**
   * The isAdded check skips the result sheet if the fragment has already left its activity. The
   * map must hold a "url" entry, or the !! throws.
   */
  override fun onRotateEnd(position: Int) {
    if (isAdded) {
      val url = requestMap["url"]!!
      LotteryResultFragment.COMPANION.newInstance(url,lotteryResult)
          .show(fragmentManager, "lotteryResultFragment")
      dismiss()
    }
  }

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must come before attach, because the presenter is an injected field.
    FragmentInjector.inject(this)
    presenter.attach(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_lottery_dialog, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the presenter and disposes pending requests. Icons still loading can then write
    // into the cleared list.
    presenter.detach(false)
    subscriptions.dispose()
    bitmaps.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    wheelPanView.setWheelListener(this)
    val bundle = arguments
    // With no arguments, nothing is requested and the close button gets no listener.
    if (bundle != null) {
      val map = bundle.getSerializable("extra_map") as Map<String, String>
      requestMap = map
      progressBar.visibility = View.VISIBLE
      subscriptions.add(
          apiService.roulette(map)
              .ioToMainThread()
              .subscribeBy(
                  onNext = { response ->
                    rouletteResponse = response
                    // Items still to prepare; the wheel is set up once this reaches zero
                    var index = response.roulettes.size
                    response.roulettes.forEach { item ->
                      if (item.type == RewardType.GOODS) {
                        // Goods icons are loaded at 90dp square into their item's slot, whatever
                        // the order they finish in; a failed load leaves the slot empty but still
                        // counts down.
                        val iconSize = ToastUtils.dpToPx(requireContext(), 90)
                        // The slot is reserved before loading starts, so a late callback writes to
                        // this item's own place. For example, goods items at roulette positions 1
                        // and 4 get slots 0 and 1.
                        val slot = bitmaps.size
                        bitmaps.add(null)
                        DateUtils.loadBitmap(
                            requireContext(), item.image!!, iconSize, iconSize
                        ) { data ->
                          bitmaps[slot] = data
                          // Every item decrements the shared counter exactly once, and the
                          // decrement that reaches 0 builds the wheel. For example, with three
                          // items of which two are goods, the plain item drops the count from 3 to
                          // 2, and the two icon callbacks take it to 1 and then 0.
                          setupWheel(--index)
                        }

                      } else {
                        setupWheel(--index)
                      }
                    }
                    wheelPanView.setRotateEndListener(this)
                    lotteryRuleView.setOnClickListener {
                      // The rules open as a child dialog of this sheet.
                      LotteryRuleDialogFragment.COMPANION.newInstance(response.ruleUrl)
                          .show(childFragmentManager, "LotteryDialogFragment")
                    }
                    tipView.text = response.title
                  }
              )
      )

      closeView.setOnClickListener {
        dismiss()
      }
    }

  }

  private fun setupWheel(position: Int) {
    // Only the final countdown acts; earlier counts are ignored.
    if (position == 0) {
      wheelPanView.init(rouletteResponse.roulettes, bitmaps)
      wheelPanView.visibility = View.VISIBLE
      progressBar.visibility = View.GONE
      val cost = rouletteResponse.cost
      // If the cost exceeds the available points, start stays disabled and a toast says the coins
      // are insufficient.
      if (cost > rouletteResponse.point) {
        wheelPanView.setStartEnabled(false)
        ToastUtils.showToast(requireActivity(), "你的金币不足")
      }
    }
  }

  override fun startLottery() {
    // Start stays disabled until a failed result re-enables it, so a second spin cannot begin
    // while a request is running.
    wheelPanView.setStartEnabled(false)
    presenter.start(requestMap, rouletteResponse.configId.toString())
  }

  override fun onResult(data: LotteryResult) {
    lotteryResult = data
    if (data.isSuccess) {
      // Each roulette id is compared with the winning id. rotateTo takes a one-based position, so
      // the item at index 2 is passed as 3. The return exits onResult at the first match; if
      // nothing matches, nothing rotates and start stays disabled.
      rouletteResponse.roulettes.forEachIndexed { index, roulette ->
        if (roulette.id == data.resultMessage.id) {
          wheelPanView.rotateTo(index + 1)
          return
        }
      }
    } else {
      // On failure a toast reports that the lottery failed, and start is re-enabled so the user
      // can retry.
      ToastUtils.showToast(requireActivity(), "抽奖失败")
      wheelPanView.setStartEnabled(true)
    }
  }

  override fun showError(message: String) {
    // Only the message is shown here; start is not re-enabled.
    ToastUtils.showToast(requireActivity(), message)
  }
}
