package com.calvera.inspection.injections

import android.content.Context

import dagger.Module
import dagger.Provides

/**
 * Provides the context the component was built with (the application in Inspection).
 */
@Module
class ContextModule(private val context: Context) {

    @Provides
    fun context(): Context = context
}
