package com.calvera.inspection.injections

import dagger.Component

import javax.inject.Singleton

/**
 * The application-wide component, built once in Inspection from the application context.
 */
@Singleton
@Component(modules = [ContextModule::class])
interface ApplicationComponent
