/*
 * Contract for handing a receiver the cache kept under a tag.
 */
package com.calvera.lib.autocomplete

interface AutoCompleteCacheProvider {
    fun provideAutoCompleteCache(tag : String, receiver : AutoCompleteCacheReceiver)
}
