/*
 * Contract for folding another RequestHandler into this one, as RequestHandlerImpl does.
 */
package com.calvera.lib.thunder.request.handler

public interface RequestHandlerMergeable {
    fun merge(requestHandler: RequestHandler)
}
