/*
 * Holds the shared machinery of the end-to-end tests plus three tests of its own: a local
 * inspection server loaded with the sample JSON, a sign-in that drives the onboarding screen to
 * the first real screen, and view helpers. startServer must run before signIn, because signIn
 * points the account at the port the server returned; tests edit data between the two to change
 * what the first sync brings. Other test classes create an instance, call its startServer and
 * stopServer, and use start, texts, find, tap and settle through static imports. Its own tests
 * check that a sync stores an inspected table, that a master definition update lifts a
 * deprecation, and that a required comment keeps the checklist open.
 */
package com.calvera.inspection.domain;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.calvera.inspection.R;
import com.calvera.stubs.server.InspectionServerStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowLooper;

/** The inspection jobs, from the app's start, against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class InspectionJobsTest {
  /** Android's AccountManager keeps an account's user data whose value is null; Robolectric's throws. */
  @Implements(AccountManager.class)
  public static class AccountManagerTakingNullData extends ShadowAccountManager {
    @Implementation
    protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
      // Only non-null values are copied, each turned into a string, so a null entry is dropped
      // instead of reaching Robolectric; a null bundle becomes an empty one.
      Bundle kept = new Bundle();
      if (userdata != null) for (String key : userdata.keySet()) if (userdata.get(key) != null) kept.putString(key, userdata.get(key).toString());
      return super.addAccountExplicitly(account, password, kept);
    }
  }

  /**
   * Package-private so other test classes can reach server.store(), put and calls().
   */
  final InspectionServerStandIn server = new InspectionServerStandIn();
  /**
   * Parsed sample that the server is started with; tests change it before signIn to shape what the
   * sync returns.
   */
  JsonObject data;
  private int port;

  @Before public void startServer() throws Exception {
    // The path is relative to the working directory the tests run in.
    data = JsonParser.parseString(new String(Files.readAllBytes(
        Paths.get("stubs/com/calvera/stubs/server/sample-data.json")))).getAsJsonObject();
    // start is given 0 and returns the port, which signIn writes into the server address.
    port = server.start(0, data);
  }

  @After public void stopServer() { server.stop(); }

  /** Signs in on the login page as a user would, which runs the full sync; returns the next screen. */
  Activity signIn() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Granting these permissions up front keeps permission prompts from stopping the flow.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    start(launch, null);
    // Launching the app's start activity starts the onboarding screen, which is taken as the next
    // started activity.
    Activity wizard = start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), null);
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountServer)).setText("http://127.0.0.1:" + port);
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountName)).setText("inspector");
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountPassword)).setText("secret");
    wizard.findViewById(com.calvera.lib.onboarding.R.id.submit).performClick();
    // The sync runs off the main thread, so the main looper is idled and the thread sleeps 50 ms
    // for up to 300 rounds, about 15 s, until a screen is started.
    for (int i = 0; i < 300; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // Only an intent naming a component can be built into an activity; implicit ones are printed
      // and skipped.
      if (next != null && next.getComponent() != null) return start(next, null);
      if (next != null) System.err.println("STARTED " + next);
      Thread.sleep(50);
    }
    // The failure names the server calls made and the texts of the wizard and of the latest
    // dialog, to show where sign-in stopped.
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    throw new AssertionError("no screen after sign-in; server calls: " + server.calls() + " wizard: " + texts(wizard.getWindow().getDecorView(), new ArrayList<>())
        + " dialog: " + (d == null ? null : texts(d.getWindow().getDecorView(), new ArrayList<>())));
  }

  static Activity start(Intent intent, Intent fallback) throws Exception {
    Intent i = intent != null ? intent : fallback;
    // asSubclass throws if the named class is not an Activity.
    Class<? extends Activity> type = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
    // setup runs the activity through create, start, resume and making it visible, so its views
    // can be found at once.
    return Robolectric.buildActivity(type, i).setup().get();
  }

  /**
   * Walks depth-first and includes hidden views; EditText and Button are TextViews, so their texts
   * are collected too.
   */
  static List<String> texts(View v, List<String> out) {
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    return out;
  }


  static TextView find(View v, String text) {
    // The whole text must match, and isShown requires the view and all its ancestors to be
    // visible, so hidden copies are skipped; the first depth-first match wins.
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return (TextView) v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      TextView t = find(((ViewGroup) v).getChildAt(i), text);
      if (t != null) return t;
    }
    return null;
  }

  /** Taps the view showing text (or its first clickable parent), then lets the screen settle. */
  static void tap(Activity a, String text) throws Exception {
    View v = find(a.getWindow().getDecorView(), text);
    if (v == null) throw new AssertionError(text + " not in " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
    while (!v.isClickable()) v = (View) v.getParent();
    v.performClick();
    settle();
  }

  static void settle() throws Exception {
    // Ten rounds each run the paused main looper's tasks due within 100 ms of simulated time and
    // sleep 20 ms of real time so background threads can post results: 1 s simulated and 200 ms
    // real per call.
    for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
  }

  /** A checklist definition whose questions inspect a table stores that inspected table. */
  @Test public void inspectedTableOfTheQuestionsIsStored() throws Exception {
    // The first checklist definition is given questionsInspect before signIn so the sync carries
    // it.
    data.getAsJsonArray("checklistDefinitions").get(0).getAsJsonObject()
        .add("questionsInspect", JsonParser.parseString("{code: 'EQUIPMENT', id: 7, name: 'Equipment'}"));
    signIn();
    settle();
    com.calvera.inspection.model.realm.InspectedObject inspected = new com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl().getRealm()
        .where(com.calvera.inspection.model.realm.InspectedObject.class).equalTo("serverId", 7).findFirst();
    // serverId 7 and the name come from the JSON added above.
    assertTrue("no inspected table 7", inspected != null && "Equipment".equals(inspected.getName()));
  }

  /** A master update naming a definition effective again (after an earlier update deprecated it) brings it back. */
  @Test public void aDefinitionNamedEffectiveAgainIsNoLongerDeprecated() throws Exception {
    io.realm.Realm realm = new com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl().getRealm();
    realm.beginTransaction();
    // The definition is created with primary key 10, tied to master 100 and marked deprecated,
    // inside an open transaction.
    com.calvera.inspection.model.realm.ChecklistDefinition walk = realm.createObject(com.calvera.inspection.model.realm.ChecklistDefinition.class, 10);
    walk.setMasterChecklistServerId(100);
    walk.setDeprecated(true);
    java.util.Date now = new java.util.Date();
    // The response handler runs directly inside that transaction on the same Realm, so walk shows
    // its result after the commit without a refresh.
    new com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesResponseHandler(
        realm, com.calvera.inspection.Inspection.app.getPreferences()).handle(new com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse(
        new com.calvera.inspection.model.jsonmodel.IndexedDateBatchResponse(now, true, 1), new ArrayList<>(List.of(
        new com.calvera.inspection.model.jsonmodel.MasterChecklistDefinitionUpdateJSONModel(now, 100,
            new com.calvera.inspection.model.jsonmodel.MasterChecklistDefinitionJSONModel(true, 10, 100), 1))), now));
    realm.commitTransaction();
    assertTrue("the effective definition stayed deprecated", !walk.getDeprecated());
  }

  /** A choice that requires a comment keeps the checklist open until the comment is written. */
  @Test public void requiredCommentIsAskedBeforeLeavingTheChecklist() throws Exception {
    // A comment value is set on the second choice of the second question definition, Damaged, so
    // the test can check that this choice demands a comment.
    data.getAsJsonArray("questionDefinitions").get(1).getAsJsonObject().getAsJsonObject("choice")
        .getAsJsonArray("choices").get(1).getAsJsonObject().addProperty("comment", 2);
    Activity main = signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    tap(main, "Damaged");
    // With the comment still empty, back must leave the checklist on screen, which the Damaged
    // text still being found proves.
    main.onBackPressed();
    settle();
    View card = find(main.getWindow().getDecorView(), "Damaged");
    assertTrue("left the checklist with the required comment empty", card != null);
    while (card.getId() != R.id.card_view) card = (View) card.getParent();
    ((View) card.getParent()).findViewById(R.id.btn_comment).performClick();
    settle();
    android.app.Dialog comments = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((EditText) comments.findViewById(R.id.comment)).setText("Cracked tiles by the door");
    comments.findViewById(R.id.done).performClick();
    settle();
    // Once the comment is written, back leaves the checklist, so Damaged is no longer shown.
    main.onBackPressed();
    settle();
    assertTrue(find(main.getWindow().getDecorView(), "Damaged") == null);
  }
}
