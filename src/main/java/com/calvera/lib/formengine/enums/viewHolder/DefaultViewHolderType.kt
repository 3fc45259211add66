/*
 * Default view holder kinds, exposed through ViewHolderType's value. Codes 1 to 9 match
 * FormFieldType, but 10 means SECTION here, and ADVANCED_LINK is 12.
 */
package com.calvera.lib.formengine.enums.viewHolder

enum class DefaultViewHolderType(override val value: Int) : ViewHolderType {

    UNKNOWN(0),
    BOOLEAN(1),
    INTEGER(2),
    FLOAT(3),
    SIMPLETEXT(4),
    TEXTAREA(5),
    DATE(6),
    CHOICELIST(7),
    LINKFIELD(8),
    AUTOCOMPLETE(9),
    SECTION(10),
    READONLY(11),
    ADVANCED_LINK(12);

    companion object {

        /**
         * Returns the interface type; null or unknown codes give UNKNOWN.
         */
        fun from(index: Int?): ViewHolderType = when (index) {
            1 -> BOOLEAN
            2 -> INTEGER
            3 -> FLOAT
            4 -> SIMPLETEXT
            5 -> TEXTAREA
            6 -> DATE
            7 -> CHOICELIST
            8 -> LINKFIELD
            9 -> AUTOCOMPLETE
            10 -> SECTION
            11 -> READONLY
            12 -> ADVANCED_LINK
            else -> UNKNOWN
        }

        var minViewHolderTypeValue = UNKNOWN.value
        /**
         * Exclusive upper bound, one past the highest code: 12 + 1 = 13.
         */
        var maxViewHolderTypeValue = ADVANCED_LINK.value + 1
    }

}
