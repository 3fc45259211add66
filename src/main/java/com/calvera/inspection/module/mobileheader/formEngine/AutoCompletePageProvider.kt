package com.calvera.inspection.module.mobileheader.formEngine

import com.calvera.lib.network.server.page.IPageProvider
import com.calvera.lib.network.server.page.PageProviderKey

/**
 * Sends autocomplete calls to the given path under the V page key.
 */
class AutoCompletePageProvider(override val pagePath: String) : IPageProvider {
    override val pageKey: PageProviderKey = PageProviderKey.V
}
