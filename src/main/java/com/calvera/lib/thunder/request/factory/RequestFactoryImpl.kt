/*
 * Implements RequestFactory by building concrete request classes. Each one gets the item provider,
 * item updater and context that the factory holds. Only the logoff request also gets the cookie
 * jar and the base URL. The other requests take their endpoint from their own arguments and the
 * item provider. The factory keeps no per-request state.
 */
package com.calvera.lib.thunder.request.factory

import android.content.Context
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.autocomplete.AutocompleteServiceRequest
import com.calvera.lib.thunder.request.autocomplete.AutocompleteServiceRequestImpl
import com.calvera.lib.thunder.request.download.DownloadRequest
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequest
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequestUtilityType
import com.calvera.lib.thunder.request.odata.ODataDownloadData
import com.calvera.lib.thunder.request.odata.ODataDownloadRequest
import com.calvera.lib.thunder.request.odata.ODataMetadataRequest
import com.calvera.lib.thunder.request.odata.ODataUpdateRequest
import com.calvera.lib.thunder.request.providers.url.JSONServiceURLProvider
import com.calvera.lib.thunder.request.upload.UploadRequest
import okhttp3.CookieJar
import java.net.URL

/**
 * This default is evaluated once, when the factory is built, from a JSONServiceURLProvider given a
 * null first argument. It may be null, and only the logoff request uses it.
 */
class RequestFactoryImpl(
  private val itemsProvider: ServerRequestItemsProvider,
  private val itemsUpdater: ServerResponseItemsUpdater,
  private val context: Context,
  private val cookieJar: CookieJar,
  private val url: URL? = JSONServiceURLProvider(null, itemsProvider).url
) : RequestFactory {


  /**
   * Because the when is used as an expression, it must cover every JSONServiceRequestUtilityType,
   * so any new type needs a branch here.
   */
  override fun jsonServiceUtilityRequest(type: JSONServiceRequestUtilityType): Request {
    return when(type) {
      JSONServiceRequestUtilityType.LOGIN -> JSONServiceRequest.jsonServiceLoginRequest(itemsProvider, itemsUpdater, context)
      JSONServiceRequestUtilityType.LOGOFF -> JSONServiceRequest.jsonServiceLogoffRequest(
        itemsProvider = itemsProvider,
        context = context,
        cookieJar = cookieJar,
        baseURL = url
      )
    }
  }

  //METHODS
  override fun <T> jsonServiceRequest(name: String, path: String, params: JSONServiceEncodableParams, responseClass: Class<T>): Request {
    return JSONServiceRequest(name, path, params, itemsProvider, itemsUpdater, context, responseClass)
  }

  override fun jsonServiceRequest(name: String, path: String, params: Map<String, Any>): Request {
    // Map params carry no response type, so Any::class.java is passed as the response class.
    return JSONServiceRequest(name, path, params, itemsProvider, itemsUpdater, context, Any::class.java)
  }

  //UPLOAD
  override fun uploadRequest(filePath: String): Request {
    return UploadRequest(filePath, itemsProvider, itemsUpdater, context)
  }

  //DOWNLOAD
  override fun downloadRequest(path: String): Request {
    return DownloadRequest(path, itemsProvider, itemsUpdater, context)
  }

  //AUTOCOMPLETE
  override fun autocompleteServiceRequest(path: String, params: JSONServiceEncodableParams): AutocompleteServiceRequest {
    return AutocompleteServiceRequestImpl(path, params, itemsProvider, itemsUpdater, context)
  }

  override fun autocompleteServiceRequest(path: String, params: Map<String, Any>): AutocompleteServiceRequest {
    return AutocompleteServiceRequestImpl(path, params, itemsProvider, itemsUpdater, context)
  }

  //ODATA
  override fun metadataRequest(metadataRef: String): Request {
    return ODataMetadataRequest(metadataRef, itemsProvider, itemsUpdater, context)
  }

  /**
   * The default arguments come from the interface declaration; here all five values are packed
   * into one ODataDownloadData.
   */
  override fun oDataDownloadRequest(dataRef: String, fields: List<String>, sortQuery: String, skipToken: Int?, top: Int): Request {
    return ODataDownloadRequest(
      ODataDownloadData(dataRef, fields, sortQuery, skipToken, top),
      itemsProvider,
      itemsUpdater,
      context
    )
  }

  override fun oDataUpdateRequest(dataRef: String, fields: List<String>, deltaToken: String): Request {
    // Unlike the download request, this one passes the delta token directly and takes no sort,
    // skip or top values.
    return ODataUpdateRequest(dataRef, fields, deltaToken, itemsProvider, itemsUpdater, context)
  }


}
