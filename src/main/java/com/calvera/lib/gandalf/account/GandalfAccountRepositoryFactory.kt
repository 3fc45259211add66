/*
 * Creates an account repository from a context, or null when none applies.
 */
package com.calvera.lib.gandalf.account

import android.content.Context

interface GandalfAccountRepositoryFactory {
    fun create(context: Context): GandalfAccountRepository?
}
