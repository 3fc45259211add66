/*
 * Enumerates form field kinds by integer code, from BOOLEAN (1) to ADVANCED_LINK_FIELD (10).
 */
package com.calvera.lib.formengine.enums.form

enum class FormFieldType(val value: Int) {

    UNKNOWN(0),
    BOOLEAN(1),
    INTEGER(2),
    FLOAT(3),
    SIMPLETEXT(4),
    TEXTAREA(5),
    DATE(6),
    CHOICELIST(7),
    LINK(8),
    AUTOCOMPLETE(9),
    ADVANCED_LINK_FIELD(10);

    companion object {
        /**
         * Any code outside 1 to 10, or null, maps to UNKNOWN, so an unrecognised code does not
         * throw.
         */
        fun from(index: Int?): FormFieldType = when (index) {
            1 -> BOOLEAN
            2 -> INTEGER
            3 -> FLOAT
            4 -> SIMPLETEXT
            5 -> TEXTAREA
            6 -> DATE
            7 -> CHOICELIST
            8 -> LINK
            9 -> AUTOCOMPLETE
            10 -> ADVANCED_LINK_FIELD
            else -> UNKNOWN
        }
    }
}
