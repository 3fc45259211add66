package com.calvera.lib.formengine.model.handler.formHandler.metadata.key

import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormKeyBlobImpl : FormKeyBlob {
    private var serializedKeys: String? = null
    private var keysList: List<String>? = null

    /*
     * serializedKeys is the serialized list of keys
     */
    constructor (serializedKeys: String) {
        this.serializedKeys = serializedKeys
    }

    /*
     * keysList is the list of keys
     */
    constructor (keysList: List<String>?) {
        this.keysList = keysList
    }

    /*
     * keyBlobString is the serialized list of keys
     */
    override val keyBlobString by lazy {
        // A given string is returned unchanged and the list is serialized only when no string
        // exists. Computed once.
        this.serializedKeys
            ?: JsonUtils.objectToStringJson(this.keysList)
            ?: throw Error("Error in TableMetadata key")
    }

    /**
     * The given list wins over parsing; built from a null list, keys is empty.
     */
    override val keys by lazy {
        this.keysList ?: this.serializedKeys?.stringJsonToList(Array<String>::class.java) ?: emptyList()
    }
}
