/*
 * The home screen fragment lists inspections in three tabs (Current, Overdue, Completed) on a
 * ViewPager, and labels each tab with a count read from Realm through InspectionListProvider.
 * Pull-to-refresh starts the hosting activity's sync workflow when the device is online. On
 * success it may run an action-plan migration workflow first, then refreshes the pager, the tab
 * labels and the multiple-observation migration check. On failure it shows a login-error handler
 * or an alert. It requires a MainActivity host, and the Realm it opens in onViewCreated is closed
 * in onDestroyView.
 */
package com.calvera.inspection.module.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.inspection.model.sync.workflow.WorkerWorkflowFactoryImpl
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.model.thunder.LoginError
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.inspection.adhoc.AdHocManager
import com.calvera.inspection.module.inspection.adhoc.AdHocManagerImpl
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.migration.multipleobservation.MultipleObservationMigrationHandler
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.module.updatePassword.LastServerLoginErrorHandlerImpl
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.calvera.lib.leatherman.analytics.TrackerImpl
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.network.exceptions.ServerAuthException
import com.calvera.lib.network.exceptions.ServerConnectivityException
import com.calvera.lib.network.server.Server
import com.calvera.lib.thunder.response.error.ThunderError
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HomeFragment : StackedFragment() {

    /**
     * Derived from the selected tab, so the reported screen name changes as the user switches
     * tabs: position 2 gives "HomeFragment_Completed".
     */
    override val screenName get() = tabName

    /**
     * Set during attach, before onCreate runs, and every later use is null-safe.
     */
    private var compatActivity: MainActivity? = null
    val title: String = "Inspection"
    /**
     * Rebuilt on each label update and migration check, and stays null until the Realm has been
     * opened.
     */
    private var loader: InspectionListProvider? = null
    /**
     * Holds the dialog returned by the login-error handler, so a second one is not stacked and it
     * can be dismissed on pause.
     */
    private var lastServerErrorDialog: Dialog? = null

    /**
     * Read from preferences in onViewCreated and passed to every InspectionListProvider; it is 0
     * until then.
     */
    private var configurationInspectionCompletenessType = 0

    /**
     * Built at construction on this fragment's lifecycleScope; its listeners are attached later in
     * onUpdateSyncSucceed.
     */
    var migrationApWorkflow: WorkerWorkflow<InitConnectionWorker.Param, InspectionApi> =
        WorkerWorkflowFactoryImpl().migrateActionPlansWorkflow(lifecycleScope)

    /**
     * Both attach overloads route to the same MainActivity check, so the host reference is set
     * whichever one the framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Tabs are created before the Realm is opened, so the updateTabLabels call inside setUpTabs
     * does nothing here; the counts first appear in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpTabs()
        setUpPager()
        setUpRefresh()
        context?.apply {
            val preferences = Inspection.app.preferences
            realm = RealmDatabaseHandlerImpl().realm
            configurationInspectionCompletenessType =
              preferences.configurationInspectionCompletenessType
            // The floating button appears only when ad hoc inspections are enabled; otherwise it
            // is hidden.
            if (adHocManager.isAdHocEnabled()) {
                requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).show()
                requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener(object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        activity?.let(adHocManager::startAdHoc)
                    }
                })
            } else requireView().findViewById<FloatingActionButton>(R.id.floatingActionButton).hide()
        }
    }

    /**
     * Builds a fresh provider from the open Realm and passes its unsynchronised-inspection flag to
     * the migration handler. With no Realm, it falls back to the last provider built, or to false
     * if there is none.
     */
    private fun checkMultipleObservationsMigration() {
        realm?.let { realm ->
            context?.let {
                loader = InspectionListProvider(
                  realm,
                  configurationInspectionCompletenessType
                )
            }
        }
        val hasNotSynchronizedInspection = loader?.hasNotSynchronizedInspection ?: false
        activity?.let {
            MultipleObservationMigrationHandler(it)
              .checkMultipleObservationsMigration(hasNotSynchronizedInspection)
        }
    }

    /**
     * The action bar can be configured here because onAttach has already stored the MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compatActivity?.supportActionBar?.setTitle(title)
        compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        compatActivity?.isActionBarElevated = false
    }

    /**
     * The migration workflow is cancelled before the view goes away, since its listeners update
     * views through requireView. The Realm is closed last.
     */
    override fun onDestroyView() {
        migrationApWorkflow.cancel()
        super.onDestroyView()
        realm?.close()
    }

    /**
     * Three tabs are added in a fixed order, and positions 0, 1 and 2 must stay aligned with
     * tabName, updateTabLabels and the pager adapter.
     */
    private fun setUpTabs() {

        context?.let { context ->

            requireView().findViewById<TabLayout>(R.id.tabs).addTab(requireView().findViewById<TabLayout>(R.id.tabs).newTab())
            requireView().findViewById<TabLayout>(R.id.tabs).addTab(requireView().findViewById<TabLayout>(R.id.tabs).newTab())
            requireView().findViewById<TabLayout>(R.id.tabs).addTab(requireView().findViewById<TabLayout>(R.id.tabs).newTab())
            updateTabLabels()

            val normalTextColor = ContextCompat.getColor(context, R.color.media_white)
            val highlightedTextColor = ContextCompat.getColor(context, R.color.white)
            requireView().findViewById<TabLayout>(R.id.tabs).setTabTextColors(normalTextColor, highlightedTextColor)

            val indicatorColor = ContextCompat.getColor(context, R.color.white)
            requireView().findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(indicatorColor)

            requireView().findViewById<TabLayout>(R.id.tabs).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

            requireView().findViewById<TabLayout>(R.id.tabs).tabGravity = TabLayout.GRAVITY_FILL
            requireView().findViewById<TabLayout>(R.id.tabs).elevation = 8f
        }

    }

    private fun setUpRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Refresh gestures that arrive while the fragment is not resumed are ignored.
            if (!isResumed) return@setOnRefreshListener

            // When offline, a NoInternetConnectionException goes through the normal error path, so
            // the user gets the network-error message instead of a sync attempt.
            if (ConnectivityHelperImpl().isConnected(context)) {
                startSync()
            } else {
                onUpdateSyncError(NoInternetConnectionException())
            }

        }
    }

    @Suppress("DEPRECATION")
    private fun setUpPager() {
        val adapter = InspectionPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter

        // Give the TabLayout the ViewPager
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.tabs)))
        // A tab selection moves the pager, records the position used by tabName, and reports the
        // new screen name to analytics.
        requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                requireView().findViewById<ViewPager>(R.id.pager).currentItem = tab.position
                selectedTabPosition = tab.position
                trackCurrentTab()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            // Pull-to-refresh is disabled while the pager is dragging or settling, and re-enabled
            // only when idle, so horizontal swipes do not start a sync.
            override fun onPageScrollStateChanged(state: Int) {
                switchRefresh(state == ViewPager.SCROLL_STATE_IDLE)
            }
        })

    }

    /**
     * Listeners are registered on the activity's shared sync workflow each time, before
     * enqueueing, so the outcome reaches this fragment.
     */
    private fun startSync() {
        compatActivity?.syncUpdateDialog?.onUpdateSyncStarted()
        compatActivity?.syncWorkflow?.listener?.apply {
            // If the view is gone, only the sync dialog is closed, because the success and error
            // paths look up views with requireView.
            onWorkflowSuccess { if (view != null) onUpdateSyncSucceed() else compatActivity?.syncUpdateDialog?.onUpdateSyncEnded() }
            onWorkflowError { if (view != null) onUpdateSyncError(it) else compatActivity?.syncUpdateDialog?.onUpdateSyncEnded() }
        }
        compatActivity?.let { compatActivity ->
            val accountRepository = InspectionAccountRepositoryFactoryImpl().create(compatActivity)
            val accountData = accountRepository?.loadAccountData()
            // The account data may be null if no repository could be created; the worker parameter
            // is built regardless.
            val param = InitConnectionWorker.Param(
              null,
              null,
              accountData
            )
            compatActivity.syncWorkflow.enqueue(param)
        }
    }

    private fun onUpdateSyncError(error: Throwable?) {
        // The refresh spinner and sync dialog are stopped before the error is classified, whatever
        // the error type.
        onUpdateCompleted()
        context?.let { context ->
            when (error) {
                is ThunderError.InvalidUserOrPasswordError -> {
                    LastServerLoginErrorHandlerImpl().handle(LoginError.INVALID_USER_PASSWORD, context)
                    return
                }

            }

            // Only ServerAuthException carries a login error. Any other error yields null here and
            // falls through to a plain alert, for example NoInternetConnectionException gives
            // updatingErrorNetwork.
            val serverLoginError = LoginError.fromNetworkError((error as? ServerAuthException)?.loginError)
            if (serverLoginError != null) {
                LastServerLoginErrorHandlerImpl().handle(serverLoginError, context)
            } else {
                val messageResource = if (error is ServerConnectivityException
                  || error is NoInternetConnectionException) {
                    R.string.updatingErrorNetwork
                } else {
                    R.string.somethingWentWrong
                }

                AlertDialog.Builder(context, R.style.Dialog)
                  .setMessage(messageResource)
                  .show()
            }
        }
    }

    private fun onUpdateSyncSucceed() {
        // The Realm is refreshed so the counts read next include what the sync wrote.
        realm?.refresh()
        val preferences = Inspection.app.preferences
        // Both migration outcomes update the UI, but only success clears the flag, so a failed
        // migration is attempted again after the next sync.
        if (preferences.isMultipleApMigrationNeeded) {
            migrationApWorkflow.listener.onWorkflowError {
                updateUiAfterSyncSuccess()
            }
            migrationApWorkflow.listener.onWorkflowSuccess {
                preferences.isMultipleApMigrationNeeded = false
                updateUiAfterSyncSuccess()
            }

            val repository = activity?.let { activity ->
                InspectionAccountRepositoryFactoryImpl().create(activity)
            }
            val param = InitConnectionWorker.Param(
              null,
              null,
              repository?.loadAccountData()
            )
            migrationApWorkflow.enqueue(param)
        } else {
            updateUiAfterSyncSuccess()
        }
    }

    private fun updateUiAfterSyncSuccess() {
        onUpdateCompleted()

        requireView().findViewById<ViewPager>(R.id.pager).adapter?.notifyDataSetChanged()
        updateTabLabels()
        // The migration check runs after the labels are updated, and builds its own provider from
        // the refreshed Realm.
        checkMultipleObservationsMigration()
    }

    /**
     * Shared by the success and error paths: it stops the spinner and ends the activity's sync
     * dialog.
     */
    private fun onUpdateCompleted() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        compatActivity?.syncUpdateDialog?.onUpdateSyncEnded()
    }

    private val tabName: String
        get() {
            val className = HomeFragment::class.java.simpleName
            // Any position other than 1 or 2, including the initial 0, maps to the Current tab
            // name.
            return when (selectedTabPosition) {
                1 -> "${className}_$OverdueTabName"
                2 -> "${className}_$CompletedTabName"
                else -> "${className}_$CurrentTabName"
            }
        }

    /**
     * Updated only by tab selection, and read by tabName for analytics and screen naming.
     */
    private var selectedTabPosition: Int = 0

    private var realm: Realm? = null

    /**
     * Does nothing while the Realm is null. Each label fills its format string with a count from
     * the provider; a missing provider passes null into the format.
     */
    private fun updateTabLabels() {

        realm?.let { realm ->
            context?.let {
                loader = InspectionListProvider(realm, configurationInspectionCompletenessType)
            }

            val currentInspection = String.format(resources.getString(R.string.currentNumber), loader?.nbCurrentInspection)

            val overdueInspection = String.format(resources.getString(R.string.overdueNumber), loader?.nbOverdueInspection)
            val completedInspection = String.format(resources.getString(R.string.completedNumber), loader?.nbCompletedInspection)
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.text = currentInspection
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)?.text =overdueInspection
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)?.text = completedInspection
        }
    }

    override fun onResume() {
        super.onResume()
        // Recounts on every resume, because inspections may have changed on other screens.
        updateTabLabels()
    }

    override fun onPause() {
        super.onPause()
        // The spinner is cleared and any login-error dialog is dismissed on pause; onViewAppears
        // may show it again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        lastServerErrorDialog?.dismiss()
    }

    override fun onViewAppears() {
        compatActivity?.supportActionBar?.setTitle(title)
        compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        compatActivity?.isActionBarElevated = false

        Tools.hideKeyboardFrom(compatActivity)

        activity?.let { activity ->
            if (lastServerErrorDialog?.isShowing != true) {
                // The build flag chooses the error source: an error code stored in preferences, or
                // the last login error recorded by Server.
                val lastServerLoginError = if (BuildConfig.IS_THUNDER_ACTIVE) {
                    Inspection.app.preferences.lastLoginError?.let {
                        LoginError.fromErrorCode(it)
                    }
                } else {
                    LoginError.fromNetworkError(Server.lastServerLoginError)
                }

                // Becomes null when there is no stored error, which clears any previous dialog
                // reference.
                lastServerErrorDialog = lastServerLoginError
                    ?.let { LastServerLoginErrorHandlerImpl().handle(it, activity) }
            }
        }

        // onViewAppears can run before the view exists, so the view refresh below is skipped in
        // that case.
        @Suppress("SENSELESS_COMPARISON") // check existing of inflated views
        if (view == null) return

        requireView().findViewById<ViewPager>(R.id.pager).adapter?.notifyDataSetChanged()
        updateTabLabels()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    private fun trackCurrentTab() {
        activity?.let { activity ->
            TrackerImpl.instance.trackScreen(tabName, activity)
        }
    }

    private fun switchRefresh(enable: Boolean) {
        // Uses the same view lookup as the other methods, so it needs an existing view.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = enable
    }

    private fun onAttachCompatActivity(context: Context) {
        // Fails at attach time if the host is not a MainActivity, since the action bar, sync
        // workflow and sync dialog all come from it.
        if (context !is MainActivity) {
            val msg = "Activity containing the HomeFragment is not a MainActivity!"
            LOG.error(msg)
            throw IllegalStateException("Fragment activity != MainActivity")
        }
        compatActivity = context
    }

    /**
     * Decides whether the floating button is shown, and starts an ad hoc inspection from the host
     * activity.
     */
    val adHocManager: AdHocManager = AdHocManagerImpl()

    /**
     * Raised locally when refresh finds no connectivity, so onUpdateSyncError can choose the
     * network message.
     */
    class NoInternetConnectionException : IllegalStateException("No internet connection!")

    companion object {
        // These suffixes form the tab-specific screen names built by tabName.
        private const val OverdueTabName = "Overdue"
        private const val CurrentTabName = "Current"
        private const val CompletedTabName = "Completed"
        private var LOG: Logger = LoggerFactory.getLogger(HomeFragment::class.java.simpleName)
    }

}
