package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache

/**
 * Interface through which [AutoCompleteCache] instances can be delivered to the caller
 * asynchronously.
 */
interface AutoCompleteCacheReceiver {

    /**
     * Method invoked when an [AutoCompleteCache] instance is [cache].
     */
    fun autoCompleteCacheReceived(cache: AutoCompleteCache)
}
