/*
 * Picks which ServerError implementation wraps a throwable, based on a flag fixed at construction;
 * both get the same context for message lookup.
 */
package com.calvera.inspection.model.network.executor.error

import android.content.Context
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.Inspection

internal class ServerErrorFactoryImpl(
	private val context: Context = Inspection.app,
	private val isThunderEnabled: Boolean = BuildConfig.IS_THUNDER_ACTIVE
) : ServerErrorFactory {

	override fun create(error: Throwable?): ServerError {
		// True selects the lib.thunder error model; false selects the lib.network exception model.
		return if (isThunderEnabled) {
			ServerErrorImpl(error, context)
		} else {
			ServerErrorOld(error, context)
		}
	}
}
