package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaver
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaverImpl
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseState
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameHandler
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameHandlerImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.realm.RealmHandler
import com.calvera.lib.formengine.model.realm.RealmHandlerImpl
import com.calvera.lib.formengine.model.worker.FormDataFetcher
import com.calvera.lib.formengine.model.worker.RepositoriesContainer
import com.calvera.lib.formengine.model.worker.RepositoriesContainerImpl
import com.calvera.lib.leatherman.analytics.TrackerImpl
import android.util.Log
import io.realm.Realm

/**
 * ### Builder class for the Form Engine.
 */
internal class FormEngineBuilderImpl : FormEngineBuilder {

    /**
     * Every builder made by createFormBuilder is appended here and commit saves them in insertion
     * order; this class never removes entries, so a later commit saves them again.
     */
    private val formBuilders: MutableList<FormBuilder>
    private val tableMetadataBuilders: MutableList<TableMetadataBuilder> = mutableListOf()

    private val formBuilderSaver: FormBuilderItemSaver
    private val realmHandler: RealmHandler

    /**
     * Constructor creating a [FormEngineBuilder]
     * with its default dependencies.
     */
    constructor() {
        this.formBuilderSaver = FormBuilderItemSaverImpl()
        this.realmHandler = RealmHandlerImpl()
        this.formBuilders = mutableListOf()
    }

    /**
     * Constructor creating a [FormEngineBuilder]
     * with the given dependencies.
     *  @param formBuilderSaver A [FormBuilderItemSaver] instance.
     *  @param realmHandler A [RealmHandler] instance.
     *  @param repositoriesContainer A [RepositoriesContainer] instance.
     *  @param formBuilders The current [FormBuilder] list.
     *  @param formRecordNameHandler A [FormRecordNameHandler] instance.
     */
    internal constructor(
        formBuilderSaver: FormBuilderItemSaver,
        realmHandler: RealmHandler,
        repositoriesContainer: RepositoriesContainer,
        formBuilders: MutableList<FormBuilder>,
        formRecordNameHandler: FormRecordNameHandler
    ) {
        this.formBuilderSaver = formBuilderSaver
        this.realmHandler = realmHandler
        this.repositoriesContainer = repositoriesContainer
        this.formBuilders = formBuilders
        this.formRecordNameHandler = formRecordNameHandler
        this.injectedDependencies = true
    }

    /**
     * Property initializers run before either constructor body, so these nulls never overwrite
     * values passed to the internal constructor.
     */
    private var repositoriesContainer: RepositoriesContainer? = null
    private var formRecordNameHandler: FormRecordNameHandler? = null
    private var injectedDependencies = false

    override var dataFetcher: FormDataFetcher? = null

