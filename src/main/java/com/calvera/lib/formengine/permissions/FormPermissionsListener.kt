/*
 * Callbacks for requesting runtime permissions from a fragment and receiving their results.
 */
package com.calvera.lib.formengine.permissions

import androidx.fragment.app.Fragment

interface FormPermissionsListener {
    fun requestPermissions(fragment : Fragment, permissions: Array<String>, requestCode: Int)

    fun shouldShowRequestPermissionRationale(fragment : Fragment, permission: String)

    /**
     * Permissions arrive here as a List, while requestPermissions takes an Array.
     */
    fun onRequestPermissionsResult(requestCode : Int, permissions : List<String>,
                                          grantResults : IntArray)

}
