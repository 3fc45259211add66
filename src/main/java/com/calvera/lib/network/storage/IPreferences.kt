/*
 * Storage contract for the CSRF token, which is null when absent.
 */
package com.calvera.lib.network.storage

interface IPreferences {
    var csrfToken: String?
}
