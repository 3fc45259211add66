package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.model.builder.FormEngineBuilder
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.context.FormContextProvider
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.permissions.PermissionsHandler
import kotlin.reflect.KClass

/**
 * The main entry point to Form engine toolkit.
 * @see FormEngineBuilder
 *
 */
interface FormEngine {
    /**
     * Provides builder for creating Form engine instance
     * @see FormEngineBuilder
     */
    fun builder(): FormEngineBuilder

    /**
     * Provides application context
     */
    val appContext: Context

    /**
     * Provides the permission handler instance from the [FormEngine] (see [FormEngineBuilder.permissionsHandler])
     */
    val permissionsHandler: PermissionsHandler?

    /**
     * Submitter class to use for FormWizard activity [FormWizardActivity]. This needs to extend [FormWizardEndTask]
     */
    var submitter: KClass<out FormWizardEndTask>?

    /**
     * Provides FormEngine Fragment for the given [FormRecord]
     * @param activity the activity of the host
     * @param formRecord the [FormRecord] in question
     * @param configuration optional configuration. default is null. (see [FormConfiguration])
     */
    fun fragment(
        activity: FragmentActivity,
        formRecord: FormRecord,
        configuration: FormConfiguration? = null
    ): Fragment

    /**
     * Provides the [Intent] needed for running the [FormWizardActivity] for a [FormRecord]
     * @param activity The hosting activity
     * @param formRecord The target [FormRecord]
     * @see FormWizardActivity
     */
    fun wizardIntent(activity: FragmentActivity, formRecord: FormRecord): Intent

    /**
     * Loads a single [Form] by specified [uniqueId]
     * @param uniqueId String
     * @param permissionMode the expected fetching permission mode
     * @return [Form] a form, or null if no such form available
     */
    fun findFirstFormBy(uniqueId: String, permissionMode: FormPermissionModes): Form?

    /**
     * Loads a list of [Form] by specified [uniqueIds]
     * @param uniqueIds the list of [Form] unique IDs
     * @return [List] of [Form]
     */
    fun findFormsBy(uniqueIds: List<String>, permissionMode: FormPermissionModes): List<Form>

    /**
     * Loads all [Form] available to the operator
     * @return [List] of all [Form] available for the given permission mode
     */
    fun findAllForms(permissionMode: FormPermissionModes): List<Form>

    /**
     * Loads all tables
     * @return [List] of all tables loaded
     */
    fun findAllTables(): List<TableMetadata>

    /**
     * Deletes everything previously loaded
     */
    fun deleteAll()

    /**
     * Provides access to the [FormContextProvider] of the form engine
     */
    val contextProvider: FormContextProvider

}
