/*
 * Contract for a page source, exposing its key and its path.
 */
package com.calvera.lib.network.server.page

interface IPageProvider {
    val pageKey: PageProviderKey
    val pagePath: String
}
