/*
 * Hosts a ChecklistFragment for the checklist id passed in the ChecklistId intent extra. It opens
 * a Realm instance in onCreate and closes it in onDestroy. Back navigation goes ahead only when
 * the fragment tagged ChecklistFragmentTag reports valid data through verifyData.
 */
package com.calvera.inspection.module.checklist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.main.RealmActivity
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import io.realm.Realm

class ChecklistActivity : AppCompatActivity(), RealmActivity {

    companion object {
        private const val ChecklistFragmentTag = "ChecklistFragmentTag"
        const val ChecklistId = "ChecklistId"
    }

    lateinit var preferences: CustomSharedPreferences
    override var realm: Realm? = null

    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(ChecklistFragmentTag)
        // If the fragment is missing or verifyData returns false, the back press is swallowed and
        // the activity stays open.
        if((fragment is ChecklistFragment) && fragment.verifyData()){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checklist)

        preferences = Inspection.app.preferences
        realm = RealmDatabaseHandlerImpl().realm
        // A missing extra becomes an empty id rather than null.
        val fragment = ChecklistFragment.new(intent.getStringExtra(ChecklistId) ?: "")

        // On recreation the fragment manager restores the tagged fragment itself, so it is added
        // only on first creation to avoid a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.checklist_main_container, fragment, ChecklistFragmentTag).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the Realm opened in onCreate; the safe call covers a destroy before onCreate
        // assigned it.
        realm?.close()
    }
}
