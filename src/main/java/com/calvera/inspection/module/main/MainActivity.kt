package com.calvera.inspection.module.main

import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.sync.workflow.WorkerWorkflowFactoryImpl
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountServerData
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.home.HomeFragment
import com.calvera.inspection.module.inspection.adhoc.AdHocManager
import com.calvera.inspection.module.inspection.adhoc.AdHocManagerImpl
import com.calvera.inspection.module.main.link.DeepLinkHandlerImpl
import com.calvera.inspection.module.observation.ObservationListFragment
import com.calvera.inspection.module.onBoarding.LoginWizardFactoryImpl
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.module.settings.SettingsFragment
import com.calvera.inspection.siren.ListenerUpdate
import com.calvera.inspection.utils.SignOutHandler
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.instabug.library.Instabug
import io.realm.Realm
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory

class MainActivity : AppCompatActivity() , RealmActivity {

    /**
     * Field notifying if the [MainActivity] should elevate its [androidx.appcompat.app.ActionBar]
     */
    var isActionBarElevated : Boolean = true
        set(value) {
            // When no action bar exists yet, only the field is stored and no elevation is applied.
            supportActionBar?.elevation = if(value) 8f else 0f
            field = value
        }

    /**
     * Synchronization dialog
     */
    internal var syncUpdateDialog : SyncUpdateDialog? = null

    /**
     * Fragment stack handler use to deal with BackStack and Back button override
     */
    private var fragmentStackHandler: FragmentStackHandler? = null

    /**
     * Preferences to check if forced update is needed or if Last Synchronisation Date
     */
    private var preferences: CustomSharedPreferences? = null

    /**
     * Inner instance of database Handler used to refresh data
     */
    override var realm: Realm? = null

    /**
     * Manager to hand the launch of an AdHoc inspection
     */
    private val adHocManager : AdHocManager = AdHocManagerImpl()

    /**
     * Flag to indicate that the launch of the activity was consumed from the Safety intent
     * This is to avoid that we keep creating adHoc each time user switch from home and get back
     */
    private var isSafetyIntentConsumed = false

    /**
     * Handler of [onActivityResult] to handle in the same place results from all the Fragments
     */
    private var onActivityResultHandler : MainActivityOnActivityResultHandler? = null

    /**
     * Observer on Account change to reset Instabug user information
     */
    private var instabugListener: OnAccountsUpdateListener? = null

    /**
     * The workflow is bound to lifecycleScope when the activity is constructed. It is cancelled in
     * onDestroy.
     */
    var syncWorkflow : WorkerWorkflow<InitConnectionWorker.Param, Unit> = WorkerWorkflowFactoryImpl().updateWorkflow(lifecycleScope)

    /**
     * Add a new StackedFragment to the activity
     *
     * @param fragment [StackedFragment] The new Fragment to add
     */
    fun addFragment(fragment: StackedFragment) {
        fragmentStackHandler?.add(fragment, null, true)
    }

