/*
 * Writes a response's records into FormLinkFieldRecordObject rows and can tie them to a link data
 * object. saveRecords first runs the conflict resolver, whose callback marks the records it
 * receives as deprecated. It then finds each response record's row by link data serverId, numeric
 * serverId and xmlInfo, or creates the row when none exists. Next it copies over the record's
 * fields and rebuilds its links to dependency objects. Objects are created and changed, so it has
 * to run inside a Realm transaction.
 */
package com.calvera.lib.formengine.model.synchronisation

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import io.realm.Realm

class ExtraLinksDataRecordsUpdater(
    val realm: Realm,
    val item: LinkDataResponseJsonModel,
    private val conflictResolver: ExtraLinksDataConflictResolver
) {

    /**
     * When the argument is null, the query compares data.serverId with null and the row's data is
     * left as it was.
     */
    fun saveRecords(formLinkFieldDataObject: FormLinkFieldDataObject? = null) {
        conflictResolver.resolveConflicts(item.records, FormLinkFieldRecordObject()) { dict ->
            dict.forEach { (it.value as FormLinkFieldRecordObject).deprecated = true }
        }
        item.records.forEach {
            var linkFieldRecordObject = realm.where(FormLinkFieldRecordObject::class.java)
                .equalTo("data.serverId", formLinkFieldDataObject?.serverId)
                .equalTo("serverId", it.serverId.toInt())
                .equalTo("xmlInfo", item.xmlInfo)
                .findFirst()

            if(linkFieldRecordObject == null) {
                linkFieldRecordObject = AppHelpers.createObjectWithUuid(realm, FormLinkFieldRecordObject::class.java)
            }

            linkFieldRecordObject?.apply {
                name = it.name
                serverId = it.serverId.toInt()
                xmlInfo = item.xmlInfo
                code = it.code
                if(formLinkFieldDataObject != null) {
                    data = formLinkFieldDataObject
                }
            }

            // Links are replaced only when the response carries them: a null list keeps the
            // existing links, while an empty list clears them.
            it.links?.let {
                linkFieldRecordObject?.links?.clear()

                for(link in it) {
                    for(record in link.records) {
                        // Each linked id resolves to the dependency with that serverId and table
                        // xmlInfo. When no such dependency exists, one is created with just those
                        // two fields so the link can be stored.
                        val dependency: FormLinkFieldFilterDependencyObject = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                            .equalTo("serverId", record.toInt())
                            .equalTo("tableXmlInfo", link.xmlInfo)
                            .findFirst()
                            ?: AppHelpers.createObjectWithUuid(realm, FormLinkFieldFilterDependencyObject::class.java).also {
                                it.serverId = record.toInt()
                                it.tableXmlInfo = link.xmlInfo
                            }

                        linkFieldRecordObject?.links?.add(dependency)
                    }
                }
            }
        }
    }
}
