package com.calvera.inspection.module.logging.instabug

import android.app.Application

import com.instabug.library.Instabug

/**
 * Starts bug reporting for the application.
 */
class InstabugReporting {
    fun initialize(application: Application) {
        Instabug.Builder(application, "").build()
    }
}
