package com.calvera.lib.formengine.model.handler.formHandler.metadata.fields

import com.calvera.lib.formengine.utils.extension.stringJsonToMap
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormFieldsBlobValuesImpl : FormFieldsBlobValues {

  constructor(serializedValues: String?) {
    this.serializedValues = serializedValues
  }

  constructor(values: Map<String, Any?>) {
    this.valuesMap = values
  }

  /**
   * Builds the values blob from the given field names, taking for each field the "value" entry
   * of its form values; fields without form values get a null value
   */
  constructor(fields: List<String>, values: Map<String, Map<String, Any?>>){
    this.valuesMap = fields.associateWith { field ->
      values[field]?.get("value")
    }
  }

  /**
   * Each constructor sets one source; the lazy properties derive the other.
   */
  private var valuesMap: Map<String, Any?>? = null
  private var serializedValues: String? = null

  /**
   * With no map given, values are parsed back from valuesString.
   */
  override val values: Map<String, Any?> by lazy {
    (valuesMap ?: valuesString.stringJsonToMap())
  }

  /**
   * Given JSON is returned as is; otherwise the map is serialized, throwing if that yields null.
   */
  override val valuesString: String by lazy {
    serializedValues ?: JsonUtils.objectToStringJson(valuesMap) ?: throw Error("Error in TableRecord blob")
  }
}
