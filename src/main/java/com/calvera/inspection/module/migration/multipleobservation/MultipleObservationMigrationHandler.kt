/*
 * Decides whether the multiple-observations migration should start and, if so, starts it with a
 * progress dialog. Three preference flags gate everything. If unsynchronized inspections exist,
 * the user only gets an informational dialog and no migration runs. Otherwise the shared
 * migrationDialog is tied to the activity lifecycle, shown, and the background task is started
 * through the wrapper. By default the task is built with the same migrationDialog, so its progress
 * and result land on the dialog shown here.
 */
package com.calvera.inspection.module.migration.multipleobservation

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.observation.multipleObservations.migration.MigrationViewDialog
import com.calvera.inspection.module.observation.multipleObservations.migration.MigrationViewDialogImpl
import java.lang.ref.WeakReference

class MultipleObservationMigrationHandler(
    val activity: FragmentActivity,
    val preferences: CustomSharedPreferences = Inspection.app.preferences,
    private val migrationDialog: MigrationViewDialog = MigrationViewDialogImpl(activity),
    private val multipleObservationMigrationTaskWrapper: MultipleObservationMigrationTaskWrapper = MultipleObservationMigrationTaskWrapperImpl(MultipleObservationMigrationTask(WeakReference(activity), migrationDialog))
) {
    private fun showAppNeedsToBeUpgradedDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.appNeedsUpgrade)
            .setMessage(R.string.synchronizeLocalChanges)
            .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
            .show()
    }

    fun checkMultipleObservationsMigration(hasNotSynchronizedInspection: Boolean) {
        // If any one of the three flags fails this check, the call does nothing at all.
        if (!preferences.isMigrationAlreadyDone && preferences.isMigrationNeeded && preferences.configurationMultipleObservations) {
            if (hasNotSynchronizedInspection) {
                showAppNeedsToBeUpgradedDialog(activity)
            } else {
                // The dialog is attached to the lifecycle and shown before the task starts, so it
                // exists before any progress callback can reach it.
                migrationDialog.subscribeToLifecycleEvents(activity)
                migrationDialog.show()
                // An AsyncTask can run only once, so one handler instance can start the migration
                // a single time.
                multipleObservationMigrationTaskWrapper.execute()
            }
        }
    }
}
