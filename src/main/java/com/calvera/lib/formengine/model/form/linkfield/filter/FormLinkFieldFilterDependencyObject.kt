package com.calvera.lib.formengine.model.form.linkfield.filter

import com.calvera.lib.formengine.model.synchronisation.ConflictResolvable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Link Field filter dependent reference object
 *
 * Used to store the object dependencies
 */
open class FormLinkFieldFilterDependencyObject() : RealmObject(), ConflictResolvable {

    /**
     * Primary key, so id must be unique among dependency objects; Realm rejects a second object
     * saved with the same id.
     */
    @PrimaryKey
    var id: String? = null

    var serverId: Int? = null

    /**
     * Table xml info, used to establish dependencies
     */
    var tableXmlInfo: String? = null

    var name: String? = null

    /**
     * Depth of the object from the original object
     */
    var depth: Int? = null

    /**
     * All children objects, i.e. all objects that depends on this one
     */
    var allChildren: RealmList<FormLinkFieldFilterDependencyObject>? = null

    /**
     * All parents objects, i.e. all objects this depends on
     */
    var allParents: RealmList<FormLinkFieldFilterDependencyObject>? = null

    /**
     * Parent of the object
     */
    var parent: FormLinkFieldFilterDependencyObject? = null

    /**
     * Children of the object (i.e. dependent objects)
     */
    @LinkingObjects("parent")
    val children: RealmResults<FormLinkFieldFilterDependencyObject>? = null

    /**
     * Both lists start empty rather than null, so dependencies can be added to a new object
     * without a null check.
     */
    init {
        allParents = RealmList()
        allChildren = RealmList()
    }

    /**
     * Conflict resolution reads the server id through this; it is null while serverId is unset.
     */
    override val currentServerId: Int? get() {
        return serverId
    }

}
