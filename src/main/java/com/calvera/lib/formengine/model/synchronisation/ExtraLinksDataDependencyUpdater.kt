package com.calvera.lib.formengine.model.synchronisation

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject

import io.realm.Realm

/**
 * This class is responsible for creating and updating FormLinkFieldFilterDependencyObject from the link data records from json response
 */
class ExtraLinksDataDependencyUpdater(val realm: Realm) {

    /**
     * Save the info of the link data records into a FormLinkFieldFilterDependencyObject
     */
    fun save(item: LinkDataResponseJsonModel) {

        //save the link data record info into each FormLinkFieldFilterDependencyObject
        item.records.forEach {
            // The lookup key is server id plus table xmlInfo, so the same id in two tables gives
            // two objects.
            var filterDependency = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .equalTo("serverId", it.serverId.toInt())
                .equalTo("tableXmlInfo", item.xmlInfo)
                .findFirst()

            //Save server data
            if (filterDependency == null) {
                filterDependency =
                    AppHelpers.createObjectWithUuid(realm, FormLinkFieldFilterDependencyObject::class.java)
                // The key fields are set only on creation; name is refreshed on every save. Must
                // run inside a Realm write transaction.
                filterDependency.serverId = it.serverId.toInt()
                filterDependency.tableXmlInfo = item.xmlInfo
            }
            filterDependency.name = it.name
        }
    }
}
