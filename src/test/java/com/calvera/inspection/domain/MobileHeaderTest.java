/*
 * Drives the inspection header form from sign-in to send. A one-field form definition is added to
 * the data that jobs serves, the North plant inspection is opened, the header card is tapped, and
 * a name is typed into the form engine's text field. Going back saves the value. The test then
 * reads the value through the form engine record that is linked to the inspection stored in Realm.
 * Finally it sends the inspection and checks what the server store holds under
 * extraInspectionFields.
 */
package com.calvera.inspection.domain;

import static com.calvera.inspection.domain.InspectionJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import com.calvera.inspection.R;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes;
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inspection's header form (InitConnection's mobileHeaderForm), opened from the inspection detail's header card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionJobsTest.AccountManagerTakingNullData.class)
public class MobileHeaderTest {
  /**
   * JUnit 4 makes a new test instance for each test, so each test gets its own server and data.
   */
  private final InspectionJobsTest jobs = new InspectionJobsTest();

  @Before public void startServer() throws Exception { jobs.startServer(); }

  @After public void stopServer() { jobs.stopServer(); }

  /** A header field edited for an inspection is kept in that inspection's header record and sent with it. */
  @Test public void headerValueIsStoredForTheInspection() throws Exception {
    // This is added after startServer and before signIn, so the sign-in in this test receives it.
    // Its single field, Supervisor, is the key checked later in both the local values and the sent
    // values.
    jobs.data.add("mobileHeaderForm", JsonParser.parseString("{\"id\":\"7\",\"hash\":\"h1\",\"name\":\"Header\",\"xmlPath\":\"Header\","
        + "\"permissions\":{\"search\":true,\"add\":true,\"edit\":true,\"delete\":true},\"steps\":[{\"name\":\"Main\",\"sections\":"
        + "[{\"id\":\"1\",\"name\":\"Shift\",\"xmlInfo\":\"Main\",\"fields\":[{\"id\":\"11\",\"name\":\"Supervisor\",\"type\":4,\"xmlInfo\":\"Supervisor\"}]}]}]}"));
    Activity main = jobs.signIn();
    settle();
    tap(main, "North plant");
    tap(main, main.getString(R.string.allHeaderRequiredFieldsCompleted));
    EditText field = main.findViewById(com.calvera.lib.formengine.R.id.view_form_input_text_edit_text);
    // The form view appears only after queued work runs, so this polls for up to 100 settle rounds
    // until the text field exists.
    for (int i = 0; i < 100 && field == null; i++) { settle(); field = main.findViewById(com.calvera.lib.formengine.R.id.view_form_input_text_edit_text); }
    // If the field never appeared, the failure message lists every text on the screen, which shows
    // the screen that was actually reached.
    assertNotNull(texts(main.getWindow().getDecorView(), new java.util.ArrayList<>()).toString(), field);
    field.setText("Ann Lee");
    settle();
    // Leaving the form with back is what stores the value; the checks below depend on it.
    main.onBackPressed();
    settle();
    Inspection inspection = new RealmDatabaseHandlerImpl().getRealm().where(Inspection.class).equalTo("serverId", 1000).findFirst();
    // forSending gives the values in the form they are sent, so this checks the same map that
    // SetInspection uses.
    assertEquals("Ann Lee", FormEngineImpl.Companion.getInstance().findFirstFormBy("MobileHeaderForm", FormPermissionModes.VIEW)
        .findRecord(inspection.getFormRecordId()).getValues().forSending().get("Supervisor"));
    SendAndObservationJobsTest.send(main, R.id.textViewSend); // SetInspection carries the header's values
    String sent = null;
    // If inspection 1000 is missing from the store, sent stays null and the assertion below fails.
    for (com.google.gson.JsonElement i : jobs.server.store().getAsJsonArray("inspections"))
      if (i.getAsJsonObject().get("id").getAsInt() == 1000) sent = String.valueOf(i.getAsJsonObject().get("extraInspectionFields"));
    // String.valueOf on a JsonElement yields its JSON text, so the comparison is against the
    // serialized object.
    assertEquals("{\"Supervisor\":\"Ann Lee\"}", sent);
  }
}
