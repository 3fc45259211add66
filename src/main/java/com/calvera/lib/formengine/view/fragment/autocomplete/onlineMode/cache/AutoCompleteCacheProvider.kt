package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache

/**
 * Interface through which [AutoCompleteCache] instances can be obtained.
 */
interface AutoCompleteCacheProvider {

    /**
     * [receiver] receives the [AutoCompleteCache] instance to whom [tag] is associated to or a
     * new one, if there was no association for [tag].
     */
    fun provideAutoCompleteCache(tag: String, receiver: AutoCompleteCacheReceiver)
}
