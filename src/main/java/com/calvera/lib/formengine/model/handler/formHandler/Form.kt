package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata

/**
 * Form entity is an interface to a custom form table metadata.
 */
interface Form {

    /**
     * Set of handled record of the Form
     */
    val records: List< FormRecord>

    /**
     * Table hash linked to the form
     */
    var serverHash: String

    /**
     * Form metadata
     */
    val table: TableMetadata

    /**
     * Form table name
     */
    val name: String

    /**
     * Hash for cellulite link.
     */
    var linkHashes: Map<String, String?>

    /**
     * Defines whether the user can add new records to the Form
     */
    var canAddRecords: Boolean

    /**
     * Defines whether the user can edit records to the Form
     */
    var canEditRecords: Boolean

    /**
     * Defines whether the user can view records to the Form
     */
    var canViewRecords: Boolean

    /**
     * Defines whether the user can delete records to the Form
     */
    var canDeleteRecords: Boolean

    val uniqueId: String

    fun isEmpty(): Boolean

    /**
     * Returns null when no record in this form has the given id.
     */
    fun findRecord(recordId: String): FormRecord?

    fun createRecord(recordId: String?): FormRecord

    /**
     * Unlike findRecord, this accepts a null id and never returns null.
     */
    fun findOrCreateRecord(recordId: String?): FormRecord

    fun delete()

    /**
     * Projected with out, so callers can read Form values from it but cannot pass a Form into it.
     */
    val internal: Internal<out Form>
}
