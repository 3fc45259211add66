/*
 * Minimum permission levels that hasPermission checks a form against.
 */
package com.calvera.lib.formengine.model.handler.formHandler

enum class FormPermissionModes {
    ANY,
    VIEW,
    VIEW_ADD,
    VIEW_EDIT,
    VIEW_ADD_EDIT,
    VIEW_ADD_EDIT_DELETE
}
