/*
 * Internal signal that the request must be retried after a redirect.
 */
package com.calvera.lib.thunder.response.error

internal sealed class ThunderErrorInternal : Exception() {
    class MustRetry : ThunderErrorInternal()
}
