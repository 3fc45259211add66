/*
 * Holds form configuration in plain mutable properties; both start null unless a handler is passed
 * at construction.
 */
package com.calvera.lib.formengine.controller.configuration

import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler

internal class FormConfigurationImpl(
    override var networkRequestHandler: FormNetworkRequestHandler? = null
): FormConfiguration {

    override var envProperties: Map<String, Any?>? = null
}
