/*
 * Covers sending an inspection and working with observations, starting from a sign-in against the
 * server that InspectionJobsTest runs. The static helpers answerGoodOnNorthPlant, send and
 * openObservations are shared with the other test classes in this package. Results are read in
 * three places: the server's store after a send, Realm through RealmDatabaseHandlerImpl, and the
 * views and dialogs on screen. ObservationsActivity is built by hand from the intent that a tap
 * started. bindMediaService must run first so that the activity's binding to MediaService
 * connects.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.calvera.inspection.model.realm.ActionPlan;
import com.calvera.inspection.model.realm.MediaFile;
import com.calvera.inspection.model.realm.Observation;
import com.calvera.inspection.module.observation.ObservationsActivity;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.calvera.lib.media.MediaService;
import com.calvera.lib.media.model.ImageCapture;
import com.calvera.lib.media.model.MediaCaptureFilesResolver;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import com.calvera.inspection.R;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sending an inspection and saving an observation, from sign-in against the stand-in server (InspectionJobsTest's sign-in and taps). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class SendAndObservationJobsTest {
  /**
   * There is one helper per test instance, so each test starts its own server and data.
   */
  private final InspectionJobsTest jobs = new InspectionJobsTest();

  @Before public void startServer() throws Exception { jobs.startServer(); }

  @After public void stopServer() { jobs.stopServer(); }

  /** Signs in, answers "Good" on North plant's checklist and goes back to the inspection. */
  static Activity answerGoodOnNorthPlant(InspectionJobsTest jobs) throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    tap(main, "Good");
    // This goes back to the inspection screen, where the send menu item is.
    main.onBackPressed();
    settle();
    return main;
  }

  /** Sends the open inspection with the send sheet's button; returns the sending dialog once it has ended. */
  static Dialog send(Activity main, int button) throws Exception {
    // The menu item opens a sheet whose buttons choose the kind of send; the button passed in
    // picks one.
    Shadows.shadowOf(main).clickMenuItem(R.id.send_inspection);
    settle();
    ShadowDialog.getLatestDialog().findViewById(button).performClick();
    // After the click, the latest dialog is the sending dialog and no longer the sheet.
    Dialog sending = ShadowDialog.getLatestDialog();
    // This polls for up to 200 settle rounds until either the ok button (success) or an error
    // title appears. After 200 rounds it returns anyway, and the caller's assertions fail.
    for (int i = 0; i < 200 && sending.findViewById(R.id.ok) == null && sending.findViewById(R.id.errorTitle) == null; i++) settle();
    return sending;
  }

  /** An answered checklist is sent from the inspection's menu; the server then holds the answer. */
  @Test public void sentInspectionsAnswersAreOnTheServer() throws Exception {
    Activity main = answerGoodOnNorthPlant(jobs);
    Dialog sending = send(main, R.id.textViewSend);
    assertNotNull(texts(sending.getWindow().getDecorView(), new java.util.ArrayList<>()).toString(), sending.findViewById(R.id.success_message));
    JsonObject floor = null;
    // If question 3001 is not in the store, floor stays null and the next line throws.
    for (com.google.gson.JsonElement q : jobs.server.store().getAsJsonArray("questions"))
      if (q.getAsJsonObject().get("id").getAsInt() == 3001) floor = q.getAsJsonObject();
    assertEquals(311, floor.getAsJsonArray("choiceValues").get(0).getAsInt());
  }

  /** Send and complete submits the inspection on the server and completes it here once the user confirms. */
  @Test public void sendAndCompleteSubmitsTheInspection() throws Exception {
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    // No answer is given here; only the send-and-complete path is exercised.
    Dialog sending = send(main, R.id.textViewSendAndComplete);
    // The ok button is the user's confirmation, and the inspection is completed here only after
    // it.
    sending.findViewById(R.id.ok).performClick();
    settle();
    JsonObject submitted = null;
    for (com.google.gson.JsonElement i : jobs.server.store().getAsJsonArray("inspections"))
      if (i.getAsJsonObject().get("id").getAsInt() == 1000) submitted = i.getAsJsonObject();
    assertEquals(1, submitted.get("workflowStatus").getAsInt());
    // The local Inspection's workflow status is read back from Realm and compared with a fixed
    // value.
    assertEquals(Integer.valueOf(3), new RealmDatabaseHandlerImpl().getRealm().where(com.calvera.inspection.model.realm.Inspection.class)
        .equalTo("serverId", 1000).findFirst().getWorkflowStatus());
  }

  /** A checklist the server refuses stops the sending and names that checklist. */
  @Test public void aRefusedChecklistIsNamedInTheSendingError() throws Exception {
    Activity main = answerGoodOnNorthPlant(jobs);
    // The checklist is answered locally first and removed from the server before sending.
    jobs.server.store().getAsJsonArray("checklists").remove(0); // gone from the server meanwhile
    Dialog sending = send(main, R.id.textViewSend);
    // The first three texts of the dialog are the error title, the checklist error and the
    // checklist's name. subList throws if fewer than three texts are shown.
    assertEquals("[" + main.getString(R.string.errorSendingInspection) + ", " + main.getString(R.string.errorSendingChecklists) + ", Safety walk]",
        texts(sending.findViewById(R.id.errorTitle).getRootView(), new java.util.ArrayList<>()).subList(0, 3).toString());
  }

  /** A picture deleted while its capture loads is taken off the queue: the late result goes to no one and nothing breaks. */
  @Test public void aCaptureLoadedAfterItsFileWasRemovedIsNotReported() {
    com.calvera.inspection.media.LoadCapturesManager loader = new com.calvera.inspection.media.LoadCapturesManager(RuntimeEnvironment.getApplication());
    // The MediaFileData wraps no media file; the loader only needs it as a key for the queue.
    com.calvera.inspection.module.observation.details.MediaFileData file = new com.calvera.inspection.module.observation.details.MediaFileData((MediaFile) null);
    java.util.List<Integer> answered = new java.util.ArrayList<>();
    // The callback records the index, so any late report would appear in answered.
    loader.addData(file, 0, (capture, mediaFile, index) -> answered.add(index));
    loader.removeData(file);
    // This call plays the end of the load after the file was removed; it must neither call back
    // nor leave the loader loading.
    loader.mediaLoadingDone(null, file); // the running task finishes
    assertTrue(answered.isEmpty());
    assertFalse(loader.isLoading());
  }

  /** ObservationsActivity binds the media service, which runs in-process as Android does. */
  private static void bindMediaService() {
    // Robolectric does not start a service on bindService. This registers the binder of a created
    // MediaService for this intent so that the activity's binding connects.
    Intent media = new Intent(RuntimeEnvironment.getApplication(), MediaService.class);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(media, media.getComponent(),
        Robolectric.buildService(MediaService.class).create().get().onBind(media));
  }

  /** Taps the observation button of the card showing choice, and returns the ObservationsActivity it opens. */
  static ObservationsActivity openObservations(Activity main, String choice) throws Exception {
    // find comes from InspectionJobsTest's static helpers and returns a view showing the choice
    // text.
    View card = find(main.getWindow().getDecorView(), choice);
    while (card.getId() != R.id.card_view) card = (View) card.getParent();
    ((View) card.getParent()).findViewById(R.id.btn_observation).performClick();
    // The binding must be registered before the activity is built, because setup runs its
    // creation.
    bindMediaService();
    // The tap starts the activity through the application, so its intent is read from the
    // application's shadow.
    Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ObservationsActivity obs = Robolectric.buildActivity(ObservationsActivity.class, opened).setup().get();
    settle();
    return obs;
  }

  /** The Observations tab lists the synced observations under their inspection; one opens read-only. */
  @Test public void observationsTabListsAndOpensObservationsReadOnly() throws Exception {
    Activity main = jobs.signIn();
    settle();
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_observations);
    settle();
    java.util.List<String> shown = texts(main.findViewById(R.id.list), new java.util.ArrayList<>());
    // The texts are in tree order, so the inspection's name coming first shows the observation is
    // listed under it.
    assertTrue(shown.toString(), shown.indexOf("North plant") < shown.indexOf("Exit B blocked by a pallet"));
    tap(main, "Exit B blocked by a pallet");
    bindMediaService();
    // Here the intent was started from main, so it is taken from main's shadow.
    ObservationsActivity obs = Robolectric.buildActivity(ObservationsActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    settle();
    assertEquals("Exit B blocked by a pallet", ((EditText) obs.findViewById(R.id.description)).getText().toString());
    // A hidden save item is how the read-only mode shows.
    assertFalse(Shadows.shadowOf(obs).getOptionsMenu().findItem(R.id.save_obs).isVisible());
  }

  /** Opening an observation fetches its action plans from the server; the stored plans of another observation stay. */
  @Test public void fetchingAnObservationsActionPlansKeepsTheOtherObservationsPlans() throws Exception {
    Activity main = jobs.signIn();
    settle();
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    // Any observation other than the one with server id 4000 gets the extra plan; one is created
    // with its own key if there is none.
    Observation other = realm.where(Observation.class).notEqualTo("serverId", 4000).findFirst();
    realm.beginTransaction();
    if (other == null) other = realm.createObject(Observation.class, "other-observation");
    ActionPlan kept = realm.createObject(ActionPlan.class, "other-plan");
    kept.setServerId(5999);
    kept.setTitle("Sweep the dock");
    kept.setObservation(other);
    // The plan is committed before the observation opens, so the fetch runs with it already
    // stored.
    realm.commitTransaction();
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_observations);
    settle();
    tap(main, "Exit B blocked by a pallet");
    bindMediaService();
    Robolectric.buildActivity(ObservationsActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    // The fetch writes asynchronously. This polls for up to 50 rounds, calling refresh so this
    // thread's Realm sees new writes, until plan 5000 appears.
    for (int i = 0; i < 50 && realm.where(ActionPlan.class).equalTo("serverId", 5000).count() == 0; i++) { settle(); realm.refresh(); }
    assertEquals(1, realm.where(ActionPlan.class).equalTo("serverId", 5000).count());
    // Plan 5999 still being there shows that storing the fetched plans did not remove the other
    // observation's plans.
    assertEquals(1, realm.where(ActionPlan.class).equalTo("serverId", 5999).count());
  }

  /** An observation is written on a choice that allows one, with types, a picture from the camera (opened editable in the editor) and an action plan, saved (the plan keeps its observation), then sent: the plan is no longer modified. */
  @Test public void observationWithPictureAndActionPlanIsSaved() throws Exception {
    // This is the same choice change that MultipleObservationsTest makes in its setup, so this
    // choice allows an observation.
    jobs.data.getAsJsonArray("questionDefinitions").get(1).getAsJsonObject().getAsJsonObject("choice")
        .getAsJsonArray("choices").get(1).getAsJsonObject().addProperty("observation", 3);
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, "SAFETY WALK");
    tap(main, "Damaged");
    ObservationsActivity obs = openObservations(main, "Damaged");
    ((EditText) obs.findViewById(R.id.description)).setText("Cracked tiles by the door");
    obs.findViewById(R.id.media_camera).performClick();
    ShadowActivity.IntentForResult camera = Shadows.shadowOf(obs).getNextStartedActivityForResult();
    // The capture is created first so that the resolver can give the file path where the activity
    // expects the picture.
    ImageCapture picture = ImageCapture.Factory.INSTANCE.createInstance(0, 0);
    File file = new MediaCaptureFilesResolver(obs).getCaptureFile(picture);
    file.getParentFile().mkdirs();
    // A few bytes are written so the capture file exists with content when its result arrives.
    Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    // This plays the camera's answer: RESULT_OK with the capture under the Capture extra.
    Shadows.shadowOf(obs).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("Capture", picture));
    settle();
    obs.findViewById(R.id.thumbnail).performClick();
    // The default is true, so the assertion passes only when the extra is set to false.
    assertFalse(Shadows.shadowOf(obs).getNextStartedActivityForResult().intent.getBooleanExtra(com.calvera.lib.media.MediaActivity.ARG_IS_READ_ONLY, true));
    obs.findViewById(R.id.type_field).performClick();
    androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    // Items 0 and 1 are checked and confirmed, which gives the two types joined as shown in the
    // assertion below.
    types.getListView().performItemClick(null, 0, 0);
    types.getListView().performItemClick(null, 1, 1);
    types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals("Safety, Quality", ((android.widget.TextView) obs.findViewById(R.id.type_value)).getText().toString());
    obs.findViewById(R.id.raise_action_plan).performClick();
    settle();
    View plan = obs.getSupportFragmentManager().getFragments().get(obs.getSupportFragmentManager().getFragments().size() - 1).getView();
    ((EditText) plan.findViewById(R.id.description)).setText("Replace the tiles");
    plan.findViewById(R.id.date_field).performClick();
    ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Shadows.shadowOf(obs).clickMenuItem(R.id.save_ap);
    settle();
    // This shows that the saved plan carries the id of the observation it was raised on.
    assertEquals(obs.getObservationData().getId(), obs.getObservationData().getActionPlansData().get(0).getObservationId());
    Shadows.shadowOf(obs).clickMenuItem(R.id.save_obs);
    settle();
    assertTrue(obs.isFinishing());
    Realm realm = new RealmDatabaseHandlerImpl().getRealm();
    Observation saved = realm.where(Observation.class).equalTo("text", "Cracked tiles by the door").findFirst();
    // Exactly one media file is linked to the saved observation.
    assertEquals(1, realm.where(MediaFile.class).equalTo("observation.id", saved.getId()).count());
    assertEquals("Replace the tiles", realm.where(ActionPlan.class).equalTo("observation.id", saved.getId()).findFirst().getDetails());
    main.onBackPressed();
    settle();
    send(main, R.id.textViewSend);
    // After sending, the plan is no longer marked as modified.
    assertFalse(realm.where(ActionPlan.class).equalTo("observation.id", saved.getId()).findFirst().isModified());
  }
}
