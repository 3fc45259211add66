/*
 * Drives the add-inspection flow end to end under Robolectric, reusing InspectionJobsTest's server
 * lifecycle, sign-in and view helpers through a shared instance and its static imports. Each test
 * signs in first, then walks from Home through screens started for a result. follow finds and
 * builds the activity that Home or the wizard asked for, and returnResult hands the finished
 * screen's result back to its caller, which Robolectric does not do by itself. The first test
 * checks the Realm records the wizard wrote and that Home then opens the new checklist. The second
 * reaches the wizard through a view intent delivered to Home's onNewIntent.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.calvera.inspection.R;
import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.module.inspection.AddInspectionActivity;
import com.calvera.inspection.module.inspection.searchSite.ChooseSiteActivity;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Adding an inspection from Home, by hand and ad hoc, after a sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class AddInspectionTest {
  private final InspectionJobsTest app = new InspectionJobsTest();

  @Before public void startServer() throws Exception { app.startServer(); }
  @After public void stopServer() { app.stopServer(); }

  /** Starts the activity of type `started` that was started for a result. */
  private static Activity follow(Activity from, Class<?> started) throws Exception {
    ShadowActivity.IntentForResult request;
    // Each call pops one pending request, so the loop drops requests for other activities until it
    // meets one for `started` or runs out with null.
    do request = Shadows.shadowOf(from).getNextStartedActivityForResult();
    while (request != null && !request.intent.getComponent().getClassName().equals(started.getName()));
    assertNotNull(started + " not started", request);
    // The request's intent is known to be non-null here, so no fallback is passed.
    Activity next = start(request.intent, null);
    settle();
    return next;
  }

  /** Gives `to` the result that `finished` set, as Android does when it finishes. */
  private static void returnResult(Activity to, Activity finished) throws Exception {
    // receiveResult finds the request code by the intent the caller passed to
    // startActivityForResult; finished.getIntent() is that same intent because follow built the
    // activity from it, so the caller's onActivityResult gets the matching code.
    Shadows.shadowOf(to).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
    settle();
  }

  /** Home's add button: title, type, a site chosen among many on the search screen, a checklist, confirmation. */
  @Test public void anInspectionAddedByHandHasItsSiteTypeAndChecklist() throws Exception {
    // Two extra sites give the search screen several entries to filter; ids 3 and 4 are then added
    // to the first checklist definition's siteIds so the sync ties them to it.
    for (String site : new String[] {"{\"code\": \"EAST\", \"id\": 3, \"name\": \"East yard\"}", "{\"code\": \"WEST\", \"id\": 4, \"name\": \"West office\"}"})
      app.data.getAsJsonArray("sites").add(JsonParser.parseString(site)); // synced as sites of the checklist definition
    app.data.getAsJsonArray("checklistDefinitions").get(0).getAsJsonObject().getAsJsonArray("siteIds").add(3);
    app.data.getAsJsonArray("checklistDefinitions").get(0).getAsJsonObject().getAsJsonArray("siteIds").add(4);
    Activity main = app.signIn();
    settle();
    // The add button starts AddInspectionActivity for a result, which follow then picks up.
    main.findViewById(R.id.floatingActionButton).performClick();
    settle();
    Activity add = follow(main, AddInspectionActivity.class);
    ((EditText) add.findViewById(R.id.title)).setText("Night round");
    add.findViewById(R.id.type_field).performClick();
    settle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the first type, Audit
    settle();
    add.findViewById(R.id.site_field).performClick();
    settle();
    Activity chooser = follow(add, ChooseSiteActivity.class);
    ((ChooseSiteActivity) chooser).onQueryTextChange("zzq"); // a search matching no site
    // find matches only shown views, so this proves the empty-state text is actually visible.
    assertNotNull(find(chooser.getWindow().getDecorView(), "No sites available"));
    ((ChooseSiteActivity) chooser).onQueryTextChange("");
    settle();
    tap(chooser, "South depot");
    // Tapping a site only finishes the chooser; its result reaches the wizard through
    // returnResult.
    assertTrue(chooser.isFinishing());
    returnResult(add, chooser);
    assertEquals("South depot", ((android.widget.TextView) add.findViewById(R.id.site_value)).getText().toString());
    // Next leaves the description page, the tap picks the checklist, and the second Next goes on
    // to the confirmation page.
    tap(add, add.getString(R.string.next));
    tap(add, "Safety walk");
    tap(add, add.getString(R.string.next));
    add.findViewById(R.id.next).performClick(); // Start, on the confirmation page
    // Saving finishes asynchronously; up to 100 settle rounds, each sleeping 200 ms of real time,
    // bound the wait to about 20 s.
    for (int i = 0; i < 100 && !add.isFinishing(); i++) settle();
    assertTrue(add.isFinishing());
    Intent result = Shadows.shadowOf(add).getResultIntent();
    // The result extras carry the new inspection's and checklist's ids as strings, which are
    // looked up in Realm directly.
    Inspection added = new RealmDatabaseHandlerImpl().getRealm().where(Inspection.class)
        .equalTo("id", result.getStringExtra(AddInspectionActivity.AddedInspectionId)).findFirst();
    // Joining the four fields into one string shows every mismatch in a single failure; the
    // expected false means the inspection is stored as not yet synchronized.
    assertEquals("Night round|South depot|Audit|false", added.getTitle() + "|" + added.getSite().getName() + "|" + added.getInspectionType().getName() + "|" + added.isSynchronized());
    Checklist checklist = new RealmDatabaseHandlerImpl().getRealm().where(Checklist.class)
        .equalTo("id", result.getStringExtra(AddInspectionActivity.AddedChecklistId)).findFirst();
    assertEquals("Safety walk", checklist.getDefinition().getTitle());
    // Handing the wizard's result to Home is what makes Home open the new checklist, whose first
    // question text is then looked for.
    returnResult(main, add);
    String shown = texts(main.getWindow().getDecorView(), new java.util.ArrayList<>()).toString();
    assertTrue(shown, shown.contains("Are the exits clear?")); // Home opens the new checklist
  }

  /** An ad hoc link opens the add-inspection wizard (the server's configuration leaves the mobile builder off). */
  @Test public void anAdHocLinkOpensTheAddInspectionWizard() throws Exception {
    Activity main = app.signIn();
    settle();
    // onNewIntent is protected on Activity, so it is invoked through reflection with a VIEW intent
    // carrying the adhoc URI.
    org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("inspection://open/adhoc"))));
    settle();
    Activity add = follow(main, AddInspectionActivity.class);
    // The first page's title shows that the wizard opened at its description step.
    assertNotNull(find(add.getWindow().getDecorView(), add.getString(R.string.describeInspectionTitle)));
  }
}
