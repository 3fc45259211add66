/*
 * Server connection settings for an account, made Parcelable so they can travel inside Android
 * Parcels. The builder constructor copies the builder's fields. The private parcel constructor
 * reads them back in the order writeToParcel writes them. configuration picks a proxy or direct
 * ServerConfiguration from the proxy flag.
 */
package com.calvera.lib.network.account

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.network.account.builders.AccountServerDataBuilder
import com.calvera.lib.network.server.configuration.ServerConfiguration

data class AccountServerData(val proxy: Boolean,
                             val serverPort: Int,
                             val proxyUrl: String? = null,
                             val serverUrl: String? = null,
                             val serverScheme: String? = null,
                             val serverHost: String? = null,
                             val serverPath: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountServerData> {
            override fun createFromParcel(parcel: Parcel) = AccountServerData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AccountServerData>(size)
        }

        internal fun build(block: AccountServerDataBuilder.() -> Unit) =
                AccountServerDataBuilder().apply(block).build()
    }

    constructor(builder: AccountServerDataBuilder) : this(builder.isProxy(),
            builder.serverPort,
            builder.proxyUrl,
            builder.serverUrl,
            builder.serverScheme,
            builder.serverHost,
            builder.serverPath)

    /**
     * Reads fields in exactly the order writeToParcel writes them; the proxy flag is stored as a
     * byte, so any nonzero byte reads back as true.
     */
    private constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int = 0

    /**
     * When proxy is true, the PROXY configuration builds the result from this data and deviceId;
     * otherwise DIRECT does.
     */
    internal fun configuration(deviceId: String?) =
            (if(proxy) ServerConfiguration.PROXY else ServerConfiguration.DIRECT).get(this, deviceId)

    /**
     * Any change to the order or number of writes here needs the same change in the parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if(proxy) 1 else 0)
        dest.writeInt(serverPort)
        dest.writeString(proxyUrl)
        dest.writeString(serverUrl)
        dest.writeString(serverScheme)
        dest.writeString(serverHost)
        dest.writeString(serverPath)
    }
}
