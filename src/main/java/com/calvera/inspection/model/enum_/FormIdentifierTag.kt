package com.calvera.inspection.model.enum_

/**
 * The enum contains the value representing the form identifier tag.
 */
enum class FormIdentifierTag (val value: String) {
    /**
     * value holds the tag string itself, independent of the constant name.
     */
    MOBILE_HEADER ("MobileHeaderForm"),
    INSPECTION_FORM ("InspectionForm")
}
