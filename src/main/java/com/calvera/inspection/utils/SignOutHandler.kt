package com.calvera.inspection.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.thunder.InspectionRequestFactory
import com.calvera.inspection.model.thunder.InspectionRequestFactoryImpl
import com.calvera.inspection.module.account.InspectionAccount
import com.calvera.inspection.module.logging.instabug.InstabugHandler
import com.calvera.inspection.module.logging.instabug.InstabugHandlerInterface
import com.calvera.inspection.module.onBoarding.LoginWizardFactory
import com.calvera.inspection.module.onBoarding.LoginWizardFactoryImpl
import com.calvera.inspection.module.realm.RealmDatabaseHandler
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.calvera.lib.network.server.Server
import com.calvera.lib.thunder.request.factory.RequestFactory
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequestUtilityType
import com.calvera.lib.thunder.utilities.http.CookiesHandler

/**
 * A handler that performs the sign out process.
 *
 * @property context
 * The Context
 *
 * @property account
 * The current [InspectionAccount]
 *
 * @property inspectionRequestFactory
 * The [InspectionRequestFactory] instance
 *
 * @property realmDatabaseHandler
 * The [RealmDatabaseHandler] data clearing instance
 *
 * @property sharedPreferences
 * The [CustomSharedPreferences] instance
 *
 * @property formEngine
 * The FormEngine data clearing instance
 *
 * @property instabugHandler
 * The Instabug instance
 *
 * @constructor
 * Constructor for creating the SignOutHandler.
 */
class SignOutHandler(
    private val context: Context,
    private val account: InspectionAccount?,
    private val inspectionRequestFactory: InspectionRequestFactory?,
    private val realmDatabaseHandler: RealmDatabaseHandler,
    private val sharedPreferences: CustomSharedPreferences,
    private val formEngine: FormEngine,
    private val instabugHandler: InstabugHandlerInterface?,
    private val loginWizardFactory: LoginWizardFactory,
    private val cookiesHandler: CookiesHandler,
    private val isThunderActive: Boolean
) {
    companion object {
        /** @suppress */
        private val TAG = SignOutHandler::class.java.simpleName
    }

    /**
     * Secondary constructor for creating the [SignOutHandler] with the default dependencies.
     */
    constructor(
        context: Context
    ) : this(
        context,
        Inspection.app.account,
        InspectionRequestFactoryImpl(),
        RealmDatabaseHandlerImpl(),
        Inspection.app.preferences,
        FormEngineImpl.instance,
        InstabugHandler(),
        LoginWizardFactoryImpl(),
        CookiesHandler.getInstance(),
        BuildConfig.IS_THUNDER_ACTIVE)

    /**
     * Showing the Login Wizard
     * Then, Finishing the foreground activity, if exists
     */
    private fun showLoginWizard() {
        // The wizard is started before the caller is finished. A context that is not an Activity
        // only launches the wizard.
        context.startActivity(loginWizardFactory.getLoginWizardActivity(context))
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Clean all the user data.
     */
    fun clearAllData() {
        // Clean data from Realm, Cached engine and the account
        realmDatabaseHandler.clear()
        formEngine.deleteAll()
        account?.reset()
        // With Thunder active, session cookies are cleared here. Otherwise pending server requests
        // are cancelled here.
        if (isThunderActive) {
            cookiesHandler.clear()
        } else {
            Server.cancelAll()
            Server.registerUnsuccessfulConnection()
        }

        // Clean the Network data, Instabug and SharedPreferences
        Server.cancelAll()
        // These network calls run in both branches, after the account reset.
        Server.registerUnsuccessfulConnection()
        // User attributes are cleared before the user is logged out. Both steps are skipped when
        // no handler is given.
        instabugHandler?.clearAllUserAttributes()
        instabugHandler?.logoutUser()
        // Preferences are cleared last, after every other store.
        sharedPreferences.clear()
    }

    /**
     * Sends a logoff request when possible. Every path then ends in signOut, so local data is
     * cleared whether or not the server responds.
     */
    fun logoff() {
        // When offline, the server request is skipped and sign-out proceeds locally.
        if (ConnectivityHelperImpl().isConnected(context).not()) {
            Log.e(TAG, "Device not connected to internet, aborting call of logoff request")
            signOut()
        } else {
            // Either a null factory holder or a null created factory leads to a local sign-out
            // without the server call.
            val factory: RequestFactory? = inspectionRequestFactory?.createRequestFactory()
            if (factory == null) {
                Log.e(TAG, "InspectionRequestFactory is null, aborting call of logoff request")
                signOut()
            } else {
                // Both success and failure sign out. The response only changes what is logged.
                factory.jsonServiceUtilityRequest(JSONServiceRequestUtilityType.LOGOFF)
                    .send({ response: Any? ->
                        // The logoff reply carries no data: the response comes as null.
                        Log.d(TAG, "Logoff success with response: ($response)")
                        signOut()
                    }, {
                        signOut()
                        Log.d(TAG, "Logoff Fail with error: ($it)")
                    })
            }
        }
    }

    /**
     * Resets all the data and shows the Login Wizard
     */
    fun signOut() {
        // Data is cleared before the wizard is shown, so the wizard starts after the old session's
        // data is removed.
        clearAllData()
        showLoginWizard()
    }
}
