/*
 * Classifies link field filter elements as operand, operator or field by integer code; other codes
 * and null give UNKNOWN.
 */
package com.calvera.lib.formengine.enums.form

enum class FormLinkFieldFilterElementType(val value: Int) {

    UNKNOWN(0),
    OPERAND(1),
    OPERATOR(2),
    FIELD(3);

    companion object {
        fun from(index: Int?): FormLinkFieldFilterElementType = when (index) {
            1 -> OPERAND
            2 -> OPERATOR
            3 -> FIELD
            else -> UNKNOWN
        }
    }
}
