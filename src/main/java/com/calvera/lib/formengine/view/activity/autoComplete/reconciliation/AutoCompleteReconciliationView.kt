/*
 * Reconciliation view contract; it adds nothing to the shared activity view.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.reconciliation

import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivityView

interface AutoCompleteReconciliationView : AutoCompleteActivityView
