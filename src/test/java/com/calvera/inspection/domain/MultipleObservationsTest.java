/*
 * Covers multiple observations on one question in ObservationsActivity. The setup turns on
 * enableMultipleObservations and adds an observation property to the second choice of the second
 * question definition. writeObservation fills in the topmost fragment's description. When a plan
 * is given, it also raises an action plan, fills it in, and saves the plan before saving the
 * observation. Each test ends with the local send, which asserts the success message; the test
 * then reads the counts on the dialog and, in the first test, the server's observations and
 * actionPlans arrays.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.calvera.inspection.R;
import com.calvera.inspection.module.observation.ObservationsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Multiple observations on a question, written in ObservationsActivity's list and sent with SetObservations. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class MultipleObservationsTest {
  /**
   * JUnit creates a new instance for each test, so each test gets a fresh server and data.
   */
  private final InspectionJobsTest jobs = new InspectionJobsTest();

  /**
   * These data edits must come after startServer, which provides jobs.data, and before signIn in
   * each test.
   */
  @Before public void startServer() throws Exception {
    jobs.startServer();
    jobs.data.getAsJsonObject("configuration").addProperty("enableMultipleObservations", true);
    jobs.data.getAsJsonArray("questionDefinitions").get(1).getAsJsonObject().getAsJsonObject("choice")
        .getAsJsonArray("choices").get(1).getAsJsonObject().addProperty("observation", 3); // Damaged: optional
  }

  @After public void stopServer() { jobs.stopServer(); }

  /**
   * Returns the view of the last fragment in the manager's list, the one raised most recently,
   * such as an action plan over its observation. If there are no fragments, f.get(-1) throws.
   */
  private static View top(ObservationsActivity obs) {
    List<androidx.fragment.app.Fragment> f = obs.getSupportFragmentManager().getFragments();
    return f.get(f.size() - 1).getView();
  }

  /** Writes the shown observation (with an action plan when plan is not null) and saves it. */
  private static void writeObservation(ObservationsActivity obs, String text, String plan) throws Exception {
    ((EditText) top(obs).findViewById(R.id.description)).setText(text);
    // When plan is null, no action plan is raised and only the observation is saved.
    if (plan != null) {
      // Raising the plan adds a fragment, so top(obs) now returns the plan's view and description
      // refers to the plan's own field.
      top(obs).findViewById(R.id.raise_action_plan).performClick();
      settle();
      ((EditText) top(obs).findViewById(R.id.description)).setText(plan);
      // The date picker's positive button accepts the date it opens with.
      top(obs).findViewById(R.id.date_field).performClick();
      ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The plan is saved first; saving the observation afterwards closes the activity, as the
      // first test asserts.
      Shadows.shadowOf(obs).clickMenuItem(R.id.save_ap);
      settle();
    }
    Shadows.shadowOf(obs).clickMenuItem(R.id.save_obs);
    settle();
  }

  /** Two observations on one question, one with an action plan, are listed, then sent: the server holds both. */
  @Test public void twoObservationsOnAQuestionAreSent() throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    tap(main, "Damaged");
    // The first visit has no observation yet, so it opens straight onto the writing form.
    ObservationsActivity first = SendAndObservationJobsTest.openObservations(main, "Damaged");
    writeObservation(first, "Cracked tiles by the door", "Replace the tiles");
    assertTrue(first.isFinishing());
    settle();
    // Reopening on the same choice shows the list, where the floating button starts a second
    // observation.
    ObservationsActivity list = SendAndObservationJobsTest.openObservations(main, "Damaged");
    list.findViewById(R.id.multiple_observations_floating_action_button).performClick();
    settle();
    writeObservation(list, "Loose mat at the stairs", null);
    // The texts are collected from the recycler view only, so the assertion sees just the listed
    // observations.
    List<String> listed = texts(list.findViewById(R.id.multiple_observations_recycler_view), new ArrayList<>());
    assertTrue(listed.toString(), listed.contains("Cracked tiles by the door") && listed.contains("Loose mat at the stairs"));
    // This goes back out of the list and the checklist, because sending is done from the
    // inspection's menu.
    list.onBackPressed();
    settle();
    main.onBackPressed();
    settle();
    Dialog sending = send(main);
    assertEquals("2 observations", ((TextView) sending.findViewById(R.id.nb_observations)).getText().toString());
    assertEquals("1 action plan", ((TextView) sending.findViewById(R.id.nb_action_plan)).getText().toString());
    List<String> texts = new ArrayList<>();
    for (JsonElement o : jobs.server.store().getAsJsonArray("observations")) texts.add(o.getAsJsonObject().get("text").getAsString());
    assertTrue(texts.toString(), texts.contains("Cracked tiles by the door") && texts.contains("Loose mat at the stairs"));
    boolean plan = false;
    // The loop passes if any action plan's JSON contains the plan text.
    for (JsonElement a : jobs.server.store().getAsJsonArray("actionPlans")) plan |= a.toString().contains("Replace the tiles");
    assertTrue(jobs.server.store().getAsJsonArray("actionPlans").toString(), plan);
  }

  /** Two checklists of one inspection, each with an observation and its action plan: the success dialog counts two plans. */
  @Test public void actionPlansOfTwoChecklistsAreCountedOnce() throws Exception {
    // This deep copy of the first checklist with id 2002 gives the inspection a second checklist
    // with the same title.
    JsonObject second = jobs.data.getAsJsonArray("checklists").get(0).deepCopy().getAsJsonObject();
    second.addProperty("id", 2002);
    jobs.data.getAsJsonArray("checklists").add(second);
    // Questions 4 to 7 of the array are copied as ids 3008 to 3011 and moved to checklist 2002, so
    // the second checklist has questions to answer.
    for (int i = 0; i < 4; i++) {
      JsonObject q = jobs.data.getAsJsonArray("questions").get(4 + i).deepCopy().getAsJsonObject();
      q.addProperty("id", 3008 + i);
      q.addProperty("checklistId", 2002);
      jobs.data.getAsJsonArray("questions").add(q);
    }
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    for (int c = 0; c < 2; c++) {
      List<TextView> cards = new ArrayList<>();
      findAll(main.getWindow().getDecorView(), "SAFETY WALK", cards);
      // findAll collects views in tree order, so index c picks the c-th visible SAFETY WALK title.
      View card = cards.get(c);
      while (!card.isClickable()) card = (View) card.getParent();
      card.performClick();
      settle();
      tap(main, "Damaged");
      writeObservation(SendAndObservationJobsTest.openObservations(main, "Damaged"), "Cracked tiles " + c, "Replace the tiles " + c);
      // Going back to the inspection lets the next round find both checklist cards again.
      main.onBackPressed();
      settle();
    }
    Dialog sending = send(main);
    assertEquals("2 observations", ((TextView) sending.findViewById(R.id.nb_observations)).getText().toString());
    // One plan per checklist: the plans of both checklists are counted once each, which gives two.
    assertEquals("2 action plans", ((TextView) sending.findViewById(R.id.nb_action_plan)).getText().toString());
  }

  /**
   * This is a depth-first search that collects only TextViews whose text equals the given text
   * exactly and that are shown.
   */
  private static void findAll(View v, String text, List<TextView> out) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) out.add((TextView) v);
    if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) findAll(((android.view.ViewGroup) v).getChildAt(i), text, out);
  }

  /** Sends the inspection from its menu and returns the dialog once it shows the success. */
  private static Dialog send(Activity main) throws Exception {
    Dialog sending = SendAndObservationJobsTest.send(main, R.id.textViewSend);
    // If the success message is absent, the failure message lists every text in the dialog, such
    // as an error shown instead.
    assertNotNull(texts(sending.getWindow().getDecorView(), new ArrayList<>()).toString(), sending.findViewById(R.id.success_message));
    return sending;
  }
}
