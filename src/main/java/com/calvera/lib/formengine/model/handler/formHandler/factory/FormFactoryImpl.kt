/*
 * Builds a FormImpl from a FormObject by copying its presentation and its view, edit, add and
 * delete permissions, and by replacing a missing id, hash, name, link list or step list with an
 * empty value. Table metadata is required: if it is null, createForm throws IllegalStateException
 * through error. Links are turned into a hash map keyed by server id. The steps share one
 * FieldResolverHandlerImpl that wraps the given resolver.
 */
package com.calvera.lib.formengine.model.handler.formHandler.factory

import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.handler.FormLinkHash
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormStepImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadataImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl

class FormFactoryImpl: FormFactory {

    /**
     * isPlatform is true only when the table metadata carries a serverId, and name is taken from
     * that same metadata.
     */
    override fun createForm(formObject: FormObject, fieldResolver: FieldResolver?): Form =
        FormImpl(
            uniqueId = formObject.uniqueId ?: "",
            presentation = formObject.presentation,
            canViewRecords = formObject.canViewRecords,
            canEditRecords = formObject.canEditRecords,
            canAddRecords = formObject.canAddRecords,
            canDeleteRecords = formObject.canDeleteRecords,
            serverHash = formObject.serverHash ?: "",
            table = formObject.tableMetadata?.let { TableMetadataImpl(it) }
                ?: error("tableMetadata should not be null"),
            name = formObject.tableMetadata?.name ?: "",
            linkHashes = formObject.links?.map {
                // A link without a serverId maps to null, and filterNotNull removes it. Each
                // remaining FormLinkHash gives a pair through data, and toMap keeps the last pair
                // when a key repeats.
                it.serverId?.let { serverId -> FormLinkHash(serverId, it.serverHash).data }
            }?.filterNotNull()?.toMap() ?: emptyMap(),
            isPlatform = formObject.tableMetadata?.serverId != null,
            fieldResolver = fieldResolver,
            // A single resolver handler is shared by all steps
            steps = FieldResolverHandlerImpl(customResolver = fieldResolver).let { fieldResolverHandler ->
                formObject.steps?.map {
                    // Steps keep the order of formObject.steps, and a null step list gives an
                    // empty list.
                    FormStepImpl(it, fieldResolverHandler)
                }
            } ?: emptyList(),
        )

}
