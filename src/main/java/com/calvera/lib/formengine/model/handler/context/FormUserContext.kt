package com.calvera.lib.formengine.model.handler.context

/**
 * Both fields are nullable, so either may be absent.
 */
interface FormUserContext {

    //User identifier
    val userId: Int?

    // User name
    val userName: String?
}
