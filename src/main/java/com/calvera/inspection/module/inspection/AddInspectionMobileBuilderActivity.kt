package com.calvera.inspection.module.inspection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvera.inspection.module.inspection.adhoc.AdHocManagerImpl

/**
 * Dummy Activity to start the AdHoc Manager
 */
class AddInspectionMobileBuilderActivity : AppCompatActivity() {

    /**
     * Start the AdHoc manager
     *
     * @param savedInstanceState bundle state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This activity only hands itself to the AdHoc manager when it is created, then leaves.
        AdHocManagerImpl().startAdHoc(this)
        finish()
    }
}
