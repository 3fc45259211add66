/*
 * Holds the single form engine for the process and lets apps query forms and open the form wizard.
 * The companion's setup must run before instance or deleteAll is used. It initialises Realm, loads
 * preferences, wipes preferences and the Realm if loading throws, runs the encryption migration
 * and then stores the engine. The query methods run inside repositoryRequestExecutor.execute and
 * apply hasPermission to each form. fragment and wizardIntent reject records whose input mode is
 * NONE, then hand the record to the view layer through an activity-scoped ViewModel or through
 * Intent extras.
 */
package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.model.builder.FormEngineBuilder
import com.calvera.lib.formengine.model.builder.FormEngineBuilderImpl
import com.calvera.lib.formengine.model.database.DatabaseHandler
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseEncryptionMigrationImpl
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseHandler
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.context.FormContextProvider
import com.calvera.lib.formengine.model.handler.context.FormContextProviderImpl
import com.calvera.lib.formengine.model.handler.error.FormEngineError
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkDataCleaner
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkDataCleanerImpl
import com.calvera.lib.formengine.model.handler.formHandler.hasPermission
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.preferences.FormEnginePreferences
import com.calvera.lib.formengine.model.preferences.FormEnginePreferencesImpl
import com.calvera.lib.formengine.model.realm.RealmConfigurationProviderImpl
import com.calvera.lib.formengine.permissions.PermissionsHandler
import com.calvera.lib.formengine.view.activity.FormWizardActivity
import com.calvera.lib.formengine.view.fragment.formStep.FormStepFragment

import io.realm.Realm

import kotlin.reflect.KClass

/**
 * When built with the default arguments, the link-data cleaner and the context provider share the
 * same repositoryRequestExecutor that the query methods use.
 */
