/*
 * Builds the settings screen: the signed-in account name, the server host and the last path
 * segment of the server URL, the app version and the app lock type, plus actions to sign out, open
 * lock settings and show licences. onAttach keeps the hosting MainActivity, which later steps rely
 * on. onViewCreated fills the static fields and wires the click handlers. onResume refreshes the
 * lock label, so a change made in AppLockerSettingsActivity shows on return. Sign-out goes through
 * LogOffDialog, whose reference is kept so it can be dismissed when state is saved or the fragment
 * is destroyed.
 */
package com.calvera.inspection.module.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.settings.dialog.LogOffDialog
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.SignOutHandler
import com.calvera.inspection.utils.Tools
import com.calvera.lib.gandalf.AppLockerSettingsActivity
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SettingsFragment : StackedFragment() {

    /**
     * Null until onAttach. Most uses are null-safe, but showLogOffDialog force-unwraps it and so
     * needs the fragment attached.
     */
    private var compatActivity: MainActivity? = null
    /**
     * Holds the dialog from the latest sign-out tap so that the lifecycle callbacks below can
     * dismiss it.
     */
    private var logOffDialog: LogOffDialog? = null
    /**
     * Assigned in onViewCreated, which runs before onResume reads it in updateAppLockerView.
     */
    private var gandalfPreferences: GandalfPreferences? = null

    override val screenName: String get() {
        return SettingsFragment::class.java.simpleName
    }

    /**
     * Null while the fragment has no context. onViewAppears passes it straight to the action bar.
     */
    val title: String?
        get() {
            context?.let {
                return it.getString(R.string.settings)
            }
            return null
        }


    /**
     * Both onAttach overloads call this. Any host that is not a MainActivity fails at once with
     * IllegalStateException.
     */
    private fun onAttachCompatActivity(context: Context) {

        if (context !is MainActivity) {
            throw IllegalStateException("Fragment activity != AppCompatActivity")
        }
        compatActivity = context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        return inflater.inflate(R.layout.fragment_settings, container, false)
    }


    /**
     * Builds an account repository from the application context. With no context or no stored
     * account, the user and platform fields show empty text.
     */
    private fun setSessionData() {
        val context = activity?.applicationContext;
        val accountRepository =
            context?.let { InspectionAccountRepositoryFactoryImpl().create(it) }
        val account = accountRepository?.loadAccountData()

        requireView().findViewById<TextView>(R.id.txt_user).text =
            account?.accountName() ?: ""

        val serverUrl = account?.serverData?.serverUrl
        // A null URL is parsed as an empty string, which has no path segments and a null host. For
        // example, a URL with path /a/b gives platform = its host and site = "b".
        val serverUri = Uri.parse(serverUrl ?: "")
        // The last path segment of the server URL is the site name
        var instanceName: String? = null;
        if (serverUri.pathSegments.size > 0)
            instanceName =
                serverUri.pathSegments[serverUri.pathSegments.size - 1];

        requireView().findViewById<TextView>(R.id.txt_platform).text = serverUri.host ?: ""
        // With no path segment this sets null, which a TextView shows as empty.
        requireView().findViewById<TextView>(R.id.txt_site).text =
            instanceName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        gandalfPreferences = Inspection.app.preferences.gandalf

        // If NameNotFoundException is caught, the version field keeps the layout's text. A null
        // package info or version name shows "Unknown".
        try {
            val packageName = compatActivity?.packageName
            val pInfo = packageName?.let {
                compatActivity?.packageManager?.getPackageInfo(
                    it,
                    0
                )
            }
            val version = pInfo?.versionName

            requireView().findViewById<TextView>(R.id.txt_version).text = version ?: "Unknown"

        } catch (e: PackageManager.NameNotFoundException) {
            LOG.warn("Unable to get application version name: " + e.message)
        }

        requireView().findViewById<TextView>(R.id.sign_out)
            .setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    showLogOffDialog()
                }
            })

        requireView().findViewById<LinearLayout>(R.id.app_locker_layout)
            .setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    // Coming back from this activity triggers onResume, which updates the lock
                    // type label.
                    val intent = Intent(context, AppLockerSettingsActivity::class.java)
                    startActivity(intent)
                }
            })

        setSessionData()

        requireView().findViewById<TextView>(R.id.licence)
            .setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    showLicenses()
                }
            })

    }

    private fun showLicenses() {
        val intent = Intent(context, LicenseActivity::class.java)
        startActivity(intent)
    }

    private fun showLogOffDialog() {
        // A new dialog is created on every tap and replaces the stored reference.
        logOffDialog = LogOffDialog(compatActivity!!)
        logOffDialog!!.show {
            // On OK, and only if a context is still available, the activity's realm is closed
            // first and then SignOutHandler performs the logoff.
            context?.let {
                compatActivity?.realm?.close()
                SignOutHandler(it).logoff()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateAppLockerView()
    }

    /**
     * A stored index above 0 is mapped through LockType.fromIndex to its formatted label. An index
     * of 0 or below shows notActivated, so 0 displays "not activated". If the preferences are
     * null, the label is left unchanged.
     */
    private fun updateAppLockerView() {
        val lockTypeValue = gandalfPreferences?.lockType

        lockTypeValue?.also {
            if (it > 0) {
                val lockType = LockType.fromIndex(it)
                val formatted = lockType.formatted(resources)
                requireView().findViewById<TextView>(R.id.txt_app_locker_type).text = formatted
            } else {
                requireView().findViewById<TextView>(R.id.txt_app_locker_type)
                    .setText(R.string.notActivated)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses the dialog and drops the reference, so the dialog does not stay attached to a
        // window whose fragment is gone.
        if (logOffDialog != null) {
            logOffDialog!!.dismiss()
            logOffDialog = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dismissed but still referenced, so onDestroy dismisses it again. The dialog is not
        // restored after the fragment is recreated.
        if (logOffDialog != null) {
            logOffDialog!!.dismiss()
        }
    }

    /**
     * Sets the action bar title from title, hides the up arrow, elevates the bar and hides the
     * keyboard.
     */
    override fun onViewAppears() {
        compatActivity?.getSupportActionBar()?.setTitle(title);
        compatActivity?.getSupportActionBar()?.setDisplayHomeAsUpEnabled(false);

        compatActivity?.isActionBarElevated = true
        Tools.hideKeyboardFrom(compatActivity)
    }

    companion object {

        private var LOG: Logger = LoggerFactory.getLogger(SettingsFragment::class.java.simpleName)
    }


}
