/*
 * True if any choice has a null index; false for an empty list.
 */
@file:JvmName("ChoiceRecordItemKt")

package com.calvera.lib.formengine.model.recordItem.choiceList

fun List<ChoiceRecordItem>.containsLocalRecord(): Boolean {
    return any { it.index == null }
}
