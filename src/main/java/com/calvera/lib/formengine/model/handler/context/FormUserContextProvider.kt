/*
 * Holds a mutable, nullable user context for code that reads it.
 */
package com.calvera.lib.formengine.model.handler.context

interface FormUserContextProvider {

    var context: FormUserContext?
}