    /**
     * Handle all result from Acitivity or Fragment launch
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from every fragment are routed through one handler. The handler is null until
        // onCreate has found an account.
        onActivityResultHandler?.handle(requestCode, data)
    }

    override fun onBackPressed() {

        // If no stack handler exists, or it does not consume the event, the activity finishes.
        val isBackHandled = fragmentStackHandler?.onBackPressed() ?: false

        if (!isBackHandled)
            finish()
        else if(fragmentStackHandler?.activeStackName == HOME_TAB){
            val navigation : BottomNavigationView = findViewById(R.id.bottom_navigation)
            navigation.selectedItemId = R.id.action_home
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The consumed flag is restored before any early return, so it is already known when the
        // Safety check at the end of onCreate runs.
        savedInstanceState?.let { restoredInstanceState ->
            isSafetyIntentConsumed = restoredInstanceState.getBoolean(IS_SAFETY_INTENT_CONSUMED, false)
        }

        // An early return leaves the handlers, preferences and realm null. That is why the other
        // callbacks reach them through safe calls.
        if(handleAppRestart())
            return

        // Without stored account data the user is sent to the login wizard. No fragment stacks are
        // built in that case.
        if(InspectionAccountRepositoryFactoryImpl().create(applicationContext)?.loadAccountData() == null) {
            launchLoginActivity()
            return
        }

        fragmentStackHandler = FragmentStackHandlerImpl(supportFragmentManager)
        onActivityResultHandler = MainActivityOnActivityResultHandler(fragmentStackHandler = fragmentStackHandler)
        preferences = Inspection.app.preferences
        realm = RealmDatabaseHandlerImpl().realm
        syncUpdateDialog = SyncUpdateDialog(this)

        // After recreation the stacks come from the saved bundle instead of being rebuilt, so no
        // duplicate root fragments are added.
        if(savedInstanceState != null)
            fragmentStackHandler?.restoreFromInstanceState(this, savedInstanceState)
        else {
            // Create all Stack and add first fragments to handle onBackPress
            fragmentStackHandler?.createStack(HOME_TAB, true)
            fragmentStackHandler?.createStack(OBSERVATION_TAB)
            fragmentStackHandler?.createStack(SETTINGS_TAB)
            fragmentStackHandler?.add(SettingsFragment(), SETTINGS_TAB)
            // HomeFragment is added last, to the home stack created with `true`.
            fragmentStackHandler?.add(ObservationListFragment(), OBSERVATION_TAB)
            fragmentStackHandler?.add(HomeFragment(), HOME_TAB, true)
        }

        setContentView(R.layout.activity_main)
        val navigation : BottomNavigationView = findViewById(R.id.bottom_navigation)
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        setInstabugUserData()
        instabugListener = OnAccountsUpdateListener { setInstabugUserData() }
        AccountManager.get(this).addOnAccountsUpdatedListener(instabugListener, null, false)

        //Check Version for update
        ListenerUpdate.getInstance(this).checkVersion()

        // Any launch carrying the LAUNCHED_FROM_HISTORY bit skips the Safety check, whatever
        // other flags are set. Together with the consumed flag, this stops a Safety
        // launch from being replayed.
        if (!isSafetyIntentConsumed && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0){
            handleLaunchFromSafetyApplication(intent)
        }

    }

    /**
     *   This handle two switch between arguments from the bottomNavigation
     */
    private val onNavigationItemSelectedListener = object: BottomNavigationView.OnNavigationItemSelectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {

            // Selecting the tab that is already selected is reported as handled without switching
            // stacks.
            if(item.itemId == findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId) {
                return true
            }

            when (item.itemId) {
                R.id.action_home -> {
                    fragmentStackHandler?.onStackChange(null, HOME_TAB)
                    return true
                }
                R.id.action_observations -> {
                    fragmentStackHandler?.onStackChange(null, OBSERVATION_TAB)
                    return true
                }
                R.id.action_settings -> {
                    fragmentStackHandler?.onStackChange(null, SETTINGS_TAB)
                    return true
                }
                else -> return false
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        instabugListener?.let {
            AccountManager.get(this).removeOnAccountsUpdatedListener(it)
        }

        // This runs even after an early exit from onCreate, because syncWorkflow is never null.
        syncWorkflow.cancel()
        syncUpdateDialog?.dismiss()
        realm?.close()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            //Handle if the intent got a adHoc extra form Safety
            handleLaunchFromSafetyApplication(it)

            // Any intent returned by the deep link handler is started for a result, and that
            // result arrives in onActivityResult.
            DeepLinkHandlerImpl().handle(it , this)?.let {
                startActivityForResult(it, MainActivityOnActivityResultHandler.ADD_INSP_REQUEST_CODE)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // Check if an emergency was pushed through server
        // Check if in app update for database is needed and freq is respected
        val preferences = preferences ?: return
        // A missing last synchronization date signs the user out. No sync is attempted after that.
        val lastSynchronizationDate = preferences.lastSynchronizationDate ?: run {
            // If Last Synchronization Date is null sign out
            SignOutHandler(this).logoff()
            return
        }

        // On Resume, force update if backend has set the flag so
        if(ConnectivityHelperImpl().isConnected(this))
            launchSyncIfNeeded(lastSynchronizationDate)
    }

    /**
     * Save saved instance of the stack handler and safety consumed flag
     * to restore them on restart
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        fragmentStackHandler?.saveToInstanceState(outState)
        outState.putBoolean(IS_SAFETY_INTENT_CONSUMED, isSafetyIntentConsumed)
    }

    /**
     * Finish this activity when it is relaunched from the launcher while not being the task root
     * @return true if handle the app to be restarted
     */
    private fun handleAppRestart(): Boolean {
        // A launcher MAIN intent arriving while this activity is not the task root finishes this
        // copy, so the task already running is shown instead.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return true
        }
        return false
    }

    /**
     * Handle Launch of an Adhoc inspection via Safety.
     * Launch an adHoc inspection if adHoc is enabled
     */
    private fun handleLaunchFromSafetyApplication(intent : Intent){
        val extras : Bundle? = intent.extras

        extras?.let {
            // The flag is set before the ad hoc inspection starts and is saved in
            // onSaveInstanceState. This way a recreated activity will not start the same ad hoc
            // inspection again.
            if(it.getBoolean(IS_FROM_SAFETY, false) && adHocManager.isAdHocEnabled()){
                isSafetyIntentConsumed = true
                adHocManager.startAdHoc(this)
            }
        }
    }

    /**
     * Close this activity and open the login wizard
     */
    private fun launchLoginActivity(){
        // Finishing here keeps back navigation from returning to a main screen with no account.
        startActivity(LoginWizardFactoryImpl().getLoginWizardActivity(this))
        finish()
    }

    /**
     * Launch Synchronisation if it is time
     * or if the emergency flag is send to true
     */
    private fun launchSyncIfNeeded(lastSyncDate : Date) {

        // NB_MILLI_IN_MIN is a Double, so the result is in fractional minutes. For example, 330000
        // ms gives 5.5, which is above SYNC_INTERVAL (5) and triggers a sync; 300000 ms gives
        // exactly 5, which does not.
        val nbMinuteSinceLastSync = (Date().time - lastSyncDate.time) / NB_MILLI_IN_MIN

        // A sync starts only while HomeFragment is the active fragment, even when the emergency
        // flag is set. In every other case any open sync dialog is dismissed.
        if ((preferences?.emergencyUpdateNeeded == true || nbMinuteSinceLastSync > SYNC_INTERVAL) && (fragmentStackHandler?.activeFragment is HomeFragment)) {

            syncUpdateDialog?.onUpdateSyncStarted()

            // Add completion callbacks to the sync workflow
            syncWorkflow.listener.onWorkflowError {
                syncUpdateDialog?.onUpdateSyncEnded()
            }
            syncWorkflow.listener.onWorkflowSuccess {
                syncUpdateDialog?.onUpdateSyncEnded()
            }

            // Create Workflow parameter
            val inspectionAccountRepository = InspectionAccountRepositoryFactoryImpl().create(this)
            val account = inspectionAccountRepository?.loadAccountData()

            // The account may be null here when the repository or its data is missing.
            val param = InitConnectionWorker.Param(null, null, account)

            // Start
            syncWorkflow.enqueue(param)

        } else {
            syncUpdateDialog?.dismiss()
        }
    }

    private fun setInstabugUserData() {
        val inspectionAccountRepositoryFactory = InspectionAccountRepositoryFactoryImpl()
        val inspectionAccountRepository = inspectionAccountRepositoryFactory.create(application)
        val inspectionAccount = inspectionAccountRepository?.loadAccountData()
        val inspectionAccountData: AccountData?

        inspectionAccountData = inspectionAccount
        // Instabug attributes are set only when account data exists. In that case "appId" is
        // always set, and the other attributes only when they are non-null.
        if (inspectionAccountData != null) {
            val accountData = inspectionAccountData.accountName()
            val serverData: AccountServerData? = inspectionAccountData.serverData
            val url = serverData?.serverUrl
            val proxy = serverData?.proxyUrl
            var context: JSONObject? = null
            try {
                // A null or malformed context string is only logged, and the "context" attribute
                // is skipped. Any other exception is rethrown.
                context = JSONObject(inspectionAccountData.context)
            } catch (e: Exception) {
                if (e is NullPointerException || e is JSONException) {
                    LOG.debug("Unable to get the context value of the inspectionAccount.")
                } else {
                    throw e
                }
            }

            try {
                if (accountData != null)
                    Instabug.setUserAttribute("User", accountData)
                if (url != null)
                    Instabug.setUserAttribute("URL", url)
                if (proxy != null)
                    Instabug.setUserAttribute("proxy", proxy)

                Instabug.setUserAttribute("appId", AppIdentifierHandlerImpl().id(this))

                if (context != null)
                    Instabug.setUserAttribute("context", context.toString())

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        private const val SYNC_INTERVAL = 5
        private const val NB_MILLI_IN_MIN = 60000.0

        private val LOG = LoggerFactory.getLogger(MainActivity::class.java.simpleName)

        const val HOME_TAB ="home"
        const val OBSERVATION_TAB ="observation"
        const val SETTINGS_TAB ="settings"

        private const val IS_FROM_SAFETY = "IS_FROM_SAFETY"
        private const val IS_SAFETY_INTENT_CONSUMED="IS_SAFETY_INTENT_CONSUMED"
    }
}
