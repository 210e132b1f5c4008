/*
 * Identifies the running app process by name. getProcessName looks up this pid in ActivityManager
 * and falls back to /proc/<pid>/cmdline when it is not listed. Any exception is turned into "N/A".
 * isMainProcess compares that name with the application's declared process name, which defaults to
 * the package name.
 */
package com.lanratro.android.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.lanratro.android.commons.util.StringUtils
import java.io.File

/**
 * @return True if the current process is the main process name of the current APK.
 */
fun isMainProcess(context: Context): Boolean {
    val mainProcessName: String = StringUtils.valueOrDefault(context.applicationInfo
        .processName, context.packageName)
    val currentProcessName = getProcessName(context)

    return TextUtils.equals(mainProcessName, currentProcessName)
}

/**
 * @return current process name
 */
fun getProcessName(context: Context): String {
    // Falls back to "N/A" when reading the name fails
    val result: a.b.a_2<String> = try {
        a.b.a_2.c_2(readProcessName(context))
    } catch (e: Throwable) {
        a.b.a_2.b_2(e)
    }
    return a.b.b_2.a(result) { "N/A" }
}

private fun readProcessName(context: Context): String {
    val pid = Process.myPid()
    // A non-positive pid short-circuits to the placeholder name.
    if (pid <= 0) return "N/A"
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processInfo = am.runningAppProcesses
        ?.firstOrNull { it.pid == pid }

    if (processInfo == null) {
        val bytes = okio.Okio.buffer(okio.Okio.source(File("/proc/$pid/cmdline"))).readByteArray()
        // cmdline ends the name with a zero byte, so the cut comes at the first zero or negative
        // byte, else at the end: "com.app:push\0" gives "com.app:push".
        val endByteIndex = bytes.indexOfFirst { it > 128 || it <= 0 }.let {
            if (it == -1) bytes.size else it
        }
        return StringUtils.valueOrDefault(String(bytes, 0, endByteIndex), "N/A")
    }

    return StringUtils.valueOrDefault(processInfo.processName, "N/A")
}
