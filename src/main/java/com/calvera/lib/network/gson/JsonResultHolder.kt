package com.calvera.lib.network.gson

/**
 * A wrapper for the data contained within the response object.
 *
 * @property result the data stored in the wrapper.
 */
class JsonResultHolder(private val result: Any) {
    @Suppress("UNCHECKED_CAST")
    fun <Result> getResult(): Result {
        // Unchecked because of erasure. A wrong type is not caught here, only where the caller
        // uses the value.
        return result as Result
    }
}
