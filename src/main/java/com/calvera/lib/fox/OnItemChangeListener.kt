/*
 * Callback that is told the index of an item that changed.
 */
package com.calvera.lib.fox

interface OnItemChangeListener {
    fun onItemChange(index: Int)
}
