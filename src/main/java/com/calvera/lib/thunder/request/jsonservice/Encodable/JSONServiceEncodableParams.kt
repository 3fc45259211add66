package com.calvera.lib.thunder.request.jsonservice.Encodable

import com.google.gson.JsonObject

/**
 * Params for the Encodable JSONServiceRequest constructor. The context may be null.
 */
public interface JSONServiceEncodableParams {
    /**
     * This variable contains it the 'context' of the call
     */
    var context: JsonObject?
}
