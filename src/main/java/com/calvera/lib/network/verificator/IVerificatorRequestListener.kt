/*
 * Result listener that verifies responses of a given class before forwarding them to a wrapped
 * listener.
 */
package com.calvera.lib.network.verificator

import com.calvera.lib.network.requests.ServerRequestResultListener

interface IVerificatorRequestListener<RESP> : ServerRequestResultListener<RESP> {
    var listener: ServerRequestResultListener<RESP>?
    val responseClass: Class<RESP>
}
