/*
 * Lets an Activity request tagged caches before the cache service is bound. Requests made while no
 * provider is known are queued per receiver; onServiceConnected takes the provider and drains the
 * queue, and later requests go straight to the provider. Queued requests are answered only after
 * connect is called, and synchronized methods guard the shared provider, map and flags.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

/**
 * Intermediary between an [Activity] that wants Auto Complete Caches and the
 * [AutoCompleteCacheProviderService] from which the caches may be obtained.
 */
class AutoCompleteCacheProviderConnection(
    private val activity: Activity,
    provider: AutoCompleteCacheProvider? = null
) : ServiceConnection {

    companion object {
        val TAG: String = AutoCompleteCacheProviderConnection::class.java.simpleName
    }

    var connecting = false
        private set

    private var bound = false

    var provider: AutoCompleteCacheProvider? = provider
        private set

    /**
     * Keyed by receiver, so a receiver that asks twice before connecting is answered once, with
     * its later tag.
     */
    var receivers: MutableMap<AutoCompleteCacheReceiver, String> = hashMapOf()
        private set

    @Synchronized
    private fun providerFrom(
        receiver: AutoCompleteCacheReceiver,
        tag: String
    ): AutoCompleteCacheProvider? =
        provider.also {
            if (it == null) {
                receivers[receiver] = tag
            }
        }

    @Synchronized
    private fun receiverFrom(provider: AutoCompleteCacheProvider): Map<AutoCompleteCacheReceiver, String> {
        connecting = false
        this.provider = provider
        // Swaps in an empty map under the lock so delivery runs outside it; requests arriving
        // meanwhile already see the provider.
        val receivers = this.receivers
        this.receivers = hashMapOf()
        return receivers
    }

    @Synchronized
    fun connect() {
        Log.i(TAG, "Connecting ${activity.localClassName} to the auto complete cache provider service")

        // Repeated calls while binding or connected make no second bind.
        if (!connecting && provider == null) {
            connecting = true

            val intent = Intent(activity, AutoCompleteCacheProviderService::class.java)
            activity.bindService(intent, this, Context.BIND_AUTO_CREATE)
            bound = true
        }
    }

    @Synchronized
    fun disconnect() {
        Log.i(TAG, "Disconnecting ${activity.localClassName} from the auto complete cache provider service")

        if (bound) {
            activity.unbindService(this)
            bound = false
            connecting = false
            provider = null
        }
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        activity.localClassName
        // The cast holds only when the service runs in this process.
        val provider = (serviceBinder as AutoCompleteCacheProviderService.AutoCompleteCacheProviderBinder).provider
        receiverFrom(provider).forEach { (receiver, tag) ->
            provider.provideAutoCompleteCache(tag, receiver)
        }
    }

    /**
     * bound stays true, so disconnect still unbinds; new requests queue until a provider arrives
     * again.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        activity.localClassName
        provider = null
    }

    fun provideAutoCompleteCache(tag: String, receiver: AutoCompleteCacheReceiver) {
        providerFrom(receiver, tag)?.provideAutoCompleteCache(tag, receiver)
    }
}
