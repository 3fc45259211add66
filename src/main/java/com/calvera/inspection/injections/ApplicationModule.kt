/*
 * Dagger module that provides the device identifier as a String, built from the injected Context
 * by AppIdentifierHandlerImpl on every injection.
 */
package com.calvera.inspection.injections

import android.annotation.SuppressLint
import android.content.Context

import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl

import dagger.Module
import dagger.Provides

@Module(includes = [ContextModule::class])
class ApplicationModule {

    @Provides
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String {
        return AppIdentifierHandlerImpl().id(context)
    }

}
