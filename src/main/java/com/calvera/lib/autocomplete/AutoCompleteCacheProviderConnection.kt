package com.calvera.lib.autocomplete

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import org.slf4j.LoggerFactory
import java.util.HashMap

/**
 * Provider connection adapter. Used by activities or other android components wishing to use the
 * provider service.
 */
internal class AutoCompleteCacheProviderConnection (private val activity : Activity) : ServiceConnection {

    companion object {
        private val LOG = LoggerFactory.getLogger("AutoCompleteCacheProviderConnection")
    }

    /**
     * If we are currently trying to connect to the provider service.
     */
    private var connecting = false

    /**
     * The provider service interface.
     */
    private var provider : AutoCompleteCacheProvider ? = null

    /**
     * Map of all the waiting receivers and their requested tags.
     */
    private var receivers : MutableMap<AutoCompleteCacheReceiver, String> = HashMap()

    /**
     * Internal autocomplete cache provider implementation. If an AutoCompleteCacheProvider service
     * is bound, we use this one, otherwise, we queue the requests.
     */
    internal var autoCompleteCacheProvider : AutoCompleteCacheProvider = object : AutoCompleteCacheProvider {
        override fun provideAutoCompleteCache(tag: String, receiver: AutoCompleteCacheReceiver) {
            // A null result means the request was queued. It is replayed in onServiceConnected.
            getProvider(receiver, tag)?.provideAutoCompleteCache(tag, receiver)
        }
    }

    @Synchronized
    private fun getProvider(receiver: AutoCompleteCacheReceiver, tag : String): AutoCompleteCacheProvider? {
        if (provider == null) {
            // Keyed by receiver, so a second request from the same receiver before binding
            // replaces its earlier tag.
            receivers[receiver] = tag
            return null
        }
        else {
            return provider
        }
    }

    @Synchronized
    private fun setProvider(provider : AutoCompleteCacheProvider): Map<AutoCompleteCacheReceiver, String> {
        connecting = false
        this.provider = provider
        // The map is swapped under the lock. Later requests see the provider set and go straight
        // to it, so none land in the drained map.
        val out = receivers
        receivers = HashMap()
        return out
    }

    @Synchronized
    fun connect() {
        activity.localClassName
        // Avoids binding twice while a bind is pending or already done.
        if (connecting || provider != null) {
            return
        }

        connecting = true

        val intent = Intent(activity, AutoCompleteCacheProviderService::class.java)
        activity.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    @Synchronized
    fun disconnect() {
        activity.localClassName
        if (provider == null && !connecting) {
            return
        }

        activity.unbindService(this)
        provider = null
        connecting = false
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        LOG.debug("Connected " + activity.localClassName + " to the auto complete cache provider service")
        // Assumes the binder comes from this service in the same process.
        val provider = (serviceBinder as AutoCompleteCacheProviderService.AutoCompleteCacheProviderBinder).provider
        val newReceivers = setProvider(provider)
        // Replayed outside the lock, using the map handed back by setProvider.
        newReceivers.forEach {
            provider.provideAutoCompleteCache(it.value, it.key)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        LOG.debug("Disconnected " + activity.localClassName + " from the site provider service")
        provider = null
        connecting = true
    }
}
