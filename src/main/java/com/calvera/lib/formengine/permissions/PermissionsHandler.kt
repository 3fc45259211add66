/*
 * Holds permission listeners keyed by request code, in a map that may be null.
 */
package com.calvera.lib.formengine.permissions

interface PermissionsHandler{
    fun setOnPermissionListener(requestCodePermission : Int, permissionsListener : FormPermissionsListener)
    val permissionListeners : HashMap<Int, FormPermissionsListener>?
}
