/*
 * Page provider keys, each carrying a fixed string value.
 */
package com.calvera.lib.network.server.page

enum class PageProviderKey(val key: String) {
    U("u"),
    V("v")
}
