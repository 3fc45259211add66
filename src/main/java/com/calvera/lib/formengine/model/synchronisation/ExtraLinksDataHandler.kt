/*
 * Applies a link-data response from the server to the local Realm store inside one transaction.
 * save looks up the form field whose xmlInfo matches the response within the given form. A LINK
 * field has its existing link data updated, and an AUTOCOMPLETE field is turned into a LINK field
 * with newly created link data. When no field matches, the response is stored as filter
 * dependencies, either flat or ordered by depth. Both field paths save records through
 * ExtraLinksDataRecordsUpdater, rebuild the field's link filter, then recompute the field hash and
 * clear the review flags on its records.
 */
package com.calvera.lib.formengine.model.synchronisation

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.realm.RealmHandler
import com.calvera.lib.formengine.model.realm.RealmHandlerImpl
import com.calvera.lib.formengine.utils.extension.stringJsonToMap
import com.calvera.lib.formengine.utils.extension.stringJsonToObject
import com.calvera.lib.formengine.utils.json.JsonUtils
import io.realm.Realm
import java.util.UUID

/**
 * Both collaborators can be injected, and the defaults are the Realm and hasher implementations.
 */
class ExtraLinksDataHandler(
    private val realmHandler: RealmHandler = RealmHandlerImpl(),
    private val formLinkFieldFilterHasher: FormLinkFieldFilterHasher = FormLinkFieldFilterHasherImpl()
) {

    companion object {
        val TAG: String = ExtraLinksDataHandler::class.java.simpleName
    }

    /**
     * Throws an Error instead of nesting when a transaction is already open, so callers must
     * invoke it outside any Realm transaction.
     */
    fun save(item: LinkDataResponseJsonModel, formUniqueId: String) {
        if(realmHandler.isInTransaction())
            throw Error("[ExtraLinksDataHandler] - save() - Realm is already in transaction")

        realmHandler.executeTransaction { realm ->
            val formField: FormFieldObject? = realm.where(FormFieldObject::class.java)
                .equalTo("xmlInfo", item.xmlInfo)
                .equalTo("form.uniqueId", formUniqueId)
                .findFirst()

            if(formField != null) {
                // Field types other than LINK and AUTOCOMPLETE are left untouched, and the else
                // branch only yields TAG.
                when(FormFieldType.from(formField.type)) {
                    FormFieldType.LINK -> this.update(formField, item, realm)
                    FormFieldType.AUTOCOMPLETE -> this.modify(formField, item, realm)
                    else -> TAG
                }
            } else {
                // No field in this form carries the response's xmlInfo, so its records are treated
                // as dependency table rows.
                saveDependency(item, realm)
            }
        }
    }

    private fun saveDependency(item: LinkDataResponseJsonModel, realm: Realm) {
        val flatDependencies = ExtraLinksDataDependencyUpdater(realm)
        val fractalDependencies = ExtraLinksDataFractalDependencyUpdater(realm)
        // Records that carry a depth are fractal dependencies
        val isFractal = item.records.firstOrNull()?.depth != null

        // Only the first record is checked, so a whole response is either flat or fractal, and an
        // empty records list counts as flat.
        if(!isFractal) {
            flatDependencies.save(item)
            return
        }

        // Records are processed in ascending depth, so depths 2, 0, 1 are saved in the order 0, 1,
        // 2.
        val records = item.records.sortedBy { it.depth }
        // The callback handed to the resolver ignores its argument and detaches every stored
        // dependency that has a depth, nulling its parent and emptying its parent and child lists.
        ExtraLinksDataConflictResolver(realm).resolveConflicts(records, FormLinkFieldFilterDependencyObject()) { _ ->
            realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .isNotNull("depth")
                .findAll()
                .forEach {
                    it.parent = null
                    it.allParents?.clear()
                    it.allChildren?.clear()
                }
        }

        records.forEach {
            fractalDependencies.save(it, item.xmlInfo)
        }
    }

    /**
     * Converts an autocomplete field into a link field by creating link data with a random
     * serverHash and serverId and saving the response records against it.
     */
    private fun modify(formFieldObject: FormFieldObject, item: LinkDataResponseJsonModel, realm: Realm) {
        formFieldObject.type = FormFieldType.LINK.value
        val conflictResolver = ExtraLinksDataConflictResolver(realm)
        ExtraLinksDataRecordsUpdater(realm, item, conflictResolver).also {
            val linkData = AppHelpers.createObjectWithUuid(realm, FormLinkFieldDataObject::class.java)
            linkData.apply {
                serverHash = UUID.randomUUID().toString()
                serverId = UUID.randomUUID().toString()
            }
            it.saveRecords(linkData)

            formFieldObject.properties?.also { properties ->
                val propertiesItem = properties.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
                // Stores the new serverId as dataId in the properties JSON, which is the key
                // update uses later to find this link data.
                linkData.serverId?.let { serverId -> propertiesItem?.dataId = serverId }
                formFieldObject.properties = JsonUtils.objectToStringJson(propertiesItem)
            }

            // Ties the link data to the field's form only when the field has one.
            formFieldObject.form?.also { linkData.form = it }

            updateLinksDataFilterUpdater(formFieldObject, item, realm)

            // The hash and review flags are refreshed only when the response carries an xmlInfo.
            item.xmlInfo?.also { updateFieldHash(formFieldObject, it, realm) }
        }
    }

    /**
     * Reads dataId from the field's properties JSON and saves records into the link data with that
     * serverId. Returns with no change when the field has no properties or no link data matches.
     */
    private fun update(formFieldObject: FormFieldObject, item: LinkDataResponseJsonModel, realm: Realm) {
        val propertiesMap = formFieldObject.properties?.let { it.stringJsonToMap() as MutableMap<String, Any> } ?: return

        val linkData = realm.where(FormLinkFieldDataObject::class.java)
            .equalTo("serverId", propertiesMap["dataId"] as? String)
            .findFirst() ?: return

        val conflictResolver = ExtraLinksDataConflictResolver(realm)
        ExtraLinksDataRecordsUpdater(realm, item, conflictResolver).also {
            it.saveRecords(linkData)
        }

        updateLinksDataFilterUpdater(formFieldObject, item, realm)

        item.xmlInfo?.also { updateFieldHash(formFieldObject, it, realm) }
    }

    /**
     * Hashes the field's link filter together with every dependency whose tableXmlInfo equals the
     * response's xmlInfo, then sets needsToBeReviewed to null on all records of this field. A
     * field without a link filter keeps its hash and flags.
     */
    private fun updateFieldHash(field: FormFieldObject, linkXmlInfo: String, realm: Realm) {
        val linkFilter = field.linkFilter ?: return

        val dependencies = realm.where(FormLinkFieldFilterDependencyObject::class.java)
            .equalTo("tableXmlInfo", linkXmlInfo)
            .findAll()
        field.fieldHash = formLinkFieldFilterHasher.generateMD5(linkFilter, dependencies)

        val query = realm.where(FormFieldRecordObject::class.java)
            .equalTo("formField.id", field.id)
        query.findAll()?.forEach {
            it.needsToBeReviewed = null
        }
    }

    /**
     * Removes the field's current filter through the updater and replaces it with one generated
     * from the response.
     */
    private fun updateLinksDataFilterUpdater(formFieldObject: FormFieldObject, item: LinkDataResponseJsonModel, realm: Realm) {
        val filterUpdater = ExtraLinksDataFilterUpdater(linkDataResponse = item, realm = realm)
        filterUpdater.removeFilter(filterObject = formFieldObject.linkFilter)
        formFieldObject.linkFilter = filterUpdater.generateFilter()
    }
}
