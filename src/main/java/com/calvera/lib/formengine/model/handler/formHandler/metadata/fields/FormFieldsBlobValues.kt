package com.calvera.lib.formengine.model.handler.formHandler.metadata.fields

/**
 * A registered table record's fields values in a form as blob
 */
interface FormFieldsBlobValues {
  /**
   * Field values keyed by field name
   */
  val values: Map<String, Any?>

  /**
   * Field values serialized as a JSON string
   */
  val valuesString: String
}
