/*
 * Holds a link's server hash, its records and optional data and metadata references, built either
 * directly or from a FormLinkJsonModel.
 */
package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.model.builder.jsonmodel.FormLinkJsonModel
import com.calvera.lib.formengine.utils.extension.isPartOfValidUrl

data class FormBuilderLinkItem(
    val hash: String?,
    val records: List<FormBuilderLinkRecordItem>,
    var dataRef: String? = null,
    var metadataRef: String? = null
) {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        const val BASE_URL = "https://vendor.example"
        const val DELIMITER = "/"
    }

    constructor(item: FormLinkJsonModel, records: List<FormBuilderLinkRecordItem>)
        : this(item.serverHash, records, item.dataRef, item.metadataRef)

    /**
     * Runs for both constructors, since the secondary one delegates to the primary; any reference
     * that fails isPartOfValidUrl is cleared to null rather than kept.
     */
    init {
        this.dataRef?.let { dataRef ->
            if (!dataRef.isPartOfValidUrl()) {
                this.dataRef = null
            }
        }
        this.metadataRef?.let { metadataRef ->
            if (!metadataRef.isPartOfValidUrl()) {
                this.metadataRef = null
            }
        }
    }
}
