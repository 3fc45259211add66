package com.calvera.inspection

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Parcel
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.account.SsoAuthenticationData
import com.calvera.inspection.module.account.builder.AccountDataBuilder
import com.calvera.inspection.module.account.builder.AccountServerDataBuilder
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.onBoarding.LoginWizardInstabugActivity
import com.calvera.inspection.model.thunder.LoginError
import com.calvera.stubs.server.InspectionServerStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The app's start and shell: first screen, settings, sign-out, the login-error dialog. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private val server = InspectionServerStandIn()

    @After
    fun stopServer() = server.stop()

    /** An account as the login stores it, on the server stand-in (found by host name). */
    private fun signIn() {
        // Port 0 lets the system pick a free port, which start returns for the URL. The server is
        // seeded from the sample data file, read relative to the working directory.
        val port = server.start(0, JsonParser.parseString(File("stubs/com/calvera/stubs/server/sample-data.json").readText()).asJsonObject)
        val url = "http://${InetAddress.getLoopbackAddress().hostName}:$port/acs"
        val data = AccountDataBuilder().withUserLogin("inspector").withUserPassword("old")
            .withServerData(AccountServerDataBuilder().withServerUrl(url).build()).build(AccountType.CalveraUser)!!
        // Robolectric's AccountManager refuses null user data when adding an account: add it bare first.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(Account("inspector", "com.calvera.inspection"), null, null)
        // Stores the login data on the bare account added above.
        InspectionAccountRepositoryFactoryImpl().create(RuntimeEnvironment.getApplication(), "inspector").update(data)
        AppIdentifierHandlerImpl().create()
        Inspection.app.preferences.lastSynchronizationDate = Date()
        Inspection.app.preferences.emergencyUpdateNeeded = false
    }

    /** Runs the main looper until [done] holds (the work runs on background threads and the server). */
    private fun waitFor(done: () -> Boolean) {
        // Tries at most 200 rounds of 25 ms, about five seconds. On timeout it returns silently,
        // so the assertion after it is what fails.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * setup runs the activity up to resumed; idling the looper then lets any work it posted run
     * before the caller looks at views.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    @Test
    fun startsOnTheLoginWizardThenOnTheMainScreenWithItsThreeTabs() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no account yet, the main activity's first act is to start the login wizard.
        assertEquals(LoginWizardInstabugActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        signIn()
        // A second MainActivity, created after signIn, stays open and shows the three tabs.
        assertEquals(3, main().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.size())
    }

    @Test
    fun settingsShowTheAccountsUser() {
        signIn()
        val activity = main()
        // Setting the selected item goes through the same path as a user tap; idling then lets the
        // settings view fill in.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_settings
        ShadowLooper.idleMainLooper()
        assertEquals("inspector", activity.findViewById<TextView>(R.id.txt_user).text.toString())
    }

    /** An SSO login's builder, parcelled and restored as across an activity restart, still builds an SSO account. */
    @Test
    fun anSsoBuilderKeepsItsSsoDataAcrossAParcel() {
        val parcel = Parcel.obtain()
        AccountDataBuilder().withUserLogin("inspector").withServerData(AccountServerDataBuilder().withServerUrl("http://127.0.0.1/acs").build())
            .withSsoAuthenticationInfo(SsoAuthenticationData("key", Date(), "renewal")).writeToParcel(parcel, 0)
        // The parcel must be rewound to 0 before reading back what was just written.
        parcel.setDataPosition(0)
        // The builder was given no password, so "renewal" can only come from the SSO data.
        assertEquals("renewal", AccountDataBuilder.CREATOR.createFromParcel(parcel).build()?.accountPassword())
    }

    @Test
    fun theInvalidCredentialsDialogTakesANewPassword() {
        signIn()
        // Setting the last login error before main() makes the main screen open the
        // invalid-credentials dialog.
        Inspection.app.preferences.lastLoginError = LoginError.INVALID_USER_PASSWORD.error
        val dialog = main().let { ShadowDialog.getLatestDialog() }
        dialog.findViewById<TextView>(R.id.updatePasswordEditText).text = "secret"
        dialog.findViewById<MaterialButton>(R.id.positiveButton).performClick()
        // The password update runs off the main thread and against the server, so the test polls
        // for its toast.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast())
        assertEquals("secret", InspectionAccountRepositoryFactoryImpl().create(dialog.context)!!.loadAccountData()!!.accountPassword())
        // Marking the first user's password as expired on the server makes the same update fail
        // with the expired error.
        server.store().getAsJsonArray("users")[0].asJsonObject.addProperty("passwordExpired", true)
        Inspection.app.preferences.lastLoginError = LoginError.INVALID_USER_PASSWORD.error
        val expired = main().let { ShadowDialog.getLatestDialog() }
        expired.findViewById<TextView>(R.id.updatePasswordEditText).text = "secret"
        expired.findViewById<MaterialButton>(R.id.positiveButton).performClick()
        // The error is stored in preferences, and the next main() turns it into the
        // expired-password dialog.
        waitFor { Inspection.app.preferences.lastLoginError == LoginError.PASSWORD_EXPIRED.error }
        assertEquals(expired.context.getString(R.string.errorPasswordExpired), main().let { ShadowDialog.getLatestDialog() }.findViewById<TextView>(R.id.alertTitle)?.text.toString())
    }
}
