package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MediaFile : RealmObject() {
    var downloadUrl: String? = null

    var downloaded = false

    var extension: String? = null

    var fromServer: Boolean = false

    /**
     * Primary key; when name is null, uniqueFileName uses the first five characters of the id, so
     * the id must be at least that long.
     */
    @PrimaryKey
    var id: String? = null

    var mediaFileData: String? = null

    var name: String? = null

    // Falls back to a name built from the type, the start of the id and the extension
    val uniqueFileName: String
        get() = name ?: "$type-${id?.substring(0, 5)}$extension"

    var observation: Observation? = null

    var path: String? = null

    var serverId: Int? = null

    var shouldBeUploaded: Boolean = true

    var type: Int? = null
}
