package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.jsonmodel.GetSuggestionsArgument

/**
 * A simple helper to create a [GetSuggestionsArgument].
 */
class GetSuggestionsArgumentFactory(
    private val languageCode: String? = null
) {

    /**
     * Creates an argument to return suggestions, while forwarding the
     * [filter] as an additional condition for the query
     * */
    fun createArgument(
        filter: String,
        offset: Long,
        downloadedRecordsIds: List<Long>): GetSuggestionsArgument {
        // The offset is shifted by one, e.g. offset 0 sends 1 and offset 50 sends 51. Each call
        // asks for at most RECORDS_LIMIT records.
        return GetSuggestionsArgument(
            filter,
            RECORDS_LIMIT,
            offset + 1,
            downloadedRecordsIds,
            languageCode,
        )
    }

    /**
     * Callers paging through results would advance the offset by this value each call.
     */
    private companion object {
        /**
         * Maximum number of records requested per call.
         * */
        const val RECORDS_LIMIT: Long = 50L
    }
}
