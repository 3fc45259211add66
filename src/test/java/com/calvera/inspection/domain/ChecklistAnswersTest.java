/*
 * Answers each kind of question on a synced checklist under Robolectric and checks what lands in
 * Realm, using InspectionJobsTest's server, sign-in and view helpers through a shared instance.
 * startServer extends the sample JSON with three question definitions and their questions on
 * checklist 2000 before any sign-in, so the first sync brings them in. Tests open a checklist by
 * tapping its site and title. card climbs from a question's visible title to the view that holds
 * its inputs, and answer reads the stored Question by definition code on that checklist. Every
 * assertion reads Realm after the inputs are set, with no explicit save step.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.calvera.inspection.R;
import com.calvera.inspection.model.realm.Question;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Answering each kind of question of a checklist, from sign-in against the stand-in server (InspectionJobsTest's sign-in and taps). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class, qualifiers = "h2000dp")
public class ChecklistAnswersTest {
  private final InspectionJobsTest jobs = new InspectionJobsTest();

  /** A number, a date and a question asked only when the floor is damaged; the aisle width may be given in any length unit. */
  @Before public void startServer() throws Exception {
    jobs.startServer();
    // Keys are unquoted and strings single-quoted, which Gson's JsonParser.parseString accepts
    // because it parses leniently.
    String[] definitions = {
        "{id: 34, code: 'EXTINGUISHERS', sectionId: 21, order: 3, title: 'Extinguishers', type: 4, number: {type: 1}}",
        "{id: 35, code: 'LAST_DRILL', sectionId: 21, order: 4, title: 'Last drill', type: 5}",
        "{id: 36, code: 'DAMAGE', sectionId: 20, order: 3, title: 'Where is the damage?', type: 6, condition: {questionId: 31, choiceIds: [312]}}"};
    // Definition i gets a question on checklist 2000 with id 3008+i pointing to definition 34+i:
    // 3008→34, 3009→35, 3010→36.
    for (int i = 0; i < definitions.length; i++) {
      jobs.data.getAsJsonArray("questionDefinitions").add(JsonParser.parseString(definitions[i]));
      jobs.data.getAsJsonArray("questions").add(JsonParser.parseString("{id: " + (3008 + i) + ", checklistId: 2000, definition: " + (34 + i) + ", answered: false}"));
    }
    // Index 2 counts among the sample's own definitions, since the three above were appended at
    // the end; marking its number unit as a choice gives the aisle-width question a unit spinner.
    jobs.data.getAsJsonArray("questionDefinitions").get(2).getAsJsonObject().getAsJsonObject("number").getAsJsonObject("unit").addProperty("choice", true);
  }

  @After public void stopServer() { jobs.stopServer(); }

  private static View card(Activity a, String title) {
    View v = find(a.getWindow().getDecorView(), title);
    // The failure lists every text on screen so a missing title is easy to diagnose.
    if (v == null) throw new AssertionError(title + " not in " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
    while (v.getId() != R.id.card_view) v = (View) v.getParent();
    return (View) v.getParent();
  }

  private static Question answer(String code) {
    // "definition.code" queries through the Question's link; serverId 2000 is the checklist these
    // tests open under North plant.
    return new RealmDatabaseHandlerImpl().getRealm().where(Question.class).equalTo("definition.code", code).equalTo("checklist.serverId", 2000).findFirst();
  }

  /** Text, number, unit, date and choice answers and the checklist's comments are kept in Realm; the help button shows the synced help. */
  @Test public void answersOfEachKindAreStored() throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    ((EditText) card(main, "Remarks").findViewById(R.id.answer)).setText("All clear");
    ((EditText) card(main, "Extinguishers").findViewById(R.id.answer)).setText("4");
    ((EditText) card(main, "Aisle width").findViewById(R.id.answer)).setText("180");
    ((Spinner) card(main, "Aisle width").findViewById(R.id.unit)).setSelection(1);
    settle();
    // Clicking the date answer opens a date picker, and confirming it opens a time picker, so date
    // and time are set in two dialogs.
    card(main, "Last drill").findViewById(R.id.answer).performClick();
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, Calendar.FEBRUARY, 20);
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
    ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // Good is a choice of the floor question, whose stored id is expected to be 311.
    tap(main, "Good");
    card(main, "Are the exits clear?").findViewById(R.id.btn_help).performClick();
    settle();
    // The help dialog must show the help text that came with the sync.
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("Check every emergency exit on the floor."));
    // clickMenuItem fires the options item without opening the menu.
    org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_comments);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("Walked with the foreman");
    ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();

    // The comments are read through the question's link to its checklist.
    assertEquals("Walked with the foreman", answer("REMARKS").getChecklist().getComments());
    assertEquals("All clear", answer("REMARKS").getText());
    assertEquals(Integer.valueOf(4), answer("EXTINGUISHERS").getIntValue());
    assertEquals(Double.valueOf(180), answer("AISLE_WIDTH").getFloatValue());
    assertEquals("cm", answer("AISLE_WIDTH").getUnit().getSymbol());
    Calendar drill = Calendar.getInstance();
    drill.setTime(answer("LAST_DRILL").getDate());
    // Reading the fields back from a Calendar in the default time zone turns the stored date into
    // "2024-1-20 9:30" to match the choices made in the pickers.
    assertEquals("2024-1-20 9:30", drill.get(Calendar.YEAR) + "-" + drill.get(Calendar.MONTH) + "-" + drill.get(Calendar.DAY_OF_MONTH) + " " + drill.get(Calendar.HOUR_OF_DAY) + ":" + drill.get(Calendar.MINUTE));
    assertEquals(Integer.valueOf(311), answer("FLOOR_STATE").getChosenChoiceIds().get(0));
  }

  /** Opening a checklist whose unit question has no unit yet shows the default unit without marking the question modified. */
  @Test public void showingTheDefaultUnitModifiesNothing() throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "South depot");
    tap(main, "SAFETY WALK");
    settle();
    // 2001 is the checklist opened under South depot; a null unit together with an unmodified flag
    // shows that displaying the default unit wrote nothing.
    Question aisle = new RealmDatabaseHandlerImpl().getRealm().where(Question.class).equalTo("definition.code", "AISLE_WIDTH").equalTo("checklist.serverId", 2001).findFirst();
    assertNull(aisle.getUnit());
    assertFalse(aisle.getModifiedSinceLastSynchronization());
  }

  /** The question about the damage is asked only while the floor is answered as damaged. */
  @Test public void conditionalQuestionAppearsOnItsChoice() throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    // find ignores hidden views, so null means the conditional question is not on screen before
    // the floor is answered.
    assertNull(find(main.getWindow().getDecorView(), "Where is the damage?"));
    // Damaged is the answer that meets the condition set in startServer for question 31 and choice
    // 312.
    tap(main, "Damaged");
    ((EditText) card(main, "Where is the damage?").findViewById(R.id.answer)).setText("By the door");
    // The text is in Realm as soon as it is typed, with no separate save step.
    assertEquals("By the door", answer("DAMAGE").getText());
    // Going back to Good must hide the conditional question again.
    tap(main, "Good");
    assertNull(find(main.getWindow().getDecorView(), "Where is the damage?"));
  }
}
