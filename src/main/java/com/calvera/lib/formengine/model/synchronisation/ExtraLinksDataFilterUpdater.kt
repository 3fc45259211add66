/*
 * Builds a Realm filter object from the addEditFilter entries of a link data response. It adds one
 * filter element for each entry whose type is 1, 2 or 3, and copies that type and value onto the
 * element. The realm may be null, and then nothing is created and generateFilter returns null even
 * when entries exist. removeFilter deletes a given filter object.
 */
package com.calvera.lib.formengine.model.synchronisation

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterElementObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject

import io.realm.Realm

/**
 * This class is responsible for creating and updating a FormLinkFieldFilterObject for a linkDataResponse
 */
class ExtraLinksDataFilterUpdater(linkDataResponse: LinkDataResponseJsonModel, realm: Realm?) {

    val realm = realm
    private var linkDataResponse = linkDataResponse

    companion object {
        private const val ENTITY = "Entity"
        private const val ENTITIES = "Entities"
    }

    /**
     * Generate a FormLinkFieldFilterObject from the addEditFilter object of the LinkDataResponse json
     */
    fun generateFilter(): FormLinkFieldFilterObject? {
        // A null addEditFilter yields null without touching the realm; an empty list still creates
        // an empty filter object when a realm is present.
        val addEditFilter = linkDataResponse.addEditFilter

        //if addEditFilter is not null we handle addEditFilter logic
        if (addEditFilter != null) {
            //create a new filter
            val formFieldFilter = if (realm != null) {
                AppHelpers.createObjectWithUuid(realm, FormLinkFieldFilterObject::class.java)
            } else {
                null
            }

            //create a field filter element for each keyword or operator found and store them in the linkFieldFilter
            for (filterElement in addEditFilter) {
                // Entries of type 1, 2 and 3 (operand, operator, field) are handled alike except
                // for the field-name rewrite in case 3; any other type adds no element.
                when (filterElement.type) {
                    //Operand
                    1 -> {
                        val fieldFilterElement = if (realm != null) {
                            AppHelpers.createObjectWithUuid(
                                realm,
                                FormLinkFieldFilterElementObject::class.java
                            )
                        } else {
                            null
                        }
                        fieldFilterElement?.type = 1
                        fieldFilterElement?.value = filterElement.value
                        // The safe calls make each step a no-op when the realm was null, since
                        // both the element and the filter are then null.
                        formFieldFilter?.elements?.add(fieldFilterElement)
                    }
                    //Operator
                    2 -> {
                        val fieldFilterElement = if (realm != null) {
                            AppHelpers.createObjectWithUuid(
                                realm,
                                FormLinkFieldFilterElementObject::class.java
                            )
                        } else {
                            null
                        }
                        fieldFilterElement?.type = 2
                        fieldFilterElement?.value = filterElement.value
                        formFieldFilter?.elements?.add(fieldFilterElement)
                    }
                    //Field
                    3 -> {
                        val fieldFilterElement = if (realm != null) {
                            AppHelpers.createObjectWithUuid(
                                realm,
                                FormLinkFieldFilterElementObject::class.java
                            )
                        } else {
                            null
                        }
                        fieldFilterElement?.type = 3

                        //Special case for Entity and Entities
                        if (filterElement.value == ENTITY) {
                            // A field entry of "Entity" is stored as "Entities", while any other
                            // name such as "Name" is kept as is.
                            fieldFilterElement?.value = ENTITIES
                        } else {
                            fieldFilterElement?.value = filterElement.value
                        }
                        formFieldFilter?.elements?.add(fieldFilterElement)
                    }
                }
            }

            // The filter is returned even when no entry had a known type, in which case no
            // elements were added to it.
            return formFieldFilter
        }

        return null
    }

    /**
     * delete a FormLinkFieldFilter from DB
     */
    fun removeFilter(filterObject: FormLinkFieldFilterObject?) {
        // A null filter is ignored; otherwise deleteFromRealm removes the object, which Realm
        // allows only inside a write transaction.
        filterObject?.deleteFromRealm()
    }
}
