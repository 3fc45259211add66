/*
 * Callback invoked with no arguments once a selection is finished.
 */
package com.calvera.lib.fox

interface OnFinishSelectionListener {
    fun onFinishSelection()
}
