/*
 * Builds a User-Agent string from the OS release and the calling app's label and version name,
 * read from the package manager on every access.
 */
package com.calvera.lib.thunder.request.providers.header.useragents

import android.content.Context
import android.os.Build

class UserAgentProviderImpl(val context: Context) : UserAgentProvider {
    override val userAgent: String
        get() {
            val packageManager = context.packageManager

            val packageName: String = context.packageName
            val osVersion: String = Build.VERSION.RELEASE

            val appName: String =
                packageManager
                    .getApplicationLabel(
                        packageManager.getApplicationInfo(
                            packageName,
                            0,
                        ),
                    ).toString()
            val appVersion: String? = packageManager.getPackageInfo(packageName, 0).versionName

            // With OS release 14, label Notes and version 2.1 this yields "Android 14 Notes/2.1";
            // a missing version name prints as null.
            return "Android $osVersion $appName/$appVersion"
        }
}
