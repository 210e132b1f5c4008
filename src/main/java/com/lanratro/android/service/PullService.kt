/*
 * Runs one publish at a time from static state. enqueue stores the job; start uploads it as a
 * multipart form and then calls publishFeed with the returned id, and the results come back as bus
 * events posted on the main looper. job stays set until success or cancel, so a failed upload can
 * be started again with the same file, while running is set only while the Rx chain is live.
 */
package com.lanratro.android.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanratro.android.data.RxBus
import com.lanratro.android.di.AppComponent
import com.lanratro.android.event.FeedActionEvent
import com.lanratro.android.event.UploadFailEvent
import com.lanratro.android.event.UploadProgressEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * Publishes one captured video at a time: uploads the file through the app's UploadService, then
 * publishes it as a feed (into the chain of its source feed, if any). On the way it posts
 * [UploadProgressEvent]s, and at the end a [FeedActionEvent] with the new feed or an
 * [UploadFailEvent]; each carries the publish type the capture was started with (2: a chain's next
 * floor, 3: a new video). A failed upload stays until it is started again or cancelled.
 */
class PullService private constructor() {

  /** A captured video waiting to be published. */
  private class Job(val file: File, val type: Int, val source: String?)

  companion object {
    /**
     * Every bus post, and every state change made by the Rx callbacks, goes through this
     * main-thread handler.
     */
    private val main = Handler(Looper.getMainLooper())
    private var job: Job? = null
    private var running: Disposable? = null

    /** Nothing is being uploaded, and no failed upload waits. */
    @JvmStatic
    fun isIdle(): Boolean = job == null

    /** An upload is under way. */
    @JvmStatic
    fun isRunning(): Boolean = running != null

    /** A new video may be published: no other upload is under way. */
    @JvmStatic
    fun canUpload(): Boolean = !isRunning()

    /** Drops the waiting (failed) upload, or stops the one under way. */
    @JvmStatic
    fun cancelUpload() {
      running?.dispose()
      running = null
      job = null
    }

    /** Takes the captured [file] to publish with [type], into the chain of [source] if given. */
    @JvmStatic
    fun enqueue(file: File, type: Int, source: String?) {
      // Replaces any job already stored; enqueue starts nothing by itself, so start must follow.
      job = Job(file, type, source)
    }

    /** Uploads the waiting video, if any and none is under way. */
    @JvmStatic
    fun start(context: Context) {
      // The field is read once into a local, so the callbacks below use this job's type and source
      // even if the field changes later.
      val job = job ?: return
      if (running != null) return
      val app = AppComponent.from(context)
      val video = MultipartBody.Part.createFormData("pic", job.file.name,
          ProgressBody(job.file) { post(UploadProgressEvent(it, "上传中", job.type)) })
      val type = MultipartBody.Part.createFormData("type", "video")
      post(UploadProgressEvent(0, "上传中", job.type))
      // The id from the upload result goes to publishFeed together with the source; an error in
      // either call ends in the error callback.
      running = app.uploadService().updateProfilePic(video, type)
          .flatMap { app.apiService().publishFeed(it.result.id, job.source) }
          .subscribeOn(Schedulers.io())
          .subscribe({ feed ->
            main.post {
              running = null
              // Only success clears job. A failure keeps it, so isIdle stays false while canUpload
              // turns true, ready for a retry.
              this.job = null
              RxBus.get().post(UploadProgressEvent(100, "发布成功", job.type))
              RxBus.get().post(FeedActionEvent(feed, job.type))
            }
          }, {
            main.post {
              running = null
              RxBus.get().post(UploadFailEvent(job.type, false))
            }
          })
    }

    private fun post(event: Any) {
      main.post { RxBus.get().post(event) }
    }
  }

  /** The file as a request body that tells the percentage written (below 100: 100 is published). */
  private class ProgressBody(private val file: File, private val progress: (Int) -> Unit) : RequestBody() {
    override fun contentType(): MediaType? = MediaType.parse("video/mp4")

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
      // The total is at least 1, so an empty file cannot divide by zero; such a file writes
      // nothing and reports no percent.
      val total = Math.max(file.length(), 1L)
      var written = 0L
      var last = -1
      file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
          val read = input.read(buffer)
          if (read < 0) break
          sink.write(buffer, 0, read)
          written += read
          // Scaling to 99 means writing never reports 100: 500 of 1000 bytes gives 49 and the full
          // file gives 99, and a percent is passed on only when it changes.
          val percent = (written * 99 / total).toInt()
          if (percent != last) {
            last = percent
            progress(percent)
          }
        }
      }
    }
  }
}
