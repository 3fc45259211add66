/*
 * Builds versioned account data key names, such as "PASSWORD_v23", and picks one by API level.
 */
package com.calvera.lib.gandalf.account

enum class GandalfAccountBundleKeys(val original: String) {
    LockPassword("PASSWORD");
    val v21 = original + "_v21"
    val v23 = original + "_v23"

    fun version(api23: Boolean) = if (api23) v23 else v21
}
