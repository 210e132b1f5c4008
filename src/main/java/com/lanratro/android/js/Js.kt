/*
 * A JsHandler reports through canHandle whether it takes a Request, and handle returns a Response
 * made with error or success. The onRequest and onResponse hooks do nothing unless a handler
 * overrides them.
 */
package com.lanratro.android.js

/**
 * One call from a web page's script: the handler scope, the method and its params. [id] is echoed
 * in the response so the page can match them.
 */
class Request(val id: String?, val scope: String, val method: String, val params: Map<String, Any?>)

/** The answer to a [Request]: success with data, or an error message. */
class Response(val id: String?, val success: Boolean, val data: Map<String, Any?>, val message: String?) {
  companion object {
    /**
     * The data map is empty, and the id is copied from the request, even when it is null.
     */
    fun error(request: Request, message: String) = Response(request.id, false, emptyMap(), message)

    /**
     * The block runs on a fresh builder. Keys keep the order in which they were first put, and a
     * repeated key keeps its place but takes the later value.
     */
    fun success(request: Request, block: ResponseBuilder.() -> Unit) =
        Response(request.id, true, ResponseBuilder().apply(block).data, null)
  }
}

/** Collects the data of a successful [Response]. */
class ResponseBuilder {
  val data = LinkedHashMap<String, Any?>()

  fun put(key: String, value: Any?) {
    data[key] = value
  }
}

/** Answers the requests of one scope of the web bridge. */
interface JsHandler {
  fun canHandle(request: Request): Boolean

  fun handle(request: Request): Response

  fun onRequest(request: Request) {}

  fun onResponse(request: Request, response: Response) {}
}
