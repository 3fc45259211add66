/*
 * Declares the fluent server builder contract, whose setters return the concrete
 * AccountServerDataBuilder for chaining.
 */
package com.calvera.lib.network.account.builders

import com.calvera.lib.network.account.AccountServerData

/**
 * Interface for Server Data Builder.
 */
interface IAccountServerDataBuilder {

    fun withProxyUrl(proxyUrl: String?): AccountServerDataBuilder
    fun withServerUrl(serverUrl: String): AccountServerDataBuilder
    fun build(): AccountServerData
    fun isProxy(): Boolean
}
