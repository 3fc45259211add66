/*
 * Declares shared form settings: nullable environment properties and a network request handler.
 */
package com.calvera.lib.formengine.controller.configuration

import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler

interface FormConfiguration {
    var envProperties: Map<String, Any?>?
    var networkRequestHandler: FormNetworkRequestHandler?
}
