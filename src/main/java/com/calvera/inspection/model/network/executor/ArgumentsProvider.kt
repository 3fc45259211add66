package com.calvera.inspection.model.network.executor

/**
 * Generic interface to provide any argument type from previous and/or external input
 */
interface ArgumentsProvider<out A:Any> {

    /**
     * Returns the required model.
     *
     * May use input from [response]
     * @param response the model from the previous call in chaining, can be null
     */
    fun from(response: Any? = null): A?

}
