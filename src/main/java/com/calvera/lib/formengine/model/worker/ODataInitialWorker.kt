/*
 * Saves the builder-defined forms and table metadata to the database inside one
 * `databaseSaver.perform` call. `doWork` casts the untyped repositories argument to
 * `RepositoriesContainer`. It first saves every form through `formBuilderSaver`, together with its
 * optional table metadata. It then saves, through `tableMetadataBuilderSaver`, each standalone
 * metadata whose `downloadContentsUsingOData` flag is set. The outcome is reported once through
 * `workerResult`: success after both loops finish, or error for any throwable raised inside the
 * block.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.FormBuilder
import com.calvera.lib.formengine.model.builder.FormBuilderInternal
import com.calvera.lib.formengine.model.builder.TableMetadataBuilder
import com.calvera.lib.formengine.model.builder.TableMetadataBuilderInternal
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaver
import com.calvera.lib.formengine.model.builder.saver.FormBuilderItemSaverImpl
import com.calvera.lib.formengine.model.builder.saver.FormBuilderTableMetadataItemSaver
import com.calvera.lib.formengine.model.builder.saver.FormBuilderTableMetadataItemSaverImpl
import com.calvera.lib.leatherman.workflow.Worker

/**
 * The two saver parameters default to their `Impl` classes, so a caller only has to supply the two
 * builder lists.
 */
internal class ODataInitialWorker(private val formBuilders: List<FormBuilder>,
                                  private val tableMetadataBuilders: List<TableMetadataBuilder>,
                                  private val formBuilderSaver: FormBuilderItemSaver = FormBuilderItemSaverImpl(),
                                  private val tableMetadataBuilderSaver: FormBuilderTableMetadataItemSaver = FormBuilderTableMetadataItemSaverImpl()) : Worker<Unit, Unit>() {

    companion object {
        val TAG: String? = ODataInitialWorker::class.simpleName
    }

    override fun doWork() {
        // When `databaseSaver` is null, the block never runs and `workerResult` gets neither
        // `success` nor `error`.
        properties.databaseSaver?.let {
            props -> props.perform { repositories: Any? ->
                val container = repositories as RepositoriesContainer?
                try {
                    // The throw sits inside the `try`, so a missing container ends as
                    // `workerResult.error` rather than escaping `perform`.
                    if (container == null) {
                        throw Error("$TAG :Repositories container is null")
                    }

                    //save (create or update) all metadata and associated forms
                    formBuilders.forEach { formBuilder ->

                        val formBuilderInInternal =
                            formBuilder.internal.instance as FormBuilderInternal
                        // The safe cast yields null when the form has no `tableMetadataBuilder` or
                        // its instance is another type. In that case the form is saved with no
                        // metadata item.
                        val tableMetadataBuilderInternal =
                            formBuilder.tableMetadataBuilder?.internal?.instance as? TableMetadataBuilderInternal
                        formBuilderSaver.createForm(
                            formBuilderInInternal.uniqueId,
                            formBuilderInInternal.formItem,
                            tableMetadataBuilderInternal?.tableMetadataItem,
                            formBuilderInInternal.presentation,
                            formBuilderInInternal.lastModificationDate,
                            container)
                    }


                    //save all (create or update) partial and root metadatas
                    tableMetadataBuilders.forEach { tableMetadataBuilder ->
                        (tableMetadataBuilder.internal.instance as TableMetadataBuilderInternal).tableMetadataItem.let { tableMetadataItem ->
                            if(tableMetadataItem.downloadContentsUsingOData) {
                                // The metadata ref argument is passed as null here. Metadata with
                                // `downloadContentsUsingOData` false are not saved by this loop at
                                // all.
                                tableMetadataBuilderSaver.createTableMetadataWithMetadataRef(
                                    tableMetadataItem.uniqueId,
                                    null,
                                    tableMetadataItem,
                                    container
                                )
                            }
                        }
                    }

                    // Reached only after every save in both loops; the first save that throws
                    // skips all later ones.
                    workerResult.success()
                } catch (e: Throwable) {
                    workerResult.error(e)
                }
            }
        }
    }
}
