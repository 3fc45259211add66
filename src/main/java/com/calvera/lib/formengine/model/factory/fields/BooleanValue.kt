/*
 * Maps booleans to and from integer raw codes and strings, where FALSE is stored as 1 and TRUE as
 * 2.
 */
package com.calvera.lib.formengine.model.factory.fields

enum class BooleanValue(val rawValue: Int) {

    FALSE(1),
    TRUE(2);


    companion object {
        /**
         * Only the code 2 gives TRUE, so 1, 0 or any other number give FALSE, and null is never
         * returned.
         */
        fun fromRawValue(value: Int): BooleanValue? {
            return when (value) {
                TRUE.rawValue -> TRUE
                else -> FALSE
            }
        }

        /**
         * The match is exact, so "true" or "2" give TRUE, while "TRUE" or "1" give FALSE.
         */
        fun fromString(stringValue: String): BooleanValue {
            return when (stringValue) {
                "true", TRUE.rawValue.toString() -> TRUE
                else -> FALSE
            }
        }
    }
}
