/*
 * Holds a Bundle whose string values are put in encrypted form.
 */
package com.calvera.lib.leatherman.cryptor.account

import android.os.Bundle

interface EncryptedBundle {
    val bundle: Bundle

    fun putString(key: String, value: String?)
}
