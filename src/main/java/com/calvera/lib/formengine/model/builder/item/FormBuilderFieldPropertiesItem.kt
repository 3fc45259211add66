/*
 * Holds a form field's optional properties, with null meaning unset. contains uses this item as a
 * pattern whose set properties must equal the other item's, and isEmpty handles a pattern that
 * sets nothing.
 */
package com.calvera.lib.formengine.model.builder.item

data class FormBuilderFieldPropertiesItem(
        val placeholder: String? = null,
        var dataId: String? = null,
        val sizeMax: Int? = null,
        val multilink: Boolean? = null,
        val autocomplete: Boolean? = null,
        val autocompleteMinNumberOfChars: Int? = null,
        val choiceListValues: List<String>? = null,
        val choiceListEmptyValueSelectable: Boolean? = null,
        val dateFormat: Int? = null,
        val isDateTimezoneIndependent: Boolean? = null,
        val minIntValue: Int? = null,
        val maxIntValue: Int? = null,
        val minFloatValue: Double? = null,
        val maxFloatValue: Double? = null,
        val addEditFilter: Map<String, Any>? = null
) {

    /**
     * Unset properties act as wildcards. Example: with only sizeMax = 10 set, an other with
     * sizeMax = 10 plus a placeholder matches, while a null other fails because 10 != null.
     */
    fun contains(other: FormBuilderFieldPropertiesItem?): Boolean {
        // Without this check an empty item would skip every later check and match anything, so it
        // matches only null or another empty item.
        if (isEmpty() && other != null && !other.isEmpty()) return false
        if (placeholder != null && placeholder != other?.placeholder) return false
        if (dataId != null && dataId != other?.dataId) return false
        if (sizeMax != null && sizeMax != other?.sizeMax) return false
        if (multilink != null && multilink != other?.multilink) return false
        if (autocomplete != null && autocomplete != other?.autocomplete) return false
        if (autocompleteMinNumberOfChars != null
                && autocompleteMinNumberOfChars != other?.autocompleteMinNumberOfChars) return false
        // Lists compare in order, so the same values reordered do not match.
        if (choiceListValues != null && choiceListValues != other?.choiceListValues) return false
        if (choiceListEmptyValueSelectable != null
                && choiceListEmptyValueSelectable != other?.choiceListEmptyValueSelectable) return false
        if (dateFormat != null && dateFormat != other?.dateFormat) return false
        if (isDateTimezoneIndependent != null && isDateTimezoneIndependent != other?.isDateTimezoneIndependent) return false
        if (minIntValue != null && minIntValue != other?.minIntValue) return false
        if (maxIntValue != null && maxIntValue != other?.maxIntValue) return false
        if (minFloatValue != null && minFloatValue != other?.minFloatValue) return false
        if (maxFloatValue != null && maxFloatValue != other?.maxFloatValue) return false
        if (addEditFilter != null && addEditFilter != other?.addEditFilter) return false
        return true
    }

    /**
     * True only when all fifteen properties are null; an empty list or map still counts as set.
     */
    fun isEmpty(): Boolean = placeholder == null
            && dataId == null
            && sizeMax == null
            && multilink == null
            && autocomplete == null
            && autocompleteMinNumberOfChars == null
            && choiceListValues == null
            && choiceListEmptyValueSelectable == null
            && dateFormat == null
            && isDateTimezoneIndependent == null
            && minIntValue == null
            && maxIntValue == null
            && minFloatValue == null
            && maxFloatValue == null
            && addEditFilter == null
}
