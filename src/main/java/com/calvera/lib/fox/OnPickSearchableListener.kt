/*
 * Callback that receives the picked Searchable item and its list position.
 */
package com.calvera.lib.fox

interface OnPickSearchableListener {
    fun onPickSearchable(position: Int, searchable: Searchable)
}
