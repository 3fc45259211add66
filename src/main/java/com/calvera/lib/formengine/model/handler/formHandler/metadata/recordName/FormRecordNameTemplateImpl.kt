package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormRecordNameTemplateImpl : FormRecordNameTemplate {
    private var serializedTemplate: String? = null
    private var partsList: List<FormRecordNamePart>? = null

    /*
     * serializedTemplate is the serialized list of record name parts
     */
    constructor (serializedTemplate: String) {
        this.serializedTemplate = serializedTemplate
    }

    /*
     * partsList is the list of record name parts
     */
    constructor (partsList: List<FormRecordNamePart>?) {
        this.partsList = partsList
    }

    /*
     * recordNameTemplateString is the serialized list of record name parts
     */
    override val recordNameTemplateString by lazy {
        // A given string is returned as is; otherwise parts are serialized, and an Error is thrown
        // if that yields null.
        this.serializedTemplate
            ?: JsonUtils.objectToStringJson(this.partsList)
            ?: throw Error("Error in TableMetadata record name template")
    }

    /*
     * template is a list of parts defining the computation of the record name
     */
    override val template by lazy {
        // Empty when built from a null parts list.
        this.partsList ?: this.serializedTemplate?.stringJsonToList(
            Array<FormRecordNamePart>::class.java
        ) ?: emptyList()
    }
}
