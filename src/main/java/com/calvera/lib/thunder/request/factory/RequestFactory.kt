/*
 * Declares how requests are created: login and logoff utilities, JSON service calls, upload,
 * download, autocomplete and OData metadata, download and update requests. Each method returns a
 * Request or an AutocompleteServiceRequest.
 */
package com.calvera.lib.thunder.request.factory

import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.autocomplete.AutocompleteServiceRequest
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequestUtilityType

interface RequestFactory {

  //SERVICE
  fun jsonServiceUtilityRequest(type: JSONServiceRequestUtilityType) : Request

  //METHODS
  fun <T> jsonServiceRequest(
    name: String,
    path: String,
    params: JSONServiceEncodableParams,
    responseClass: Class<T>
  ) : Request

  /**
   * Untyped overload that takes raw map params and no response class.
   */
  fun jsonServiceRequest(name: String, path: String, params: Map<String, Any>) : Request

  //UPLOAD
  fun uploadRequest(filePath: String) : Request

  //DOWNLOAD
  fun downloadRequest(path: String) : Request

  //AUTOCOMPLETE
  fun autocompleteServiceRequest(path: String, params: JSONServiceEncodableParams) : AutocompleteServiceRequest
  fun autocompleteServiceRequest(path: String, params: Map<String, Any>) : AutocompleteServiceRequest

  //ODATA
  fun metadataRequest(metadataRef: String) : Request

  /**
   * By default the sort is Id, there is no skip token, and top is 10000. Overriding functions in
   * Kotlin cannot redeclare these defaults and use these ones.
   */
  fun oDataDownloadRequest(dataRef: String, fields: List<String>, sortQuery: String = "Id", skipToken: Int? = null, top: Int = 10000) : Request

  fun oDataUpdateRequest(dataRef: String, fields: List<String>, deltaToken: String) : Request

}
