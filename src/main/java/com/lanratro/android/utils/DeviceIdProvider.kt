/*
 * Supplies a device identifier that is cached in preferences. The first call joins IMEI, SIM
 * serial and Android ID, skipping null or empty ones. It hashes the result with sha256 and stores
 * the hex under "device_id". Later calls return the stored value until preferences are cleared.
 */
package com.lanratro.android.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.support.annotation.RequiresPermission
import android.telephony.TelephonyManager
import com.lanratro.android.commons.storage.StorageManager

/**
 * 获取设备ID，由 IMEI、SIM 序列号和 Android ID 计算后缓存
 */
class DeviceIdProvider(
    private val context: Context,
    private val storage: StorageManager
) {
  /**
   * Callers must hold READ_PHONE_STATE; the TelephonyManager reads are not checked here, and
   * without the permission they can throw SecurityException.
   */
  @SuppressLint("MissingPermission")
  @RequiresPermission(allOf = [Manifest.permission.READ_PHONE_STATE])
  private fun computeDeviceId(): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val deviceId = tm.deviceId
    val simSerialNumber = tm.simSerialNumber
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val deviceUuid = StringBuilder()
    if (!deviceId.isNullOrEmpty()) {
      deviceUuid.append(deviceId)
    }
    if (!simSerialNumber.isNullOrEmpty()) {
      deviceUuid.append(simSerialNumber)
    }
    if (!androidId.isNullOrEmpty()) {
      deviceUuid.append(androidId)
    }
    return sha256(deviceUuid.toString())
  }

  fun getDeviceId(): String {
    val sp = storage.preferences()
    var deviceId = sp.getString(DEVICE_ID, "")
    // A missing or blank stored value triggers a recompute. commit writes synchronously, so the id
    // is saved before it is returned.
    if (deviceId.isNullOrBlank()) {
      deviceId = computeDeviceId()
      sp.edit().run {
        putString(DEVICE_ID, deviceId)
        commit()
      }
    }
    return deviceId
  }

  companion object {
    private const val DEVICE_ID = "device_id"
  }
}
