package com.calvera.inspection.module.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvera.inspection.R

/**
 * Shows the licences of the libraries the app uses (opened from the settings' licence link).
 */
class LicenseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.licence)
        setContentView(R.layout.activity_license)
    }
}
