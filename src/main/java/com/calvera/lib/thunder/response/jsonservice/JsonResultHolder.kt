/*
 * Wraps a single untyped result value, which may be null.
 */
package com.calvera.lib.thunder.response.jsonservice

class JsonResultHolder(val result : Any?) {}
