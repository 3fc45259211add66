/*
 * Fetches table record data for the `TableMetadata` received as worker input. Inside
 * `databaseSaver.perform`, it requires all repositories and loads the forms linked to the
 * metadata. It hands the repositories to the shared updaters, then builds the requested field list
 * from the forms' `xmlInfo` values and the metadata's `fieldsBlob`. An incremental update runs
 * when a `deltaLink` exists, otherwise a full download. By default both handlers share this
 * worker's `fetcher` and `tableRecordUpdater`, which wraps the same `formRecordUpdater`. That
 * sharing is why repository assignment must precede the handler call.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.FormRecordUpdater
import com.calvera.lib.formengine.model.builder.updater.FormRecordUpdaterImpl
import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdaterImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormInternal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.item.DataFetchParams
import com.calvera.lib.leatherman.workflow.Worker

/**
 * The default chain builds one `formRecordUpdater`, wraps it in `tableRecordUpdater`, and gives
 * that single instance to both handlers.
 */
internal class ODataWorker(private val fetcher: FormDataFetcher,
                           private val formRecordUpdater: FormRecordUpdater = FormRecordUpdaterImpl(),
                           private val tableRecordUpdater: TableRecordUpdater = TableRecordUpdaterImpl(formRecordUpdater = formRecordUpdater),
                           private val downloadHandler: DataDownloadHandler = DataDownloadHandlerImpl(fetcher, tableRecordUpdater),
                           private val updateHandler: DataUpdateHandler = DataUpdateHandlerImpl(fetcher, tableRecordUpdater)) : Worker<TableMetadata, Unit?>() {

    companion object {
        val TAG: String? = ODataWorker::class.simpleName
    }

    override fun doWork() {
        //Retrieve input
        val inputData = properties.inputData
        try {
            // The input metadata is mandatory; a null input fails before any repository access.
            if (inputData == null) {
                throw Error("${TAG} : No TableMetadata")
            }

            // `dataRef` is the reference used for the data fetch; without it the worker fails
            // early.
            val dataRef = inputData.dataRef ?: throw Error("${TAG} : metadataRef should not be null")

            properties.databaseSaver?.also {
                props -> props.perform { repositories: Any? ->
                    //Retrieve repositories containers
                    val container = repositories as RepositoriesContainer?
                    val formRepository = container?.formRepository
                    val formRecordRepository = container?.formRecordRepository
                    val tableRecordRepository = container?.tableRecordRepositoryStorable
                    val tableMetadataRepository = container?.tableMetadataRepository
                    // All four repositories are required. One missing repository aborts the whole
                    // run with an error instead of a partial update.
                    if (container == null || formRepository == null || formRecordRepository == null
                            || tableRecordRepository == null || tableMetadataRepository == null) {
                        throw Error("${TAG} : Missing repository")
                    }

                    //Retrieve forms linked to the table metadata
                    val forms = formRepository.findAllBy(inputData)

                    //Hand the repositories to the updaters
                    tableRecordUpdater.repositoriesContainer = container
                    // These assignments must happen before the handler call, because the handlers
                    // reach the repositories through these same updater instances.
                    formRecordUpdater.formRecordRepository = formRecordRepository

                    //Retrieve fields and fieldsBlob
                    val fields = mutableListOf<String?>()
                    // Each linked form adds the `xmlInfo` of its fields; fields without `xmlInfo`
                    // are dropped by `mapNotNull`.
                    val allTableRecordFields = forms.flatMapTo(mutableListOf<String?>()) { form ->
                        (form.internal.instance as FormInternal).allFields.mapNotNull { field ->
                            field.xmlInfo
                        }
                    }
                    // Form fields come first, then the `fieldsBlob` fields, and duplicates are
                    // kept. For example, forms giving `["A","B"]` and a blob of `["B", null]`
                    // yield `["A","B","B"]` after filtering.
                    fields.addAll(allTableRecordFields)
                    inputData.fieldsBlob?.fields?.let { fields.addAll(it) }

                    // `filterNotNull` removes null entries that can only come from `fieldsBlob`.
                    val params = DataFetchParams(dataRef, fields.filterNotNull())

                    //Check if tableMetadata is new or old
                    if (inputData.deltaLink !== null) {
                        // A non-null `deltaLink` means data was downloaded before, so only changes
                        // are requested. Without one, `handleDataFetch` performs the initial
                        // download.
                        updateHandler.handleDataUpdate(params, inputData)
                    } else {
                        downloadHandler.handleDataFetch(params, inputData)
                    }
                }
            }
            // Success is reported after `perform` returns, including when `databaseSaver` is null
            // and nothing was fetched.
            workerResult.success(null)
        }
        catch (e: Throwable) {
            inputData?.dataRef
            e.message
            // Any throwable from the input checks or from a block run synchronously by `perform`
            // is reported here.
            workerResult.error(e)
        }
    }

}
