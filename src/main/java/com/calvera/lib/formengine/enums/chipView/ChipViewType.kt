/*
 * Six chip view variants: simple, offline or online, each as a chosen or choice record.
 */
package com.calvera.lib.formengine.enums.chipView

enum class ChipViewType {
    SIMPLE_CHOSEN_RECORD,
    SIMPLE_CHOICE_RECORD,

    OFF_LINE_CHOICE_RECORD,
    ON_LINE_CHOICE_RECORD,
    ON_LINE_CHOSEN_RECORD,
    OFF_LINE_CHOSEN_RECORD
}
