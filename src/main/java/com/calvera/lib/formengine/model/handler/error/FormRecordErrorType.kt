package com.calvera.lib.formengine.model.handler.error

/**
 * UNKNOWN is used by server errors; NETWORK_UNREACHABLE by network errors.
 */
enum class FormRecordErrorType(){  // Could not found error type
    UNKNOWN,
    NETWORK_UNREACHABLE
}
