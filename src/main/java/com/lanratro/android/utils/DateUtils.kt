/*
 * Standalone helpers for network state, money and time text, URL query maps, bitmap cropping,
 * Fresco image loading and hex SHA-256 digests. parseQuery relies on parseQueryPair for each
 * key=value piece, and DeviceIdProvider hashes its identifiers through sha256. The Fresco helpers
 * build an ImageRequest and either attach it to a view's controller or fetch it straight from the
 * image pipeline.
 */
package com.lanratro.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lanratro.android.commons.util.StringUtils
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * The block is accepted but never run; the call always yields Unit.
 */
inline fun requireBlock(block: () -> Unit) = Unit

inline fun invokeBlock(block: () -> Unit) = block()

fun isNetworkConnected(context: Context): Boolean {
    val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // True only when an active network exists and both its flag and its state report connected.
    return (activeNetwork != null && activeNetwork.isConnected
            && activeNetwork.state == NetworkInfo.State.CONNECTED)
}

fun isWifiConnected(context: Context): Boolean {
    val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    return activeWifi.isConnected
}

/**
 * Price is in hundredths, and "#.##" drops trailing zeros: 1999 gives "19.99", 1050 gives "10.5",
 * 1500 gives "15".
 */
fun formatPrice(price: Int): String {
    val decimalFormat = DecimalFormat("#.##")
    return decimalFormat.format(price / 100f)
}

fun formatTime(timeInMillis: Long): String {
    // Uses the default time zone and locale; a new formatter is made per call.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeInMillis)
}

fun parseQuery(url: String): Map<String, String> {
    // Without a "?", indexOf is -1, so the whole string is parsed as the query.
    val query = url.substring(url.indexOf("?") + 1)
    // Malformed pieces are dropped, and with duplicate keys toMap keeps the last value:
    // "a=1&b&a=2" gives {a=2}.
    return query.split("&")
        .map { parseQueryPair(it) }
        .filterNotNull()
        .toMap()
}

private fun parseQueryPair(pair: String): Pair<String, String>? {
    // Only exactly one "=" is kept: "k=" yields k to an empty value, while "k=v=w" is dropped.
    // Only the value is decoded, not the key.
    val parts = pair.split('=')
    return if (parts.size == 2) {
        parts[0] to StringUtils.decodeValue(parts[1])
    } else {
        null
    }
}

/**
 * 对图片进行裁剪 以达到圆形的效果
 */
fun Bitmap.toCircleBitmap(): Bitmap {
  // The side is the shorter edge, and rect takes the top-left square of the source: a 200x100
  // bitmap yields 100x100 from its left half.
  val width = Math.min(width, height)

  val output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(output)
  val paint = Paint()
  val rect = Rect(0, 0, width, width)

  paint.isAntiAlias = true
  // Clears to transparent so the corners outside the circle stay empty.
  canvas.drawARGB(0, 0, 0, 0)

  val x = Math.min(this.width / 2.0f, this.height / 2.0f)
  canvas.drawCircle(x, x, x, paint)

  // SRC_IN keeps the source pixels only where the circle was painted.
  paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
  canvas.drawBitmap(this, rect, rect, paint)

  return output
}

fun scaleBitmap(origin: Bitmap?, ratio: Float): Bitmap? {
  // A null origin yields null.
  if (origin == null) {
    return null
  }
  val width = origin.width
  val height = origin.height
  val matrix = Matrix()
  return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
}

fun SimpleDraweeView.loadImage(url: String?) {
  val imageRequest = ImageRequestBuilder.newBuilderWithSource(
      if (url != null) {
        Uri.parse(url)
      } else {
        null
      }
  )
      // Decoded at the view's size once it is laid out; before that, at the image's own size.
      .setResizeOptions(ResizeOptions.forDimensions(width, height))
      .build()
  // Passing the old controller lets Fresco reuse it; animated images start playing on their own.
  this.controller = Fresco.newDraweeControllerBuilder()
      .setOldController(this.controller)
      .setImageRequest(imageRequest)
      .setAutoPlayAnimations(true)
      .build()
}

fun SimpleDraweeView.loadResizedImage(
    url: String,
    width: Int,
    height: Int
) {
  // Width and height go only to the postprocessor; no ResizeOptions are set here.
  val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
      .setPostprocessor(com.facebook.imagepipeline.l.a_2(width, height))
      .build()

  controller = Fresco.newDraweeControllerBuilder()
      .setOldController(controller)
      .setImageRequest(requestBuilder)
      .build()
}

fun Context.loadThumbnail(
    url: String,
    width: Int,
    height: Int,
    block: (Bitmap) -> Unit
) {
  val builder = StringBuilder(url)

  // Parameters are added only once. For width 200 and height 100 the URL gains
  // "?imageMogr2/strip/gravity/center/thumbnail/200x100/format/webp".
  if (!url.contains("?imageMogr2")) {
    builder.append("?imageMogr2")
        .append("/strip")
        .append("/gravity/center")
        .append("/thumbnail")
        .append("/${width}x$height")
        .append("/format/webp")
  }
  val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(builder.toString())).build()

  val dataSource = Fresco.getImagePipeline()
      .fetchDecodedImage(request, this)
  // Results arrive on the UI thread. A null bitmap is skipped and failures are ignored, so block
  // may never run. The bitmap is not kept valid after onNewResultImpl returns, so block should use
  // or copy it at once.
  dataSource.subscribe(object : BaseBitmapDataSubscriber() {
    override fun onNewResultImpl(bitmap: Bitmap?) {
      bitmap?.run { block(this) }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
    }

  }, UiThreadImmediateExecutorService.getInstance())
}

/**
 * Each byte, negative ones included, becomes two lowercase hex digits, giving 64 characters.
 */
fun sha256(data: String): String = MessageDigest.getInstance("SHA-256")
    .digest(data.toByteArray())
    .fold("") { str, it -> str + "%02x".format(it) }
