/*
 * Supplies a request body, which may throw when missing, plus a loggable string.
 */
package com.calvera.lib.thunder.request.providers.body

import com.calvera.lib.thunder.request.Body

interface BodyProvider {

    @get:Throws(Body.BodyErrorMissing::class)
    val body: Body?
    val loggableBody: String?

}
