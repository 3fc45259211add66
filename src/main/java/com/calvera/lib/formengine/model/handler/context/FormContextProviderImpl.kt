/*
 * Checks autocomplete link input and saves it through a repository executor, and mirrors the user
 * context into a provider. By default the provider is the shared FormUserContextProviderImpl
 * object, so setting userContext on any default-built instance changes the context all of them
 * see.
 */
package com.calvera.lib.formengine.model.handler.context

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepository
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkDataImpl

class FormContextProviderImpl(
    private val repositoryRequestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(),
    private var userContextProvider: FormUserContextProvider = FormUserContextProviderImpl
) : FormContextProvider {

    override var userContext: FormUserContext? = null
        set(value) {
            field = value
            userContextProvider.context = value
        }

    override fun addAutocompleteLinkData(tableXmlInfo: String, recordId: Int, recordName: String) {
        // All three checks run before saving, so invalid input stores nothing.
        if (tableXmlInfo.isEmpty()) {
            throw FormContextProviderError("tableXmlInfo is empty")
        }
        if (recordId <= 0) {
            throw FormContextProviderError("recordId is negative or zero")
        }
        if (recordName.isEmpty()) {
            throw FormContextProviderError("recordName is empty")
        }

        val autocompleteLinkData = FormAutocompleteLinkDataImpl(tableXmlInfo, recordId, recordName)
        repositoryRequestExecutor.execute(FormAutocompleteLinkDataRepository::class) {
            it.save(listOf(autocompleteLinkData))
        }
    }

    /**
     * Extends Error, so handlers catching only Exception miss it.
     */
    class FormContextProviderError(message: String) : Error(message)

}
