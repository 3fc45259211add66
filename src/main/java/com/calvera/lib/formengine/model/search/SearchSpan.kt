/*
 * Begin/end pair whose equality checks both ends; the hash XORs begin with the bit-reversed end,
 * so (1,2) and (2,1) hash differently.
 */
package com.calvera.lib.formengine.model.search

data class SearchSpan(val begin: Int, val end: Int) {
    override fun equals(other: Any?): Boolean {
        val otherSearchSpan = other as? SearchSpan

        if (otherSearchSpan != null) {
            return this.begin == otherSearchSpan.begin && this.end == otherSearchSpan.end
        }

        return false
    }

    override fun hashCode(): Int {
        return begin xor Integer.reverse(end)
    }
}
