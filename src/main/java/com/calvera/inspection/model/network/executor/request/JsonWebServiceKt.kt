/*
 * Converts a JsonWebService entry into a JsonFunction request type.
 */
@file:JvmName("JsonWebServiceKt")

package com.calvera.inspection.model.network.executor.request

fun JsonWebService.toFunction(): JsonFunction = JsonFunction(this.functionName)
