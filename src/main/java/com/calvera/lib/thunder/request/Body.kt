/*
 * Holds a request body as a string, a file or both, and refuses to be built when neither is given.
 */
package com.calvera.lib.thunder.request

import java.io.File

class Body @Throws(BodyErrorMissing::class) constructor(var data: String? = null, var file: File? = null) {

    init {
        // Setting both is allowed; only the case where both are null is rejected.
        if (this.data == null && this.file == null) {
            throw BodyErrorMissing()
        }
    }

    class BodyErrorMissing : Exception()

    /**
     * Two bodies are equal when both data and file match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Body) {
            return false
        }

        return data == other.data && file == other.file
    }
}
