/*
 * Screen in a step-by-step profile setup flow where the user enters a nickname and can pick and
 * upload an avatar. Arguments read in onActivityCreated supply the starting avatar, the num text
 * and the ordered page list, and the host activity, cast to ToNextFragment on attach, receives
 * page changes. A picked image comes back through onActivityResult and is uploaded, and the
 * returned id is kept in picId. Saving sends the nickname with that id, so an avatar must finish
 * uploading before save to be included. Both saving and skipping end in goToNextPage, which opens
 * the page after NAME_AVATAR or finishes the activity.
 */
package com.lanratro.android.ui.perfectinfo

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.net.toUri

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lanratro.android.R
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.data.api.services.UploadImageService
import com.lanratro.android.data.RxBus
import com.lanratro.android.event.InterestChangedEvent
import com.lanratro.android.ui.error.ApiError
import com.lanratro.android.ui.analytics.Analytics
import com.lanratro.android.ui.base.FishFragment
import com.lanratro.android.ui.LoadingDialogs
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.StringUtils
import com.lanratro.android.utils.ViewFinder
import com.lanratro.android.utils.onClick
import com.lanratro.android.utils.subscribe
import com.lanratro.android.utils.wrap

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PerfectNickNameFragment(
) : FishFragment() {

  /**
   * Set in onAttach; the host activity must implement ToNextFragment or the cast there throws
   * ClassCastException.
   */
  private lateinit var toNextFragment: ToNextFragment
  private val perfectNickEdit: EditText by ViewFinder.find(this, R.id.perfect_nick_edit)
  private val perfectNickBtn: TextView by ViewFinder.find(this, R.id.perfect_nick_btn)
  private val perfectNickAvatar: ImageView by ViewFinder.find(this, R.id.perfect_nick_avatar)
  private val perfectNickGo: TextView by ViewFinder.find(this, R.id.perfect_nick_go)
  private val perfectNickNum: TextView by ViewFinder.find(this, R.id.perfect_nick_num)

  lateinit var uploadService: UploadImageService
  lateinit var apiService: ApiService
  val uploadDialog by lazy {
    LoadingDialogs.create(requireActivity(), "上传头像中...")
  }
  private val dialog by lazy {
    LoadingDialogs.create(requireActivity(), "资料保存中...")
  }
  private var nickName: String? = null
  private var avatarUrl: String? = null
  private var num: String? = null
  /**
   * Server id of the last successful avatar upload; null until an upload succeeds, and sent as
   * avatarId on save.
   */
  private var picId: Long? = null
  /**
   * Ordered page keys for the whole flow; goToNextPage finds this page by its NAME_AVATAR entry.
   */
  private var pageList: ArrayList<String>? = null

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    toNextFragment = requireActivity() as ToNextFragment
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_perfect_nick_name, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    nickName = arguments?.getString("perfect_nick_name")
    avatarUrl = arguments?.getString("perfect_avatar")
    num = arguments?.getString("perfect_num")
    pageList = arguments?.getStringArrayList("perfect_page_list")
    showProfile()
    setupListeners()

    AppUtils.getAnalytics(requireContext())
        .manuallyEvent("GuideNickNamePageExposure")
        .put("userID", AppUtils.getUserId(requireContext()))
        .track()
  }

  private fun showProfile() {
    perfectNickAvatar.setImageURI(avatarUrl?.toUri())
    perfectNickNum.text = StringUtils.limit(num, 21)
  }

  private fun setupListeners() {
    perfectNickEdit.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Saving is allowed only while the nickname field holds at least one character.
        perfectNickBtn.isEnabled = s!!.length != 0
      }
    })
    perfectNickAvatar.onClick {
      openGallery()
    }
    // Skipping moves on without saving the nickname or the avatar id.
    perfectNickGo.onClick {
      goToNextPage()
      AppUtils.getAnalytics(requireContext())
          .manuallyEvent("GuidePageLeap")
          .put("userID", AppUtils.getUserId(requireContext()))
          .put("page","NickName")
          .track()
    }
    perfectNickBtn.onClick {
      saveProfile()
      AppUtils.getAnalytics(requireContext())
          .manuallyEvent("GuidePageNextStep")
          .put("userID", AppUtils.getUserId(requireContext()))
          .put("page","NickName")
          .track()
    }

  }

  private fun saveProfile() {
    // picId is still null while an upload is in progress, so a save tapped before it succeeds
    // sends no avatar.
    apiService.editUserInfo(
        gender = null, tagsId = null,
        nickName = perfectNickEdit.text.toString(),
        birthday = null, avatarId = picId
    ).wrap().subscribe({
      // A call can complete yet report success false; that case shows the generic save-failed
      // toast and stays on this page.
      if (it.data.success) {
        dialog.dismiss()
        Analytics.track(listOf("save_profile_click" to 1, "success" to 1))
        goToNextPage()
      } else {
        dialog.dismiss()
        AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
      }
    }) {
      // Server-supplied error messages are shown as they are; any other error falls back to the
      // generic text.
      when (it) {
        is ApiError.ApiErrorMessage -> {
          dialog.dismiss()
          AppUtils.showToast(requireActivity(), it.message)
        }
        else -> {
          dialog.dismiss()
          AppUtils.showToast(requireActivity(), getString(R.string.info_save_fail))
        }
      }
    }
  }

  private fun goToNextPage() {
    // Stays 0 when no NAME_AVATAR entry exists, so the flow then jumps to the second page.
    var position = 0
    if (pageList != null && pageList!!.isNotEmpty()) {
      // Every match overwrites position, so the last NAME_AVATAR index wins.
      pageList!!.forEachIndexed { index, value ->
        if (value == "NAME_AVATAR") position = index

      }
    }
    // Without a page list, neither the next page nor finish happens and the user stays here.
    if (pageList == null) {
      return
    }
    // Example: pages [NAME_AVATAR, HOBBY, GENDER] give position 0, so goToPage("HOBBY", 1, 3) is
    // called; with NAME_AVATAR last, or an empty list where 0 < -1 fails, the flow ends instead.
    if (position < pageList!!.size - 1) {
      position++
      toNextFragment.goToPage(pageList!![position], position, pageList!!.size)
    } else {
      //完善资料结束，finish刷新用户
      RxBus.getDefault().post(InterestChangedEvent())
      // The event is posted before finishing, so its subscribers can refresh the user.
      requireActivity().finish()
    }
  }

  private fun openGallery() {
    // The request code given to forResult is PictureMimeType.ofImage(), which onActivityResult
    // checks; single selection with compression returns one compressed file.
    PictureSelector.create(this@PerfectNickNameFragment)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.customPictureStyle)
        .imageSpanCount(3)
        .selectionMode(PictureConfig.SINGLE)
        .previewImage(true)
        .isCamera(true)
        .enableCrop(true)
        .compress(true)
        .withAspectRatio(10, 10)
        .showCropFrame(false)
        .showCropGrid(false)
        .circleDimmedLayer(true)
        .freeStyleCropEnabled(true)
        .forResult(PictureMimeType.ofImage())
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK && requestCode == PictureMimeType.ofImage()) {
      val selectList = PictureSelector.obtainMultipleResult(data)
      if (selectList.isNotEmpty()) {
        val selectMedia = selectList[0]
        // compressPath is read because openGallery requested compress(true).
        val compressPath = selectMedia.compressPath
        val file = File(compressPath)
        uploadAvatar(file)
      }
    }
  }

  private fun uploadAvatar(file: File) {
    uploadDialog.show()
    // The local file is shown at once; if the upload fails, this preview stays while picId keeps
    // its earlier value.
    perfectNickAvatar.setImageURI(file.toUri())
    val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
    val pic = MultipartBody.Part.createFormData("pic", file.getName(), requestFile)
    val type = MultipartBody.Part.createFormData("type", "2")
    // On success the returned id replaces picId, so the next save links this image.
    uploadService.updateProfilePic(pic, type).wrap().subscribe({
      AppUtils.showToast(requireActivity(), getString(R.string.upload_avatar_success))
      picId = it.data.id
      uploadDialog.dismiss()
    }) {
      AppUtils.showToast(requireActivity(), getString(R.string.upload_avatar_fail))
      uploadDialog.dismiss()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  companion object {
  }

}
