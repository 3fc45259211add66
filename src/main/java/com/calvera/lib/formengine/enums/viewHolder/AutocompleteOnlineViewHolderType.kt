/*
 * Item and footer row types for an online autocomplete list, keyed by integer.
 */
package com.calvera.lib.formengine.enums.viewHolder

enum class AutocompleteOnlineViewHolderType(val value: Int) {

    ITEM(0),
    FOOTER(1);

    companion object {
        /**
         * Unlike the other lookups, an unknown index returns null, not a default constant.
         */
        @JvmStatic
        fun viewHolderTypeFrom(index: Int): AutocompleteOnlineViewHolderType? {
            return when (index) {
                0 -> ITEM
                1 -> FOOTER
                else -> null
            }
        }
    }
}
