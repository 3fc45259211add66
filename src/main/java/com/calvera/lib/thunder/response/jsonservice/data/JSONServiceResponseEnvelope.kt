/*
 * Fields shared by JSON service replies, plus loggable(), which returns a copy meant for logging.
 */
package com.calvera.lib.thunder.response.jsonservice.data

/**
 * JSON Service Response JSON envelope interface
 */
interface JSONServiceResponseEnvelope {
  var status: JSONServiceResponseStatus
  var login: JSONServiceResponseLogin
  var loginErrNum: JSONServiceLoginErrNum?
  var error: String?
  fun loggable(): JSONServiceResponseEnvelope
}
