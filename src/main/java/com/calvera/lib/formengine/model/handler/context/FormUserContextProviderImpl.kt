/*
 * Single process-wide holder of the user context, starting as null.
 */
package com.calvera.lib.formengine.model.handler.context

object FormUserContextProviderImpl : FormUserContextProvider {
    override var context: FormUserContext? = null
}
