package com.calvera.lib.formengine.model.form.linkfield

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.synchronisation.ConflictResolvable

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Suppress("PropertyName")
open class FormLinkFieldRecordObject : RealmObject(),
    ConflictResolvable {

    /**
     * ID
     */
    @PrimaryKey
    var id: String? = null

    /**
     * Record ID
     */
    var serverId: Int? = null

    /**
     * Relation to data
     */
    var data: FormLinkFieldDataObject? = null

    /**
     * Value Name
     */
    var name: String? = null

    /**
     * Value Code
     */
    var code: String? = null

    /**
     * Indicates that the value has been removed
     */
    var deprecated: Boolean = false

    /**
     * Original XML information about this record, serialized as XML
     */
    var xmlInfo: String? = null

    /**
     * Linked links options, used to filter available choices.
     * @see [FormLinkFieldFilterDependencyObject]
     */
    var links: RealmList<FormLinkFieldFilterDependencyObject>? = null

    /**
     * links starts as an empty list rather than null, so dependencies can be added without a null
     * check before the object is stored.
     */
    init {
        links = RealmList()
    }

    /**
     * Implementation of [ConflictResolvable]
     */
    override val currentServerId: Int? get() {
        // The Int record ID is what ConflictResolvable reads; it is null while no serverId has
        // been set.
        return serverId
    }

}
