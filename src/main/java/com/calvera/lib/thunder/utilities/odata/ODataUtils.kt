package com.calvera.lib.thunder.utilities.odata

/**
 * An object with useful elements for the OData protocol.
 */
object ODataUtils {
    /** The default field to sort the query response. */
    const val DEFAULT_SORT_QUERY = "Id"

    /** The default field to expand the query response. */
    const val DEFAULT_EXPAND_QUERY = "*"

    /**
     * The "\$" escape keeps a literal dollar sign in the key rather than starting a string
     * template.
     */
    const val TOP_KEY = "\$top"
    const val SKIP_TOKEN_KEY = "\$skipToken"
    /**
     * Unlike [TOKEN_KEY], this has no "\$" prefix and ends with "=".
     */
    const val DELTA_TOKEN_KEY = "deltatoken="
    const val FIELD_KEY = "\$select"
    const val SORTING_KEY = "\$orderBy"
    const val EXPAND_KEY = "\$expand"
    const val TOKEN_KEY = "\$deltatoken"
}
