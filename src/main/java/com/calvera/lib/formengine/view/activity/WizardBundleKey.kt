/*
 * Extra keys for the wizard's bug reporter, request handler and done-button text id.
 */
package com.calvera.lib.formengine.view.activity

object WizardBundleKey {
    const val FormBugReportingBundleId = "FormBugReportingBundleId"
    const val FormRequestHandlerBundleId = "FormNetworkRequestHandler"
    const val FormDoneTextIdBundleKey = "FormDoneTextIdBundleKey"
}
