package com.calvera.lib.formengine.model.handler.formHandler.metadata.fields

/**
 * Element of table metadata
 */

interface FormFieldsBlob {
  /**
   * Field names used as keys into a record's form values.
   */
  val fields: List<String>
  val fieldsBlobString: String
}
