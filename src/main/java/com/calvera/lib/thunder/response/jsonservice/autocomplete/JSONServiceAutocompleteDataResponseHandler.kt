/*
 * Turns the data of an autocomplete JSON service envelope into an AutocompleteResponseData. The
 * envelope's data is written back to JSON and read again as an array of records, keeping only
 * those with a name. The paging fields come from the envelope itself. Any parse failure is logged
 * and gives null.
 */
package com.calvera.lib.thunder.response.jsonservice.autocomplete

import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater
import com.calvera.lib.thunder.response.Redirect.RedirectHandler
import com.calvera.lib.thunder.response.jsonservice.JSONServiceDataResponseHandler
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceDataResponseEnvelope
import com.google.gson.Gson
import org.slf4j.LoggerFactory

class JSONServiceAutocompleteDataResponseHandler(
  itemsUpdater: ServerResponseItemsUpdater,
  redirectHandler: RedirectHandler? = RedirectHandler(itemsUpdater.configUpdater),
  credentialsUpdater: ServerCredentialsUpdater = itemsUpdater.credentialsUpdater,
  configUpdater: ServerConfigUpdater = itemsUpdater.configUpdater):

  JSONServiceDataResponseHandler(
    itemsUpdater,
    redirectHandler,
    credentialsUpdater,
    configUpdater) {

  companion object {
    private val LOG = LoggerFactory.getLogger("JSONServiceAutocompleteDataResponseHandler")
  }

  override fun <T> data(envelope: JSONServiceDataResponseEnvelope<T>?): T? {
    val gson = Gson()
    var offset: Int? = null
    // A null envelope or data becomes the JSON text null, which Gson reads as null, so forEach
    // throws and the catch returns null.
    var jsonString = gson.toJson(envelope?.data)
    val records = mutableListOf<AutocompleteRecordData>()
    try {
      // Keep only the records that have a name
      gson.fromJson(jsonString, Array<AutocompleteRecordData>::class.java).forEach {
        if (it.name != null) {
          records += it
        }
      }
    } catch (exception: Exception) {
      LOG.error("Unexpected envelope data format: " + exception.message)
      return(null)
    }
    // A missing envelope offset stays null, and the cast to T is unchecked.
    return(AutocompleteResponseData(envelope?.nextPage, (envelope?.offset ?: offset), records.toList()) as T)
  }
}
