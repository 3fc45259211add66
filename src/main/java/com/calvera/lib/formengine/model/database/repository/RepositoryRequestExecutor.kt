/*
 * Runs a request against a repository of the given type and returns its result.
 */
package com.calvera.lib.formengine.model.database.repository

import com.calvera.lib.formengine.model.handler.presentation.Presentation
import kotlin.reflect.KClass

interface RepositoryRequestExecutor {
    fun <T: Any?, U: Any> execute(kClass: KClass<out U>, presentation: Presentation? = null, request: (U) -> T): T?
}
