/*
 * Describes a link to a stored record, with a mutable name and timestamp.
 */
package com.calvera.lib.formengine.model.handler.formHandler.autocomplete

import java.util.Date

interface FormAutocompleteLinkData {
    val tableXmlInfo: String
    val recordId: Int
    var recordName: String
    var timestamp: Date
}