internal class FormEngineImpl(
    private val databaseHandler: DatabaseHandler,
    override val appContext: Context,
    private val repositoryRequestExecutor: RepositoryRequestExecutor,
    private val customFieldResolver: FieldResolver? = null,
    private val autocompleteLinkDataCleaner: FormAutocompleteLinkDataCleaner = FormAutocompleteLinkDataCleanerImpl(
        repositoryRequestExecutor
    ),
    override val contextProvider: FormContextProvider = FormContextProviderImpl(repositoryRequestExecutor),
    override val permissionsHandler: PermissionsHandler? = null) : FormEngine {
    companion object {
        /**
         * Stays null until setup succeeds, and is only assigned there.
         */
        private var engine: FormEngine? = null

        /**
         * lateinit, so reading it before setup has assigned it throws, for example in deleteAll.
         */
        internal lateinit var preferences: FormEnginePreferences

        /**
         * Throws an Error instead of returning null, so a missing setup call fails at the first
         * access.
         */
        val instance: FormEngine
            get() {
                if (engine == null) {
                    throw Error(
                        "The FormEngine instance is null be sure that the FormEngineImpl.setup() " +
                                "function has been called"
                    )
                }
                return engine!!
            }

        @SuppressLint("ApplySharedPref")
        private fun resetPreferences(application: Application) {
            if (Build.VERSION.SDK_INT >= 23)
                application.getSharedPreferences("FormEnginePreferences", Context.MODE_PRIVATE).edit().clear().commit()
            else
                application.getSharedPreferences("FormEnginePreferences_v21", Context.MODE_PRIVATE).edit().clear().commit()

            // If this second construction also throws, the exception escapes from setup and no
            // engine is stored.
            preferences = FormEnginePreferencesImpl(application)

            // Also removes the Realm described by the default configuration, so all stored form
            // data is lost along with the preferences.
            Realm.deleteRealm(RealmConfigurationProviderImpl().provide())
        }

        fun setup(
            application: Application,
            fieldResolver: FieldResolver? = null,
            permissionsHandler: PermissionsHandler? = null
        ) {
            // Later calls do nothing, even when they pass a different fieldResolver or
            // permissionsHandler.
            if (engine != null)
                return

            // Realm must be initialised before resetPreferences can delete a Realm and before the
            // migration runs.
            Realm.init(application)

            try {
                preferences = FormEnginePreferencesImpl(application) // this line trigger the error we want to catch
            } catch (e: Throwable) {
                // Any Throwable, not only the expected one, leads to a full reset of the
                // preferences and the Realm data.
                resetPreferences(application)
            }

            // Runs before the engine is constructed, so the cleanOldData call in init only runs
            // after migration.
            RealmDatabaseEncryptionMigrationImpl().migrate()

            // This goes through the secondary constructor, which uses a RealmDatabaseHandler and a
            // new RepositoryRequestExecutorImpl built from the same fieldResolver.
            engine = FormEngineImpl(
                fieldResolver,
                application.applicationContext,
                permissionsHandler = permissionsHandler
            )
        }
    }

    /**
     * wizardIntent sends only the qualified class name of this value. When it is null, the extra
     * is null.
     */
    override var submitter: KClass<out FormWizardEndTask>? = null

    init {
        // Runs on every construction, not just the one made by setup.
        autocompleteLinkDataCleaner.cleanOldData()
    }

    /**
     * Leaves permissionsHandler at its null default. The same resolver is given both to the
     * executor and to customFieldResolver.
     */
    constructor(
        fieldResolver: FieldResolver? = null,
        appContext: Context
    ): this(
        RealmDatabaseHandler(),
        appContext,
        RepositoryRequestExecutorImpl(fieldResolver),
        fieldResolver
    )

    /**
     * Same as the constructor above, except that it also forwards permissionsHandler.
     */
    constructor(
        fieldResolver: FieldResolver? = null,
        appContext: Context,
        permissionsHandler: PermissionsHandler?
    ): this(
        RealmDatabaseHandler(),
        appContext,
        RepositoryRequestExecutorImpl(fieldResolver),
        fieldResolver,
        permissionsHandler = permissionsHandler
    )

    override fun builder(): FormEngineBuilder {
        return FormEngineBuilderImpl()
    }

    /**
     * Clears the database first and then the preferences. If setup has not assigned preferences,
     * this throws after the database has already been cleared.
     */
    override fun deleteAll() {
        databaseHandler.clear()
        preferences.clear()
    }

    override fun findAllForms(permissionMode: FormPermissionModes): List<Form> {
        // If execute returns null, the result is an empty list. For example, with three stored
        // forms of which two pass hasPermission, two are returned.
        return repositoryRequestExecutor.execute(FormRepository::class) {
            return@execute it.findAll().filter { form ->
                hasPermission(permissionMode, form)
            }
        } ?: return emptyList()
    }

    override fun findAllTables(): List<TableMetadata> {
        return repositoryRequestExecutor.execute(TableMetadataRepository::class) {
            return@execute it.findAll()
        } ?: return emptyList()
    }

    override fun findFirstFormBy(uniqueId: String, permissionMode: FormPermissionModes): Form? {
        // Unlike the list queries, a form that is found but not permitted throws an Error instead
        // of being filtered out. A missing form gives null.
        return repositoryRequestExecutor.execute(FormRepository::class) {
            it.findFirstBy(uniqueId)?.apply {
                if (!hasPermission(permissionMode, this)) throw Error(
                    FormEngineError.UNAUTHORIZED.message + "view permission"
                )
            }
        }
    }

    override fun findFormsBy(uniqueIds: List<String>, permissionMode: FormPermissionModes): List<Form> {
        return repositoryRequestExecutor.execute(FormRepository::class) {
            return@execute it.findAllBy(uniqueIds).filter { form ->
                hasPermission(permissionMode, form)
            }
        } ?: return emptyList()
    }

    override fun fragment(
        activity: FragmentActivity,
        formRecord: FormRecord,
        configuration: FormConfiguration?
    ): Fragment {
        // Throws ClassCastException if the wrapped instance is not a FormRecordInternal.
        val record = formRecord.internal.instance as FormRecordInternal

        if (record.inputMode == InputMode.NONE) throw Error(FormEngineError.UNAUTHORIZED.message + "any operation")

        val factory = FormWizardViewModelFactory(activity, formRecord.internal.instance as FormRecordInternal)
        // The ViewModel is scoped to the activity, so if one already exists it is reused and the
        // fields below are overwritten.
        val wizardViewModel = ViewModelProvider(activity, factory)[FormWizardViewModelImpl::class.java]
        wizardViewModel.record = formRecord.internal.instance as FormRecordInternal
        wizardViewModel.customFieldResolver = customFieldResolver
        // If configuration is null, envProperties is set to null.
        wizardViewModel.record.valuesInternal.envProperties = configuration?.envProperties
        // The network handler is only replaced when the configuration supplies one, otherwise the
        // ViewModel's existing value stays.
        configuration?.networkRequestHandler?.let { wizardViewModel.config.networkRequestHandler = it }

        // The fragment gets no arguments, because the record reaches the UI only through the
        // shared ViewModel.
        return FormStepFragment()
    }

    override fun wizardIntent(activity: FragmentActivity, formRecord: FormRecord): Intent {
        val record = formRecord.internal.instance as FormRecordInternal

        if (record.inputMode == InputMode.NONE)
            // Applies the same NONE check as fragment, before any Intent is built.
            throw Error(FormEngineError.UNAUTHORIZED.message + "any operation")

        // The resolver crosses into the activity only as its class name, not as the instance.
        return Intent(activity, FormWizardActivity::class.java)
            .putExtra("FormRecordBundleId", formRecord)
            .putExtra("FormRecordSubmitterBundleId", submitter?.qualifiedName)
            .putExtra("FormFieldResolverBundleId", customFieldResolver?.let { it::class.qualifiedName })
    }
}
