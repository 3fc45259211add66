/*
 * Moves stored preferences into the encrypted preferences store and uses the existence of a file
 * as the migration marker. When api23 is set and the v21 file exists, its contents are imported
 * from the non-API-23 encrypted store into the API 23 one. Otherwise, if the plain shared
 * preferences file exists, it is imported into the store for the given mode. Each source file is
 * deleted after its import, so later calls do nothing.
 */
package com.calvera.inspection.module.security

import android.content.Context
import com.calvera.inspection.module.preferences.EncryptedPreferencesFactory
import com.calvera.inspection.module.preferences.EncryptedPreferencesFactoryImpl
import com.calvera.inspection.module.preferences.PreferencesFileFactory
import com.calvera.inspection.module.preferences.PreferencesFileFactoryImpl

class PreferencesSecurityMigrationImpl(
        private val appPreferencesFactory: EncryptedPreferencesFactory,
        private val preferencesFileFactory: PreferencesFileFactory
): PreferencesSecurityMigration {
    constructor(): this(
            EncryptedPreferencesFactoryImpl(),
            PreferencesFileFactoryImpl())

    override fun migrate(context: Context, api23: Boolean) {
        val preferencesV21File = preferencesFileFactory.create("InspectionPreferences_v21", context)
        if (api23 && preferencesV21File.exists()) { //Migrate from encrypted with API 21 to encrypted with API 23
            val preferencesSourceV21File = appPreferencesFactory.create(context, api23 = false)
            val preferencesDestinationFile = appPreferencesFactory.create(context, api23 = true)
            preferencesDestinationFile.import(preferencesSourceV21File)
            // Deletion comes after the import, so if the import throws, the source file is still
            // there for the next call.
            preferencesV21File.delete()
        } else {
            val preferencesFile = preferencesFileFactory.create("INSPECTION_SHARED_PREFS", context)
            if (preferencesFile.exists()) { //Migrate from unencrypted (old shared prefs) to encrypted
                val preferencesSourceFile = context.getSharedPreferences("INSPECTION_SHARED_PREFS", Context.MODE_PRIVATE)
                val preferencesDestinationFile = appPreferencesFactory.create(context, api23)
                preferencesDestinationFile.import(preferencesSourceFile)
                preferencesFile.delete()
            }
        }
    }
}
