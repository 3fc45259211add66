package com.calvera.lib.autocomplete

/**
 * Calls the autocomplete UI makes to start, stop and finish a query handled by the frontend.
 */
interface AutoCompleteOnlineHandler {

    /**
     * Tell the frontend to start an autocomplete query.
     *
     * @param filter the filter for the query
     * @param offset the offset for the query
     */
    fun startQuery(filter: String?, offset: Int)

    /**
     * Tell the frontend to stop the current query if it's streamed and still in progress.
     */
    fun stopQuery()

    /**
     * Tell the frontend to call the listener method and local listeners that the user finished
     * editing text content and picking the corresponding selection.
     */
    fun onFinishSelection()
}
