/*
 * Bundles the DAOs, resolvers and Android context that a form record repository needs, with
 * defaults that build each one from a single database state and an optional field resolver.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import android.content.Context

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormFieldRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormObjectDao
import com.calvera.lib.formengine.model.database.dao.FormObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.FormRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDao
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDaoImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordResolver
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordResolverImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverImpl

/**
 * Default values are evaluated in parameter order, so later defaults can use earlier values:
 * fieldResolverHandler wraps the given fieldResolver, which may be null, and tableRecordResolver
 * uses whatever context ends up set. When context is not passed, it is read from
 * FormEngineImpl.instance at construction time. Each default DAO is a separate instance built on
 * the same databaseState. copy() keeps the existing DAOs unless they are also passed, so a copy
 * made with only a new databaseState still holds DAOs bound to the old one.
 */
data class FormRecordRepositoryData(
    val fieldResolver: FieldResolver?,
    val databaseState: DatabaseState,
    val formObjectDao: FormObjectDao = FormObjectDaoImpl(databaseState),
    val formRecordObjectDao: FormRecordObjectDao = FormRecordObjectDaoImpl(databaseState),
    val formFieldObjectDao: FormFieldObjectDao = FormFieldObjectDaoImpl(databaseState),
    val formFieldRecordObjectDao: FormFieldRecordObjectDao = FormFieldRecordObjectDaoImpl(databaseState),
    val tableRecordObjectDao: TableRecordObjectDao = TableRecordObjectDaoImpl(databaseState),
    val tableMetadataObjectDao: TableMetadataObjectDao = TableMetadataObjectDaoImpl(databaseState),
    val fieldResolverHandler: FieldResolverHandler = FieldResolverHandlerImpl(FieldResolverImpl(), fieldResolver),
    val context: Context = FormEngineImpl.instance.appContext,
    val tableRecordResolver: TableRecordResolver = TableRecordResolverImpl(context = context)
)
