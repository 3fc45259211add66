/*
 * Holds server and optional proxy connection settings and carries them across Android parcels.
 * Instances come from a builder, either through the secondary constructor or through the inline
 * build helper, which applies a configuration block to a fresh builder. writeToParcel writes
 * fields in a fixed order and the private parcel constructor reads them back in that same order,
 * so the two must change together.
 */
package com.calvera.inspection.module.account

import android.os.Parcel
import android.os.Parcelable

import com.calvera.inspection.module.account.builder.AccountServerDataBuilder

data class AccountServerData(
    val proxy: Boolean,
    var serverPort: Int,
    var proxyUrl: String? = null,
    var serverUrl: String? = null,
    var serverScheme: String? = null,
    var serverHost: String? = null,
    var serverPath: String? = null,
    var proxyScheme: String? = null,
    var proxyHost: String? = null,
    var proxyPort: Int? = null
) : Parcelable {
    constructor(builder: AccountServerDataBuilder) : this(
        builder.isProxy(), builder.serverPort,
        builder.proxyUrl, builder.serverUrl,
        builder.serverScheme, builder.serverHost, builder.serverPath,
        builder.proxyScheme, builder.proxyHost, builder.proxyPort
    )

    // Fields are read in the same order as written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as one byte, 1 for true, and is read back as true for any nonzero
        // byte.
        dest.writeByte(if (proxy) 1 else 0)
        dest.writeInt(serverPort)
        dest.writeString(proxyUrl)
        dest.writeString(serverUrl)
        dest.writeString(serverScheme)
        dest.writeString(serverHost)
        dest.writeString(serverPath)
        dest.writeString(proxyScheme)
        dest.writeString(proxyHost)
        // writeValue is used because proxyPort is nullable; a written null comes back as null
        // through the safe cast.
        dest.writeValue(proxyPort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountServerData> = object : Parcelable.Creator<AccountServerData> {
            override fun createFromParcel(parcel: Parcel): AccountServerData {
                return AccountServerData(parcel)
            }

            override fun newArray(size: Int): Array<AccountServerData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, build { withServerUrl(url) } creates a builder, applies the block to it,
         * then builds it.
         */
        internal inline fun build(block: AccountServerDataBuilder.() -> Unit): AccountServerData {
            return AccountServerDataBuilder().apply(block).build()
        }
    }
}
