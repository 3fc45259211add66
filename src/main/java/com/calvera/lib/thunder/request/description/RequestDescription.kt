/*
 * Holds a request's URL, headers, body and cookie handler, and builds a log string from the
 * loggable copies of the headers and body.
 */
package com.calvera.lib.thunder.request.description

import com.calvera.lib.thunder.request.Body
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import java.net.URL

data class RequestDescription(
  var url: URL,
  var headers: Map<String, String>,
  var body: Body?,
  var loggableHeaders: Map<String, String>?,
  var loggableBody: String?,
  var cookiesHandler: CookiesHandler?
) {

  /**
   * Computed once when the object is built, from the url at that time; later changes to url or
   * cookiesHandler do not update it.
   */
  private val loggableCookies: String = cookiesHandler?.getCookiesNameFromURL(url) ?: "none"

  override fun toString(): String {
    return StringBuilder()
      .append("url=")
      .append(url)
      .append(", headers=")
      .append(loggableHeaders ?: emptyMap<String, String>())
      .append(", body=")
      .append(loggableBody ?: "none")
      .append(", cookies=")
      .append(loggableCookies)
      .toString()
  }
}
