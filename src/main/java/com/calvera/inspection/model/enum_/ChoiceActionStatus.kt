package com.calvera.inspection.model.enum_

/**
 * The enum contains the value representing the action to be performed for a
 * choice.
 */
enum class ChoiceActionStatus {
    /**
     * fromInt matches ordinals, so order is fixed; 0, null or unmatched decode to Disable.
     */
    Unknown,
    Disable,
    Required,
    Optional;

    companion object {

        // Convert int value to enum.
        fun fromInt(index: Int?) = when (index) {
            Required.ordinal -> Required
            Optional.ordinal -> Optional
            else -> Disable
        }
    }
}