    /**
     * Determines whether a [FormBuilderInternal] contains
     * multiple fields in a step when at least one is of the inline
     * type.
     */
    private fun isInvalid(formBuilder: FormBuilder): Boolean {
        val builder = formBuilder.internal.instance as FormBuilderInternal
        val steps = builder.formItem.steps
        steps.forEach { step ->
            // Get the step's fields
            val fields = mutableListOf<FormBuilderFieldItem>()
            step.sections.forEach { section ->
                fields.addAll(section.fields)
            }
            // Determine whether the step's length is > 1 here
            if (fields.size > 1) {
                // If at least one field is inline, return `true`
                if (fields.any { it.localProperties?.isInline == true }) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Must run inside a Realm write transaction. With the default constructor, the container and
     * name handler are built from each transaction's Realm.
     */
    internal fun transaction(
        builder: FormBuilderInternal,
        realm: Realm
    ) {
        // Create the repositories container and the record name handler unless injected
            this.repositoriesContainer =
                this.repositoriesContainer.takeIf { injectedDependencies } ?: RepositoriesContainerImpl(RealmDatabaseState(realm))
            // The existing form is looked up before createForm runs. Record names are refreshed
            // only for forms that existed before this save.
            this.formRecordNameHandler =
                this.formRecordNameHandler.takeIf { injectedDependencies } ?: FormRecordNameHandlerImpl(
                    repositoriesContainer!!.formRepository,
                    repositoriesContainer!!.formRecordRepository,
                    repositoriesContainer!!.tableRecordRepositoryStorable
                )

            // Determine whether the input form is already
            // present in the Realm instance
            val preexistingForm: Form? = repositoriesContainer!!
                .formRepository
                .findFirstBy(builder.uniqueId)

            // Pass the form item to the saver
            this.formBuilderSaver.createForm(
                uniqueId = builder.uniqueId,
                formItem = builder.formItem,
                tableMetadataItem = (builder.tableMetadataBuilder?.internal?.instance as? TableMetadataBuilderInternal)?.tableMetadataItem,
                presentation = builder.presentation,
                serverTime = builder.lastModificationDate,
                repositoriesContainer = repositoriesContainer!!
            )
            // If the form already existed before making any edit
            if (preexistingForm != null) {
                // Update the record name from the form's record name template
                this.formRecordNameHandler?.update(
                    formId = preexistingForm.uniqueId,
                    recordNameTemplate = preexistingForm.table.recordNameTemplate?.recordNameTemplateString
                )
            }
            
            // Track the form structure
           TrackerImpl.instance.trackEvent("Form Structure", builder.formItem.toTracking())
    }

    /**
     * Each builder gets its own transaction. An invalid builder throws only after earlier builders
     * have already been committed.
     */
    @Throws(Error::class)
    override fun commit() {
        // Refuse to start a transaction if it is already running.
        if (realmHandler.isInTransaction())
            throw Error("[$TAG] Realm is already in transaction")

        // Insert or update the unique form corresponding to each builder
        formBuilders.forEach { formBuilder ->
            val builder = formBuilder.internal.instance as FormBuilderInternal
            // Runs before both the validity check and the save.
            builder.clearItems()
            // Ensure the form is valid ; otherwise, do not commit
            if (isInvalid(formBuilder) == true)
                throw Error("[$TAG] - commit() - Unable to commit the builder (${(formBuilder.internal.instance as FormBuilderInternal).uniqueId} due to a step containing multiple fields including an inline field.")
            realmHandler.executeTransaction {
                transaction(builder, it)
            }

        }
    }

    @Throws(Error::class)
    override fun commit(done: () -> Unit) {
        // Refuse to start a transaction if it is already running.
        if (realmHandler.isInTransaction())
            throw Error("[$TAG] - commit() - Realm is already in transaction")
        // Unlike commit(), all builders share one asynchronous transaction.
        realmHandler.executeTransactionAsync({ realm ->
            // Insert or update the unique form corresponding to each builder
            formBuilders.forEach {
                val self = it.internal.instance as FormBuilderInternal
                self.clearItems()
                // Ensure the form is valid ; otherwise, do not commit
                if (isInvalid(it) == true)
                    throw Error("[$TAG] - commit() - Unable to commit the builder (${(it.internal.instance as FormBuilderInternal).uniqueId} due to a step containing multiple fields including an inline field.")
                transaction(self, realm)
            }
        }, {
            // Called only on success.
            done()
        }, { error ->
            Log.e("$TAG", "[$TAG] - commit() - An error occurred during commit: ${error.localizedMessage}", error)
        })
    }

    override fun createFormBuilder(
        uniqueId: String,
        data: FormJsonModel,
        presentation: Presentation
    ): FormBuilder {
        val form =  FormBuilderImpl(
            formIdentifier = uniqueId,
            formData = data,
            presentation = presentation
        )
        // The form is saved only when commit runs.
        formBuilders.add(form)
        return  form
    }

    override fun createFormBuilder(
        uniqueId: String,
        name: String,
        presentation: Presentation,
        xmlPath: String?
    ): FormBuilder {
        val form =  FormBuilderImpl(
            uniqueId = uniqueId,
            name = name,
            presentation = presentation,
            xmlPath = xmlPath
        )
        formBuilders.add(form)
        return  form
    }

    override fun createTableMetadataBuilder(
        uniqueId: String,
        metadataRef: String,
        dataRef: String,
        tableName: String,
        downloadContentUsingOData: Boolean
    ): TableMetadataBuilder {
        val metadataItem = FormBuilderTableMetadataItem(
            uniqueId = uniqueId,
            metadataRef = metadataRef,
            dataRef = dataRef,
            downloadContentsUsingOData = downloadContentUsingOData,
            tableName = tableName
        )
        val metadataBuilder = TableMetadataBuilderImpl(metadataItem)
        // Not attached to any form here. Its metadata is saved only when a form builder references
        // it through tableMetadataBuilder.
        tableMetadataBuilders.add(metadataBuilder)
        return metadataBuilder
    }

    companion object {
        val TAG = FormEngineBuilderImpl::class.simpleName
    }
}
