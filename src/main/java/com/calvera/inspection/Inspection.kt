/*
 * Sets up the whole app once per process as its Application subclass. onCreate runs initData,
 * which performs these steps in order: publish this instance through the companion's app, build
 * the dependency component, and migrate preferences and account storage. It then sets up Realm,
 * logging, crash reporting, the lock observer, analytics and the form engine. Later code reaches
 * this state through Inspection.app, and the lock observer reads preferences from it, so app and
 * preferences must be set before the observer runs. If initData fails, it is run once more.
 */
package com.calvera.inspection

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.calvera.inspection.injections.ApplicationComponent
import com.calvera.inspection.injections.ContextModule
import com.calvera.inspection.injections.DaggerApplicationComponent
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.injections.preferences.CustomSharedPreferencesImpl
import com.calvera.inspection.module.account.InspectionAccount
import com.calvera.inspection.module.account.InspectionAccountImpl
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.logging.LoggerConfigurationImpl
import com.calvera.inspection.module.logging.instabug.InstabugReporting
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.module.realm.RealmInstanceHandler
import com.calvera.inspection.module.realm.RealmInstanceHandlerImpl
import com.calvera.inspection.module.security.AccountManagerMigrationImpl
import com.calvera.inspection.module.security.PreferencesSecurityMigration
import com.calvera.inspection.module.security.PreferencesSecurityMigrationImpl
import com.calvera.inspection.module.security.RealmDatabaseMigrationImpl
import com.calvera.inspection.module.tracking.TrackerWrapperImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.leatherman.analytics.TrackerImpl

class Inspection : MultiDexApplication() {
    private var applicationComponent: ApplicationComponent? = null
    /**
     * These two flags keep the retry in onCreate from registering a second observer or tracker.
     */
    private var lifecycleObserverAdded = false
    private var trackerRegistered = false
    lateinit var realmInstanceHandler: RealmInstanceHandler
    lateinit var account: InspectionAccount
    lateinit var preferences: CustomSharedPreferences

    private fun initApplicationComponent() {
        applicationComponent = DaggerApplicationComponent.builder()
            .contextModule(ContextModule(this))
            .build()
    }

    private fun initData() {
        // Set first so that anything reached during setup through Inspection.app, including the
        // companion's applicationComponent getter, finds this instance.
        app = this

        realmInstanceHandler = RealmInstanceHandlerImpl()
        initApplicationComponent()
        setupAndPreloadData()
        initRealmDatabase()

        LoggerConfigurationImpl().reload(this)

        val instabugReporting = InstabugReporting()
        instabugReporting.initialize(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        if (!lifecycleObserverAdded) {
            // The observer keeps baseContext and uses it to start the lock screen and to sign out.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifeCycleObserver(baseContext))
            lifecycleObserverAdded = true
        }
        if (!trackerRegistered) {
            initTracker()
            trackerRegistered = true
        }

        FormEngineImpl.setup(this)
    }

    private fun initRealmDatabase() {
        // Setup Realm settings
        RealmDatabaseHandlerImpl.setup(this)

        // Launch realm database migration strategy
        val realmDatabaseMigration = RealmDatabaseMigrationImpl()
        // Runs only after RealmDatabaseHandlerImpl.setup has applied the Realm settings.
        realmDatabaseMigration.migrate()
    }

    private fun initTracker() {
        val appTracker = TrackerWrapperImpl(this)
        // Register the app tracker
        TrackerImpl.instance.register(appTracker)
    }

    private fun setupAndPreloadData() {
        // Migrate shared preferences
        val preferencesSecurityMigration: PreferencesSecurityMigration =
            PreferencesSecurityMigrationImpl()
        // The second argument is true on API 23 (M) and above.
        preferencesSecurityMigration.migrate(
            this,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        )

        // Created only after the preferences migration has run.
        preferences = CustomSharedPreferencesImpl(this)

        // Migrate Android Manager
        val accountManagerMigration = AccountManagerMigrationImpl(this)
        // Runs after preferences exist and before the account and the Gandalf lock are set up
        // below. Gandalf receives preferences.gandalf, the object AppLifeCycleObserver reads
        // through Inspection.app.
        accountManagerMigration.migrate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

        // Initialize the app account
        account = InspectionAccountImpl(applicationContext, InspectionAccountRepositoryFactoryImpl())

        // Initialize Gandalf Lock feature
        Gandalf.init(
            "com.calvera.inspection",
            "com.calvera.inspection.module.security.AppCryptorKeys.appAccountKeyAlias",
            preferences.gandalf,
            this
        )
    }

    override fun onCreate() {
        super.onCreate()

        // A Throwable is caught, so errors as well as exceptions trigger the retry.
        try {
            initData()
        } catch (exception: Throwable) {
            Log.e(TAG, "Fail to setup the app wipe-out all the data and retry")
            // The retry re-runs every step from the start, except the lifecycle observer and the
            // tracker already registered. A second failure is not caught and propagates out of
            // onCreate.
            initData()
        }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so MultiDex is installed before initData runs.
        MultiDex.install(this)
    }

    companion object {
        /**
         * Reading app before initData assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var app: Inspection
        private const val TAG = "Inspection"

        /**
         * Null until initApplicationComponent has run, and throws like app if read before app is
         * set.
         */
        val applicationComponent: ApplicationComponent?
            get() = app.applicationComponent
    }
}
