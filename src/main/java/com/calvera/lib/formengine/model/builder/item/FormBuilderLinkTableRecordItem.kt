package com.calvera.lib.formengine.model.builder.item

import java.io.Serializable

/**
 * Defines a linked table record item.
 */
data class FormBuilderLinkTableRecordItem(
    val serverId: Int,
    val data: Map<String, Serializable>? = null
)
