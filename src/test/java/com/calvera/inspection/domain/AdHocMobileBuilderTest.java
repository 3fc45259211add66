/*
 * Drives the ad hoc inspection wizard under Robolectric, borrowing the server, sign-in and helpers
 * (start, settle, texts) of InspectionJobsTest. The first test turns on the mobile builder in the
 * server configuration, adds a two-step inspection form and opens the wizard from the ad hoc link.
 * It fills in title, type, site, dates and checklist, then checks the saved inspection, its
 * checklist questions and Home. The second test saves a record directly, with an extra unmapped
 * field. Both change app.data before signIn.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.calvera.inspection.R;
import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.model.realm.Question;
import com.calvera.inspection.module.form.FormRecordSaveHandlerImpl;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes;
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord;
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl;
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem;
import com.google.gson.JsonParser;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** An inspection added ad hoc through the form-engine wizard (the server's configuration turns the mobile builder on). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class AdHocMobileBuilderTest {
  /**
   * Used only for its server, data and sign-in, which are started and stopped around each test
   * here.
   */
  private final InspectionJobsTest app = new InspectionJobsTest();

  @Before public void startServer() throws Exception { app.startServer(); }
  @After public void stopServer() { app.stopServer(); }

  /** The inspection form as InitConnection brings it: title, type and site, then the dates and the master checklists. */
  private static final String FORM = "{'id':'20','hash':'f1','name':'New inspection','xmlPath':'Inspection',"
      + "'permissions':{'search':true,'add':true,'edit':true,'delete':true},"
      + "'links':{'types':{'hash':'t1','records':[{'id':1,'name':'Routine inspection'},{'id':2,'name':'Audit'}]},"
      + " 'sites':{'hash':'s1','records':[{'id':1,'name':'North plant'},{'id':2,'name':'South depot'}]},"
      + " 'checklists':{'hash':'c1','records':[{'id':100,'name':'Safety walk'}]}},"
      + "'steps':[{'name':'Inspection','sections':[{'id':'1','name':'Inspection','xmlInfo':'S1','fields':["
      + "  {'id':'11','name':'Title','type':4,'xmlInfo':'Title','requiredForAddition':true},"
      + "  {'id':'12','name':'Type','type':8,'xmlInfo':'InspectionType','dataId':'types'},"
      + "  {'id':'13','name':'Site','type':8,'xmlInfo':'Entity','dataId':'sites'}]}]},"
      + " {'name':'Planning','sections':[{'id':'2','name':'Planning','xmlInfo':'S2','fields':["
      + "  {'id':'14','name':'Start','type':6,'dateFormat':1,'xmlInfo':'StartDate'},"
      + "  {'id':'15','name':'End','type':6,'dateFormat':1,'xmlInfo':'EndDate'},"
      + "  {'id':'16','name':'Checklists','type':8,'xmlInfo':'Checklists','dataId':'checklists','multilink':true}]}]}]}";

  /**
   * The calls below never use child 0 as a field, so fields count from 1: on the first step Title
   * is 1, Type 2 and Site 3; on the second, Start is 1, End 2 and Checklists 3.
   */
  private static View field(Activity wizard, int index) {
    return ((RecyclerView) wizard.findViewById(R.id.fragment_form_step_recycler_view)).getChildAt(index);
  }

  /** Taps the wizard's date field number `index` and accepts today's date moved on by `years`. */
  private static void date(Activity wizard, int index, int years) throws Exception {
    field(wizard, index).performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Keeps the month and day and shifts only the year, so with years set to 1 the date becomes
    // the same day next year.
    dialog.updateDate(dialog.getDatePicker().getYear() + years, dialog.getDatePicker().getMonth(), dialog.getDatePicker().getDayOfMonth());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Taps the wizard's field number `index` (a link) and picks row `row` in the picker it opens. */
  private static void pick(Activity wizard, int index, int row) throws Exception {
    field(wizard, index).performClick();
    // The link field starts its picker for a result. Robolectric does not launch started
    // activities, so the test starts it and later hands its result back to the wizard.
    ShadowActivity.IntentForResult started = Shadows.shadowOf(wizard).getNextStartedActivityForResult();
    Activity picker = start(started.intent, null);
    settle();
    ((RecyclerView) picker.findViewById(R.id.activity_item_picker_recyclerview)).getChildAt(row).performClick();
    // A single choice finishes the picker by itself; only a picker still open is left with back.
    if (!picker.isFinishing()) picker.onBackPressed(); // a multiple choice is kept on leaving
    // Passes the picker's result code and data to the wizard as if the picker had returned.
    Shadows.shadowOf(wizard).receiveResult(started.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    settle();
  }

  /** The ad hoc link opens the wizard; the submitted form makes an unsent inspection with its type, site and checklist, shown in Home. */
  @Test public void anInspectionAddedThroughTheMobileBuilderIsSaved() throws Exception {
    // Both changes to the server data come before signIn, so the signed-in app sees the builder
    // enabled and the form.
    app.data.getAsJsonObject("configuration").addProperty("enableInspectionAdHocMobileBuilder", true);
    app.data.add("inspectionForm", JsonParser.parseString(FORM));
    Activity main = app.signIn();
    settle();
    // onNewIntent is protected, so the ad hoc deep link is delivered through reflection.
    ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
        ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("inspection://open/adhoc"))));
    settle();
    // The link starts the builder for a result, and the builder starts the wizard; the test starts
    // each one by hand.
    Activity builder = start(Shadows.shadowOf(main).getNextStartedActivityForResult().intent, null);
    Activity wizard = start(Shadows.shadowOf(builder).getNextStartedActivity(), null);
    settle();
    ((EditText) wizard.findViewById(R.id.view_form_input_text_edit_text)).setText("Night round");
    // Row 1 of each list picks type Audit and site South depot, as the form's records order them.
    pick(wizard, 2, 1);
    pick(wizard, 3, 1);
    wizard.findViewById(R.id.next).performClick();
    settle();
    // On the second step, Start is set to today and End to a year later.
    date(wizard, 1, 0);
    date(wizard, 2, 1);
    // Row 0 is the only checklist, Safety walk.
    pick(wizard, 3, 0);
    wizard.findViewById(R.id.next).performClick();
    // Submitting finishes the wizard only after background work, so the test settles up to 100
    // times until the wizard is finishing.
    for (int i = 0; i < 100 && !wizard.isFinishing(); i++) settle();
    assertTrue(wizard.isFinishing() && builder.isFinishing());
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    Inspection added = realm.where(Inspection.class).equalTo("title", "Night round").findFirst();
    // The three values are joined into one string, so a failure shows all of them at once.
    assertEquals("Audit|South depot|false", added.getInspectionType().getName() + "|" + added.getSite().getName() + "|" + added.isSynchronized());
    Checklist checklist = realm.where(Checklist.class).equalTo("inspection.id", added.getId()).findFirst();
    assertEquals("Safety walk|4", checklist.getDefinition().getTitle() + "|" + realm.where(Question.class).equalTo("checklist.id", checklist.getId()).count());
    ((ActivityController<?>) ReflectionHelpers.getField(Shadows.shadowOf(main), "controller")).pause().resume(); // back to Home
    settle();
    // Collects every text under the main window; the joined string is also the assertion message,
    // so a failure shows what Home displayed.
    String shown = texts(main.getWindow().getDecorView(), new java.util.ArrayList<>()).toString();
    // Home shows the new title upper-cased and counts one current inspection.
    assertTrue(shown, shown.contains("Current (1), Overdue (2)") && shown.contains("NIGHT ROUND"));
  }

  /** A field the app does not map (notes) and an empty site keep no other field from being saved. */
  @Test public void aFieldTheAppDoesNotMapIsSkipped() throws Exception {
    app.data.getAsJsonObject("configuration").addProperty("enableInspectionAdHocMobileBuilder", true);
    // Inserts a Notes field (type 5) before the Type field on the first step.
    app.data.add("inspectionForm", JsonParser.parseString(FORM.replace("{'id':'12'", "{'id':'17','name':'Notes','type':5,'xmlInfo':'Notes'},{'id':'12'")));
    app.signIn();
    // Builds the record from the form engine directly, bypassing the wizard.
    FormRecord record = FormEngineImpl.Companion.getInstance().findFirstFormBy("InspectionForm", FormPermissionModes.VIEW_ADD).createRecord(null);
    record.getValues().get("Title").setValue("Gate check");
    // Notes is given a value, so the save has to skip a filled field, not just an empty one.
    record.getValues().get("Notes").setValue("Code 1234 at the gate");
    // A link value is a list of choices, here id 2, Audit, as in the form's types.
    record.getValues().get("InspectionType").setValue(java.util.Arrays.asList(new ChoiceRecordItem(2, "Audit")));
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    // Both callbacks return null; the test only checks what lands in Realm.
    new FormRecordSaveHandlerImpl(realm).save(record, () -> null, () -> null);
    settle();
    // The saved type shows that the unmapped Notes field and the unset Site did not stop the save.
    assertEquals("Audit", realm.where(Inspection.class).equalTo("title", "Gate check").findFirst().getInspectionType().getName());
  }
}
