/*
 * Builds a repository of the requested type, bound to a database state, an optional presentation
 * and the executor running the request.
 */
package com.calvera.lib.formengine.model.database.repository

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import kotlin.reflect.KClass

interface RepositoryFactory {
    fun <T: Any> createRepository(kClass: KClass<out T>, databaseState: DatabaseState, presentation: Presentation? = null, requestExecutor: RepositoryRequestExecutor): T
}
