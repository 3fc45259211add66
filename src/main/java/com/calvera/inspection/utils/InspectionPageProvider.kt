package com.calvera.inspection.utils

import com.calvera.lib.network.server.page.IPageProvider
import com.calvera.lib.network.server.page.PageProviderKey

/**
 * Provides with IMAP V3 page for Inspection
 */
class InspectionPageProvider: IPageProvider {
	/**
	 * Both the path and the key are fixed for every instance.
	 */
	override val pagePath: String = "/acs/IMAPV3"
	override val pageKey: PageProviderKey = PageProviderKey.U
}
