/*
 * Exposes a mutable function name string for a JSON service request.
 */
package com.calvera.lib.thunder.protocols.request

interface JSONServiceRequestFunctionNameable {
    var functionName:String
}
