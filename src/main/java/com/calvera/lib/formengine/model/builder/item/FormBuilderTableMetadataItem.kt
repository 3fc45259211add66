package com.calvera.lib.formengine.model.builder.item

/**
 * The model containing the table metadata of a form.
 */
data class FormBuilderTableMetadataItem(
    val primaryKeys: List<String>? = null,
    val secondaryKeys: List<String>? = null,
    val recordNameTemplate: String? = null,
    val sort1: String? = null,
    val sort2: String? = null,
    val sort1Order: Int? = null,
    val sort2Order: Int? = null,
    val fieldsBlob: List<String>? = null,
    var xmlPath: String? = null,
    var tableName: String? = null,
    var uniqueId: String? = null,
    var metadataRef: String? = null,
    var dataRef: String? = null,

    // Data to be downloaded using OData
    var downloadContentsUsingOData: Boolean = false
)
