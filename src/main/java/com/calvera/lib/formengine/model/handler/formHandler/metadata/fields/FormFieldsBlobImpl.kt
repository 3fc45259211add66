/*
 * Holds a table metadata fields list as either a list or a JSON string, whichever the constructor
 * received, and lazily derives the other form when first read.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.fields

import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormFieldsBlobImpl : FormFieldsBlob {

  constructor(serializedFields: String) {
    this.serializedFields = serializedFields
  }

  constructor(fieldsList: List<String>?) {
    this.fieldsList = fieldsList
  }

  private var fieldsList: List<String>? = null
  private var serializedFields: String? = null

  /**
   * A null list and a null or unparsable string both yield an empty list.
   */
  override val fields: List<String> by lazy {
    (fieldsList ?: serializedFields?.stringJsonToList(Array<String>::class.java))
    ?: emptyList()
  }

  override val fieldsBlobString: String by lazy {
    // Throws if the list is null and cannot be serialized.
    serializedFields ?: JsonUtils.objectToStringJson(fieldsList) ?: throw Error("Error in TableMetadata fields blob")
  }

}
