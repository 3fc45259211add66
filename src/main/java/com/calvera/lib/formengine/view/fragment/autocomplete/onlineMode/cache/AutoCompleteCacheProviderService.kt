/*
 * Keeps one cache per tag for as long as this service instance lives and creates each cache on its
 * first request. It hands callers a provider through its binder, and that provider calls the
 * receiver before provideAutoCompleteCache returns.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * [Service] which provides [AutoCompleteCache] instances which may be associated to a [String] tag.
 */
class AutoCompleteCacheProviderService : Service() {

    private val cacheMap = hashMapOf<String, AutoCompleteCache>()

    /**
     * Repeated requests for a tag get the same instance, so its results are shared by all
     * receivers.
     */
    private fun getCache(tag: String): AutoCompleteCache =
        cacheMap[tag] ?: AutoCompleteCache().also {
            cacheMap[tag] = it
        }

    private val cacheProvider = object : AutoCompleteCacheProvider {
        override fun provideAutoCompleteCache(tag: String, receiver: AutoCompleteCacheReceiver) {
            receiver.autoCompleteCacheReceived(getCache(tag))
        }
    }

    override fun onBind(intent: Intent): IBinder? = AutoCompleteCacheProviderBinder()

    inner class AutoCompleteCacheProviderBinder : Binder() {

        val provider: AutoCompleteCacheProvider
            get() = cacheProvider
    }
}
