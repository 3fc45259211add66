package com.calvera.lib.autocomplete

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.util.HashMap

class AutoCompleteCacheProviderService : Service() {

    /**
     * Map containing all our AutoCompleteCache objects.
     */
    private val cacheMap = HashMap<String, AutoCompleteCache>()

    /**
     * The unique cache provider instance, which will be given to all the binding components.
     */
    private val cacheProvider = object : AutoCompleteCacheProvider {

        override fun provideAutoCompleteCache(tag: String, receiver: AutoCompleteCacheReceiver) {
            // The receiver is called synchronously, before this method returns.
            receiver.autoCompleteCacheReceived(getCache(tag))
        }
    }

    /**
     * Created on first request. The same tag yields the same instance for the life of the service.
     */
    private fun getCache(tag : String) : AutoCompleteCache {
        return cacheMap[tag] ?: run {
            val cache = AutoCompleteCache()
            cacheMap.put(tag, cache)
            return@run cache
        }
    }

    /**
     * Returns a new binder for connecting components.
     *
     * @param intent with which the service will be bound
     * @return a new AutoCompleteCacheProviderBinder
     */
    override fun onBind(intent: Intent): IBinder? {
        // Each bind gets a new binder, but every binder exposes the same cacheProvider.
        return AutoCompleteCacheProviderBinder()
    }

    /**
     * Our provider binder class; it will permit components to pull the cache from the provider.
     */
    inner class AutoCompleteCacheProviderBinder : Binder() {

        /**
         * Gets the unique cache provider instance.
         *
         * @return the unique provider instance
         */
        val provider : AutoCompleteCacheProvider
            get() = cacheProvider
    }
}
