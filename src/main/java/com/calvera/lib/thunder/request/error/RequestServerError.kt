/*
 * Exceptions for a request whose URL or headers cannot be obtained.
 */
package com.calvera.lib.thunder.request.error

class RequestServerError {
  companion object {
    class CannotRetrieveURL : Exception()
    class CannotRetrieveHeaders : Exception()
  }
}
