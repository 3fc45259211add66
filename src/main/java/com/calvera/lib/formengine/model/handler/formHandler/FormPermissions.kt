/*
 * Decides whether a form's four can* flags meet a minimum mode. ANY needs at least one flag to be
 * true, and every other mode needs all the flags named in it.
 */
package com.calvera.lib.formengine.model.handler.formHandler

fun hasPermission(minPermission: FormPermissionModes, form: Form): Boolean {
    // For example, view true, add false and edit true make VIEW and VIEW_EDIT true but VIEW_ADD
    // false. The when is exhaustive, so a new enum constant needs a branch here.
    return when (minPermission) {
        FormPermissionModes.ANY -> if (form.canViewRecords || form.canAddRecords || form.canDeleteRecords || form.canEditRecords) {
            true
        } else {
            false
        }
        FormPermissionModes.VIEW -> if (form.canViewRecords) {
            true
        } else {
            false
        }
        FormPermissionModes.VIEW_ADD -> if (form.canViewRecords && form.canAddRecords) {
            true
        } else {
            false
        }
        FormPermissionModes.VIEW_EDIT -> if (form.canViewRecords && form.canEditRecords) {
            true
        } else {
            false
        }
        FormPermissionModes.VIEW_ADD_EDIT -> if (form.canViewRecords && form.canAddRecords && form.canEditRecords) {
            true
        } else {
            false
        }
        FormPermissionModes.VIEW_ADD_EDIT_DELETE -> if (form.canViewRecords && form.canAddRecords && form.canEditRecords && form.canDeleteRecords) {
            true
        } else {
            false
        }
    }
}
