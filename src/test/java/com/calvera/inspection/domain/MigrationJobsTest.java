/*
 * Exercises the migrations to multiple observations and to multiple action plans through Home's
 * pull-to-refresh sync, using InspectionJobsTest's server and helpers through a shared instance.
 * Each test reaches Home first, then changes the server's configuration or the app's preferences
 * and refreshes, so the later update sync triggers the migration rather than the first sync. The
 * instance can subscribe itself to the app's Otto main-thread bus to record
 * MultipleObservationMigrationDone events; one test instead captures the migration's AsyncTask
 * runnable so it can run after the server is stopped. Results are read from the dialogs, the
 * preferences and Realm.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calvera.inspection.R;
import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.network.executor.event.MultipleObservationMigrationDone;
import com.calvera.inspection.model.realm.Observation;
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl;
import com.calvera.inspection.module.observation.multipleObservations.migration.MigrationViewDialogImpl;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The migrations to multiple observations and to multiple action plans, from sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class MigrationJobsTest {
  private final InspectionJobsTest jobs = new InspectionJobsTest();
  /**
   * Filled by on() when the bus delivers a migration-done event, which happens while settle runs
   * the main looper.
   */
  private final List<Object> events = new ArrayList<>();

  @Before public void startServer() throws Exception { jobs.startServer(); }

  @After public void stopServer() { jobs.stopServer(); }

  @Subscribe public void on(MultipleObservationMigrationDone done) { events.add(done); }

  /** Pull to refresh: the update sync, then what follows it on Home. */
  private static void refresh(Activity main) throws Exception {
    SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    // The wait ends as soon as isRefreshing is false, so it only lasts while the refresh keeps the
    // spinner on, up to 300 settle rounds.
    for (int i = 0; i < 300 && refresh.isRefreshing(); i++) settle();
  }

  /** The server turns multiple observations on: Home shows the migration dialog, which fetches the question's observations in the new form. */
  @Test public void multipleObservationsTurnedOnMigratesTheSingleObservations() throws Exception {
    // Observation 4001 is linked to the first question before sign-in, so the first sync stores
    // it.
    jobs.data.getAsJsonArray("observations").add(JsonParser.parseString(
        "{\"id\": 4001, \"date\": \"2024-03-01T09:40:00\", \"text\": \"Exit C blocked\", \"types\": [1], \"solved\": false, \"files\": []}"));
    jobs.data.getAsJsonArray("questions").get(0).getAsJsonObject().getAsJsonArray("observationIds").add(4001);
    Activity main = jobs.signIn();
    settle();
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    // Before the migration, question 3000 has exactly one observation that is not deprecated.
    assertEquals(1, realm.where(Observation.class).equalTo("question.serverId", 3000).isNull("deprecatedDate").count());
    // Turning the flag on in the server's store after sign-in means only the refresh sees it.
    jobs.server.store().getAsJsonObject("configuration").addProperty("enableMultipleObservations", true);
    // Registering before the refresh ensures the done event is not missed.
    EventBusImpl.INSTANCE.mainThread().register(this);
    refresh(main);
    for (int i = 0; i < 300 && events.isEmpty(); i++) settle();
    Dialog dialog = null;
    // getShownDialogs keeps dialogs that have since closed, so the migration dialog is still found
    // though it is no longer showing; the last match is kept.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MigrationViewDialogImpl) dialog = d;
    assertEquals(main.getString(R.string.upgradingApplication), ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
    assertEquals(1, events.size());
    assertFalse(dialog.isShowing());
    // The Realm instance was opened before the migration, so refresh() makes its writes visible.
    realm.refresh();
    // Both observations must now be current and downloaded, each with its own text.
    assertEquals(2, realm.where(Observation.class).equalTo("question.serverId", 3000).isNull("deprecatedDate")
        .equalTo("waitingToBeDownloaded", false).in("text", new String[] {"Exit B blocked by a pallet", "Exit C blocked"}).count());
  }

  /** An inspection changed here and not yet sent holds the migration back: the user is told to send the local changes first. */
  @Test public void unsentChangesHoldTheMigrationBack() throws Exception {
    Activity main = SendAndObservationJobsTest.answerGoodOnNorthPlant(jobs);
    // Back returns from the open checklist to Home, where the refresh is fired.
    main.onBackPressed();
    settle();
    jobs.server.store().getAsJsonObject("configuration").addProperty("enableMultipleObservations", true);
    refresh(main);
    // Waits until the latest dialog is an AlertDialog, the one carrying the message checked next.
    for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) settle();
    assertEquals(main.getString(R.string.synchronizeLocalChanges),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    // No migration dialog may have been shown at all.
    for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof MigrationViewDialogImpl);
    assertFalse(com.calvera.inspection.Inspection.Companion.getApp().getPreferences().isMigrationAlreadyDone());
  }

  /** The server is lost while the migration runs: the dialog tells at which step it failed, nothing is kept, and the migration stays to do. */
  @Test public void lostServerLeavesTheMigrationToDo() throws Exception {
    Activity main = jobs.signIn();
    settle();
    jobs.server.store().getAsJsonObject("configuration").addProperty("enableMultipleObservations", true);
    List<Runnable> migration = new ArrayList<>();
    // AsyncTasks now hand their runnable to this list instead of running it, so the test decides
    // when the migration's background work runs.
    ShadowPausedAsyncTask.overrideExecutor(migration::add);
    refresh(main);
    // Waits until the migration's task has been queued.
    for (int i = 0; i < 300 && migration.isEmpty(); i++) settle();
    // Stopping the server before the work runs makes its downloads fail.
    jobs.stopServer();
    // The work runs on its own thread, as AsyncTask would run it; join waits for it, and settle
    // then runs what it posted to the main looper.
    Thread background = new Thread(migration.get(0));
    background.start();
    background.join();
    settle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof MigrationViewDialogImpl && dialog.isShowing());
    // The message formatted with 2 is what the dialog must show for the step at which the
    // migration failed.
    assertEquals(main.getString(R.string.downloadingError, 2), ((TextView) dialog.findViewById(R.id.informationTextView)).getText().toString());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.closeButton).getVisibility());
    assertFalse(com.calvera.inspection.Inspection.Companion.getApp().getPreferences().isMigrationAlreadyDone());
    // No checklist is left waiting for questions, so nothing partial was kept.
    assertEquals(0, new RealmDatabaseHandlerImpl().getRealm().where(Checklist.class).equalTo("waitingForQuestions", true).count());
  }

  /** After the Realm upgrade from schema 6, the next sync is followed by the action-plan migration, which fetches the observations' action-plan counts again. */
  @Test public void actionPlanMigrationFollowsTheNextSync() throws Exception {
    Activity main = jobs.signIn();
    settle();
    // The action plan is put after sign-in, so only the later sync sees it.
    jobs.server.put("actionPlans", JsonParser.parseString("{\"observationId\": 4000, \"title\": \"Mark exit B\", \"owner\": 2}").getAsJsonObject());
    CustomSharedPreferences preferences = com.calvera.inspection.Inspection.Companion.getApp().getPreferences();
    preferences.setMultipleApMigrationNeeded(true); // what DatabaseMigration's step from schema 6 sets
    refresh(main);
    // Waits until the migration clears the flag, up to 300 settle rounds.
    for (int i = 0; i < 300 && preferences.isMultipleApMigrationNeeded(); i++) settle();
    assertFalse(preferences.isMultipleApMigrationNeeded());
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    // This Realm instance is new, but refresh() still brings it up to date with the latest writes
    // before reading.
    realm.refresh();
    // The expected count of 2 includes the plan put above.
    assertEquals(Integer.valueOf(2), realm.where(Observation.class).equalTo("serverId", 4000).findFirst().getActionPlansCount());
    assertEquals(0, realm.where(Checklist.class).equalTo("waitingForQuestions", true).count());
  }
}
