/*
 * Runs one reconciliation when perform is called and reports through callback.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier

interface AutoCompleteReconciler {
    var callback: AutoCompleteReconcilerListener?

    fun perform()
}
