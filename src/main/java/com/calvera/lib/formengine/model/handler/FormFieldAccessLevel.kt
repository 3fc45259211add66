package com.calvera.lib.formengine.model.handler

/**
 * enum for field access ways
 *   hidden - This access is used to hide the field
 *   readonly - This access is used to uneditable field, or to disable field
 *   editable - This access is used to show fields those clearly editable
 */
enum class FormFieldAccessLevel {

    /**
     * Goes from least to most access: hidden, read-only, editable.
     */
    HIDDEN,
    READONLY,
    EDITABLE
    
}
