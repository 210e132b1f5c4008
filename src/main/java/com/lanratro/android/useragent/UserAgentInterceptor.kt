/*
 * Rewrites each request's User-Agent as the app name and version, the VM name and version, and the
 * Android release with device brand and model, followed by the request's original User-Agent. The
 * combined string is logged, then reduced to printable ASCII before the request is sent.
 */
package com.lanratro.android.useragent

import android.os.Build
import com.lanratro.android.commons.util.orDefault
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import timber.log.Timber
import java.io.IOException

class UserAgentInterceptor(
    private val appName: String,
    private val versionName: String
) : Interceptor {

    private fun buildVmUserAgent(): String {
        // A java.vm.version starting with "2." is reported as ART and anything else as Dalvik; a
        // missing property makes startsWith throw, which buildUserAgent catches.
        return if (System.getProperty("java.vm.version").startsWith("2.")) {
            "ART/${System.getProperty("java.vm.version")}"
        } else {
            "Dalvik/${System.getProperty("java.vm.version")}"
        }
    }

    private fun buildUserAgent(userAgent: String): String {
        val appInfo = "$appName/$versionName"
        // A failure in either part leaves an empty segment rather than failing the request.
        val vmInfo: String = runCatching { buildVmUserAgent() }.getOrElse { "" }
        val deviceInfo: String = runCatching { this.deviceInfo() }.getOrElse { "" }

        return "$appInfo $vmInfo $deviceInfo $userAgent"
    }

    private fun deviceInfo(): String {
        val androidPart = "Android ${Build.VERSION.RELEASE.orDefault("1.0")};"
        val devicePart = "${Build.BRAND} ${Build.MODEL}"
        return "($androidPart $devicePart)"
    }

    private fun sanitizeUserAgent(value: String): String {
        var i = 0
        val length = value.length
        while (i < length) {
            val c = value.codePointAt(i)
            // If every code point is in 32..126, the input is returned unchanged. At the first one
            // outside that range, the checked prefix is copied and each bad code point in the rest
            // becomes '?', so "Pixel™ 3" becomes "Pixel? 3".
            if (c in 32..126) {
                i += Character.charCount(c)
                continue
            }

            // Seek out the first unacceptable character.
            val buffer = Buffer()
            buffer.writeUtf8(value, 0, i)
            var j = i
            while (j < length) {
                val codePoint = value.codePointAt(j)
                buffer.writeUtf8CodePoint(if (codePoint in 32..126) codePoint else '?'.toInt())
                j += Character.charCount(codePoint)
            }
            return buffer.readUtf8()
        }

        return value
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val ua = buildUserAgent(originRequest.header("User-Agent").orDefault(""))
        Timber.d("ua:$ua")
        val response =
            chain.proceed(originRequest.newBuilder().header("User-Agent", sanitizeUserAgent(ua)).build())
        return response
    }
}
