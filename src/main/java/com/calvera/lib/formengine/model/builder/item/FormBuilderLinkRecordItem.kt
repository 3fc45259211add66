/*
 * Holds a linked record's optional numeric id and optional name.
 */
package com.calvera.lib.formengine.model.builder.item

data class FormBuilderLinkRecordItem(
    var id: Int?,
    var name: String? = null
)
