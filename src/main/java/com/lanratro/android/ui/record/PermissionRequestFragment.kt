/*
 * newInstance stores the publish type and source feed in the arguments. onCreate checks the
 * permissions and either captures at once or asks for the missing ones. Both the permission answer
 * and the capture answer end in dismissing the dialog, whatever the outcome. A good capture is
 * copied to a cache file on an io thread, and only then is it queued on PullService and the
 * service started.
 */
package com.lanratro.android.ui.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanratro.android.R
import com.lanratro.android.service.PullService
import com.lanratro.android.utils.AppUtils
import com.lanratro.android.utils.ioToMainThread
import io.reactivex.Observable
import java.io.File

/**
 * The way into publishing: asks for the camera and storage permissions, then hands off to the
 * system's video capture; the captured video goes to [PullService] to be published with the type
 * given (2: as the next floor of the chain of the source feed, 3: as a new video).
 */
class PermissionRequestFragment : DialogFragment() {

  companion object {
    private const val REQUEST_PERMISSIONS = 1
    private const val REQUEST_CAPTURE = 2
    /**
     * Both are needed; onCreate asks only for the ones not yet granted.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * JvmOverloads also gives Java callers newInstance(type), with a null source.
     */
    @JvmStatic
    @JvmOverloads
    fun newInstance(type: Int, source: String? = null): PermissionRequestFragment {
      return PermissionRequestFragment().apply {
        arguments = Bundle().apply {
          putInt("type", type)
          putString("source", source)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_permission_request, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A recreated fragment neither asks again nor starts a second capture.
    if (savedInstanceState != null) return
    val missing = PERMISSIONS.filter {
      ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) capture() else requestPermissions(missing.toTypedArray(), REQUEST_PERMISSIONS)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    if (requestCode != REQUEST_PERMISSIONS) return
    // An empty result, as for a cancelled request, counts as refused, and so does any single
    // denial.
    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
      capture()
    } else {
      AppUtils.showToast(requireContext(), "需要相机和存储权限才能拍摄")
      dismissAllowingStateLoss()
    }
  }

  private fun capture() {
    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
    // No app takes the capture intent; without this check startActivityForResult would throw
    // ActivityNotFoundException.
    if (intent.resolveActivity(requireContext().packageManager) == null) {
      AppUtils.showToast(requireContext(), "没有可用的相机")
      dismissAllowingStateLoss()
      return
    }
    startActivityForResult(intent, REQUEST_CAPTURE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode != REQUEST_CAPTURE) return
    val uri = data?.data
    // A cancelled capture, or one with no uri, queues nothing and only dismisses.
    if (resultCode == Activity.RESULT_OK && uri != null) {
      // The capture is copied into the app's cache, where it stays readable until it is uploaded.
      val file = File(requireContext().cacheDir, "capture_${System.currentTimeMillis()}.mp4")
      // The application context and the arguments are taken now because the dialog is dismissed
      // below before the copy ends, so the copy and the queueing never reach through the fragment.
      val context = requireContext().applicationContext
      val type = arguments!!.getInt("type")
      val source = arguments!!.getString("source")
      // The copy runs on io; the upload is queued back on the main thread.
      Observable.fromCallable {
        context.contentResolver.openInputStream(uri)!!.use { input ->
          file.outputStream().use { input.copyTo(it) }
        }
      }.ioToMainThread().subscribe {
        // Queued only after the copy has completed, so the file is whole when it is handed over.
        PullService.enqueue(file, type, source)
        PullService.start(context)
      }
    }
    dismissAllowingStateLoss()
  }
}
