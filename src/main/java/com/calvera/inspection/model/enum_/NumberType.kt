package com.calvera.inspection.model.enum_

/**
 * The enum contains the value representing the number type of a question.
 */
enum class NumberType {
    /**
     * fromInt matches ordinals (Integer 1, Float 2, Unit 3); null or unmatched gives Unknown.
     */
    Unknown,
    Integer,
    Float,
    Unit;

    companion object {

        // Convert int value to enum.
        fun fromInt(index: Int?) = when (index) {
            Integer.ordinal -> Integer
            Float.ordinal -> Float
            Unit.ordinal -> Unit
            else -> Unknown
        }
    }
}
