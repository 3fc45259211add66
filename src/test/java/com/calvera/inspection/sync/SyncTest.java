/*
 * Robolectric tests drive the app from its launcher intent through sign-in, the first sync,
 * pull-to-refresh and sign-out, against an InspectionServerStandIn on 127.0.0.1. Before each test,
 * startServer loads sample-data.json, moves the first inspection's end date to 2099 and starts the
 * server; after each test, stopServer stops it. signIn fills and submits the wizard's login page,
 * and signedIn waits for the wizard to start MainActivity and builds it. waitFor, tabs and texts
 * poll the main looper and read the home screen, so the assertions compare what is shown with the
 * server's data. The server field is shared by setup, the tests (which change its data or read its
 * call log) and teardown.
 */
package com.calvera.inspection.sync;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.accounts.AccountManager;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import androidx.viewpager.widget.ViewPager;
import com.calvera.inspection.module.main.MainActivity;
import com.calvera.inspection.module.onBoarding.LoginWizardInstabugActivity;
import com.calvera.stubs.server.InspectionServerStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in, update sync and sign-out from the app's start, against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
  /**
   * JUnit 4 makes a new instance for each test method, so each test gets its own server object.
   */
  private final InspectionServerStandIn server = new InspectionServerStandIn();
  /**
   * Set in startServer; signIn builds the account's server URL from it.
   */
  private int port;

  @Before public void startServer() throws Exception {
    // The path is relative, so it resolves against the working directory of the test run.
    JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
        Paths.get("stubs/com/calvera/stubs/server/sample-data.json")))).getAsJsonObject();
    // North plant's inspection runs until 2099 (current); South depot's ended in 2024 (overdue).
    data.getAsJsonArray("inspections").get(0).getAsJsonObject().addProperty("endDate", "2099-12-31T17:00:00");
    // The server is started with 0, and the port it returns is kept for the login URL.
    port = server.start(0, data);
  }

  @After public void stopServer() { server.stop(); }

  /** The launcher on a new install opens the login wizard; its login page is given server, user and password. */
  private LoginWizardInstabugActivity signIn(String password) {
    Context app = RuntimeEnvironment.getApplication();
    // CAMERA is granted on the shadow application before launch, so any camera permission check in
    // the activities passes.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    // This is the intent a home-screen tap sends, so the app starts as it does for a user.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // On a new install MainActivity hands over to the login wizard; the intent it starts is taken
    // on the next line, which also removes it from the shadow's queue.
    Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    Intent wizardIntent = Shadows.shadowOf(main).getNextStartedActivity();
    LoginWizardInstabugActivity wizard =
        Robolectric.buildActivity(LoginWizardInstabugActivity.class, wizardIntent).setup().get();
    ((ViewPager) wizard.findViewById(com.calvera.lib.onboarding.R.id.connection_wizard_viewpager)).setCurrentItem(1);
    // The page change must settle before the fields on that page are looked up.
    ShadowLooper.idleMainLooper();
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountServer)).setText("http://127.0.0.1:" + port + "/");
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountName)).setText("inspector");
    ((EditText) wizard.findViewById(com.calvera.lib.onboarding.R.id.accountPassword)).setText(password);
    // Submitting starts sign-in in the background; this method returns at once, and callers wait
    // on its effects.
    wizard.findViewById(com.calvera.lib.onboarding.R.id.submit).performClick();
    return wizard;
  }

  /**
   * Checks the condition first and returns as soon as it holds; otherwise it idles the main looper
   * so results posted by background work run, then sleeps 20 ms and checks again. The assertion
   * fails with "timed out" once 20 seconds have passed.
   */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (long until = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < until);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Joins the first three tab titles with "|", for example "Current (1)|Overdue (1)|Completed
   * (0)"; fewer than three tabs makes getTabAt return null and the call throws.
   */
  private static String tabs(Activity main) {
    TabLayout tabs = main.findViewById(com.calvera.inspection.R.id.tabs);
    return tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText();
  }

  /** Signs in, follows the app to MainActivity and returns it with Home shown. */
  private MainActivity signedIn() throws Exception {
    LoginWizardInstabugActivity wizard = signIn("secret");
    // peek leaves the intent queued, so the getNextStartedActivity call after it still returns it.
    waitFor(() -> Shadows.shadowOf(wizard).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(wizard).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog has ended
    // MainActivity is built from the wizard's intent, which now finds an account.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // Lets the home pages bind the synced inspections before a test reads them.
    ShadowLooper.idleMainLooper();
    return main;
  }

  private static String texts(View view) {
    if (view instanceof TextView) return ((TextView) view).getText() + "\n";
    StringBuilder all = new StringBuilder();
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
    return all.toString();
  }

  @Test public void signInSyncsTheServersInspectionsToHome() throws Exception {
    MainActivity main = signedIn();
    // With the edited end date, one inspection is current and one overdue, and none is completed.
    assertEquals("Current (1)|Overdue (1)|Completed (0)", tabs(main));
    String home = texts(main.findViewById(com.calvera.inspection.R.id.pager));
    // The full text is the failure message, so a failed match shows what was on screen.
    assertTrue(home, home.contains("NORTH PLANT, MARCH\nNorth plant") && home.contains("SOUTH DEPOT, MARCH\nSouth depot"));
  }

  @Test public void wrongPasswordShowsTheErrorAndStaysOnTheLoginPage() throws Exception {
    LoginWizardInstabugActivity wizard = signIn("wrong");
    // The wait ends only when the latest dialog has an errorTitle, so a dialog without one does
    // not satisfy it.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.calvera.inspection.R.id.errorTitle) != null);
    TextView message = ShadowDialog.getLatestDialog().findViewById(com.calvera.inspection.R.id.errorSubtitle);
    assertEquals(wizard.getString(com.calvera.inspection.R.string.errorUserIdPasswordWrong), message.getText().toString());
    // The report button stays hidden for a wrong password.
    assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(com.calvera.inspection.R.id.reportErrorButton).getVisibility());
    // No activity started and the wizard not finishing together mean the user stays on the login
    // page.
    assertNull(Shadows.shadowOf(wizard).getNextStartedActivity());
    assertFalse(wizard.isFinishing());
  }

  @Test public void pullToRefreshBringsHomeToTheServersState() throws Exception {
    MainActivity main = signedIn();
    // End date 2099 puts the new inspection in Current.
    JsonObject added = JsonParser.parseString("{\"id\": 1002, \"title\": \"South depot, April\", \"siteId\": 2, \"status\": 0,"
        + "\"creation\": \"2024-04-01T08:00:00\", \"startDate\": \"2024-04-01T08:00:00\", \"endDate\": \"2099-04-30T17:00:00\"}").getAsJsonObject();
    server.put("inspections", added);
    // The expected Current (2) and Overdue (0) after refresh follow from this addition and the
    // deletion of 1001.
    server.delete("inspections", 1001);
    SwipeRefreshLayout refresh = main.findViewById(com.calvera.inspection.R.id.swipeRefreshLayout);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    // Waiting on both conditions reads the tabs only after the refreshed data is shown, not while
    // the refresh is still running.
    waitFor(() -> !refresh.isRefreshing() && tabs(main).contains("Overdue (0)"));
    assertEquals("Current (2)|Overdue (0)|Completed (0)", tabs(main));
  }

  @Test public void signOutLogsOffClearsDataAndShowsTheLoginWizard() throws Exception {
    MainActivity main = signedIn();
    ((BottomNavigationView) main.findViewById(com.calvera.inspection.R.id.bottom_navigation)).setSelectedItemId(com.calvera.inspection.R.id.action_settings);
    // One-click buttons ignore clicks in the first 500 ms of the clock, which starts near 0 here.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    main.findViewById(com.calvera.inspection.R.id.sign_out).performClick();
    // Confirms the sign-out dialog that the click opened.
    ShadowDialog.getLatestDialog().findViewById(com.calvera.inspection.R.id.okButton).performClick();
    waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(LoginWizardInstabugActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The last request the server recorded must be the logoff.
    assertEquals("logoff", server.calls().get(server.calls().size() - 1));
    assertEquals(0, AccountManager.get(main).getAccounts().length);
    // Sign-out must remove both the device account and every stored Inspection from Realm.
    assertEquals(0, new RealmDatabaseHandlerImpl().getRealm().where(Inspection.class).count());
  }
}
