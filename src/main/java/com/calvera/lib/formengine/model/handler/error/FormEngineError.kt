package com.calvera.lib.formengine.model.handler.error

/**
 * Different types of errors that can occur when using the form engine.
 */
enum class FormEngineError (val message: String) {
    /**
     * Each constant carries a fixed message string exposed through message.
     */
    UNAUTHORIZED("Form does not authorise to perform ");
}
