package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNamePart

/**
 * Represents a full reference table with its records
 */
data class FormBuilderLinkTableItem(
    val uniqueId: String,
    val name: String,
    val key1: List<String>? = null,
    val key2: List<String>? = null,
    val sort1: String? = null,
    val sort2: String? = null,
    val sort1Order: Int? = null,
    val sort2Order: Int? = null,
    val recordNameTemplate: List<FormRecordNamePart>? = null,
    val records: List<FormBuilderLinkTableRecordItem> = emptyList()
)
