/*
 * Builds a user agent string from the Android release and the app's label and version name, all
 * read once at construction.
 */
package com.calvera.lib.network.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class UserAgentProvider(
    val context: Context
) {
    private val packageManager: PackageManager = context.packageManager
    private val packageName = context.packageName
    private val osVersion = Build.VERSION.RELEASE
    private val appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
    private val appVersionName = packageManager.getPackageInfo(packageName, 0).versionName

    fun getUserAgent() : String {
        // For example, release 13, label Foo and version 1.2 give "Android 13 Foo/1.2".
        return "Android $osVersion $appName/$appVersionName"
    }
}
