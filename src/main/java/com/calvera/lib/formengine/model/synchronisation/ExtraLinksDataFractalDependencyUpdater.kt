package com.calvera.lib.formengine.model.synchronisation

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.builder.jsonmodel.RecordResponseJsonModel
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject

import io.realm.Realm

/**
 * This class is responsible for creating and updating FormLinkFieldFilterDependencyObject from the fractal records from json response
 */
class ExtraLinksDataFractalDependencyUpdater(val realm: Realm) {

    /**
     * find the FormLinkFieldFilterDependencyObject associated with the fractal record
     * If it does not already exists we create it
     */
    fun save(fractalRecord: RecordResponseJsonModel, xmlInfo: String?) {
        // Same key as the other dependency updater, server id plus tableXmlInfo, so both update
        // the same object.
        var filterDependency = realm.where(FormLinkFieldFilterDependencyObject::class.java)
            .equalTo("serverId", fractalRecord.serverId.toInt())
            .equalTo("tableXmlInfo", xmlInfo)
            .findFirst()

        //Save server data
        if (filterDependency == null) {
            filterDependency =
                AppHelpers.createObjectWithUuid(realm, FormLinkFieldFilterDependencyObject::class.java)
            filterDependency.serverId = fractalRecord.serverId.toInt()
            filterDependency.tableXmlInfo = xmlInfo
        }
        // Depth and name are refreshed on every save; the key fields are set only when the object
        // is created.
        filterDependency.depth = fractalRecord.depth
        filterDependency.name = fractalRecord.name

        val parentId = fractalRecord.parentId
        // The parent must already be stored. If a child is saved before its parent, it gets no
        // parent and no ancestors.
        if (parentId != null) {
            // The parent is matched by server id and tableXmlInfo; the first match is
            // used.
            var parentFilterDependencyObject = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .equalTo("serverId", parentId)
                .equalTo("tableXmlInfo", xmlInfo)
                .findFirst()

            //link the record to its parent and to every ancestor
            if (parentFilterDependencyObject != null) {
                filterDependency.parent = parentFilterDependencyObject
                // Walks up the parent chain. For C under B under A, C's allParents gets B then A,
                // and C is added to allChildren of both B and A.
                while (parentFilterDependencyObject != null) {
                    filterDependency.allParents?.add(parentFilterDependencyObject)
                    parentFilterDependencyObject.allChildren?.add(filterDependency)
                    parentFilterDependencyObject = parentFilterDependencyObject.parent
                }
            }
        }
    }
}
