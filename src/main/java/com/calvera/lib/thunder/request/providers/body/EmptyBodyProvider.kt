/*
 * Body provider for requests without a body: both body and loggableBody are always null.
 */
package com.calvera.lib.thunder.request.providers.body

import com.calvera.lib.thunder.request.Body

class EmptyBodyProvider : BodyProvider {

    override val body: Body? = null

    override val loggableBody: String? = null
}
