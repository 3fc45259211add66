/*
 * Represents one autocomplete link entry. It is either built directly, with the timestamp
 * defaulting to now, or copied from a persisted object. When copying, any missing field throws an
 * error that logs itself as it is created.
 */
package com.calvera.lib.formengine.model.handler.formHandler.autocomplete

import android.util.Log

import com.calvera.lib.formengine.model.form.FormAutocompleteLinkDataObject

import java.util.Date

class FormAutocompleteLinkDataImpl(
        override val tableXmlInfo: String,
        override val recordId: Int,
        override var recordName: String,
        override var timestamp: Date = Date()
) : FormAutocompleteLinkData {

    /**
     * Arguments are checked in order, so only the first missing field is reported.
     */
    constructor(dataObject: FormAutocompleteLinkDataObject) : this(
            dataObject.tableXmlInfo ?: throw FormAutocompleteLinkDataMissingError(Tag, "createWith, missing tableXmlInfo"),
            dataObject.recordId ?: throw FormAutocompleteLinkDataMissingError(Tag, "createWith, missing recordId"),
            dataObject.recordName ?: throw FormAutocompleteLinkDataMissingError(Tag, "createWith, missing recordName"),
            dataObject.timestamp ?: throw FormAutocompleteLinkDataMissingError(Tag, "createWith, missing timestamp")
    )

    companion object {
        private val Tag = this::class.java.simpleName
    }

    /**
     * Extends Error rather than Exception, so catch (Exception) blocks do not intercept it.
     */
    class FormAutocompleteLinkDataMissingError(className: String, message: String) : Error(message) {
        init {
            Log.e(className, message)
        }
    }
}
