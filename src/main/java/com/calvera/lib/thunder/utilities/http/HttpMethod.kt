/*
 * The HTTP verbs a request can use, four in all.
 */
package com.calvera.lib.thunder.utilities.http

enum class HttpMethod {
    GET, POST, PUT, DELETE
}
