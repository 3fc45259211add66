/*
 * Maps a requested repository interface to a new implementation bound to the given database state.
 * Each call builds a fresh object; form record data is rebuilt per call through
 * formRecordRepositoryDataFactory. The storable form and table repositories are delegated to their
 * factories, which are the only ones given the presentation. The executor is passed only to the
 * form record repositories, so only those can start nested requests through it.
 */
package com.calvera.lib.formengine.model.database.repository

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.form.FormRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepository
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepository
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formLinkField.FormLinkFieldRepository
import com.calvera.lib.formengine.model.database.repository.formLinkField.FormLinkFieldRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryDataFactory
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryDataFactoryImpl
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryFactory
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryFactoryImpl
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepository
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryFactory
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryFactoryImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl
import kotlin.reflect.KClass

/**
 * The default for fieldResolverHandler is built from the fieldResolver argument, so a caller
 * passing a resolver without a handler still gets a handler wrapping that resolver.
 */
class RepositoryFactoryImpl(private val fieldResolver: FieldResolver? = null,
                            private val formRecordRepositoryFactory: FormRecordRepositoryFactory = FormRecordRepositoryFactoryImpl(),
                            private val formRecordRepositoryDataFactory: FormRecordRepositoryDataFactory = FormRecordRepositoryDataFactoryImpl(),
                            private val tableRecordRepositoryFactory: TableRecordRepositoryFactory = TableRecordRepositoryFactoryImpl(),
                            private val fieldResolverHandler: FieldResolverHandler = FieldResolverHandlerImpl(customResolver = fieldResolver)): RepositoryFactory
{
    // The when compares KClass values for equality, so only the exact interface classes listed
    // match; an implementation class or a subtype falls to else. For example
    // FormRepositoryImpl::class throws the Error below, while FormRepository::class yields a
    // FormRepositoryImpl.
    override fun <T : Any> createRepository(kClass: KClass<out T>, databaseState: DatabaseState, presentation: Presentation?, requestExecutor: RepositoryRequestExecutor): T {
        val createdRepository: Any? =
            when (kClass) {
                FormRepository::class -> FormRepositoryImpl(fieldResolver, databaseState)
                // FormRecordRepository and FormRecordRepositoryStorable both get new data from the
                // same factory call; only the storable variant depends on presentation, which may
                // be null.
                FormRecordRepository::class -> FormRecordRepositoryImpl(formRecordRepositoryDataFactory.createFormRecordRepositoryData(fieldResolver, databaseState), requestExecutor)
                FormRecordRepositoryStorable::class -> formRecordRepositoryFactory.create(presentation, formRecordRepositoryDataFactory.createFormRecordRepositoryData(fieldResolver, databaseState), requestExecutor)
                FormFieldRepository::class -> FormFieldRepositoryImpl(databaseState, fieldResolver, fieldResolverHandler)
                FormLinkFieldRepository::class -> FormLinkFieldRepositoryImpl(databaseState)
                TableMetadataRepository::class -> TableMetadataRepositoryImpl(databaseState, fieldResolver)
                TableRecordRepositoryStorable::class -> tableRecordRepositoryFactory.create(presentation, databaseState)
                TableRecordRepository::class -> TableRecordRepositoryImpl(databaseState = databaseState, fieldResolver = fieldResolver)
                FormAutocompleteLinkDataRepository::class -> FormAutocompleteLinkDataRepositoryImpl(databaseState)
                else -> null
            }
                ?: throw Error("Cannot create repository with class: $kClass")
        // The cast is unchecked at runtime because of erasure; it holds as long as each branch
        // returns an implementation of the class it matched.
        return createdRepository as T
    }
}
