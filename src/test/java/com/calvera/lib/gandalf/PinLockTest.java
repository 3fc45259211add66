/*
 * Tests the PIN lock screens on Robolectric. A real AccountManager account holds the stored PIN,
 * and a SharedPreferences-backed GandalfPreferences holds the lock settings. Before each test the
 * account is added and Gandalf is initialised with the same account type and with the very
 * preferences object the assertions later read, so changes the activities make show up there. One
 * test sets a PIN through the two-step edit screen and then unlocks the lock screen with it. The
 * other stores a PIN directly and removes the lock through the settings and confirm screens.
 */
package com.calvera.lib.gandalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryFactoryImpl;
import com.calvera.lib.gandalf.factory.EditActivityFactory;
import com.calvera.lib.gandalf.factory.LockActivityFactory;
import com.calvera.lib.gandalf.pin.ConfirmPINLockerActivity;
import com.calvera.lib.gandalf.pin.EditPINLockerActivity;
import com.calvera.lib.gandalf.pin.PINLockScreenActivity;
import com.calvera.lib.gandalf.preferences.GandalfPreferences;
import com.calvera.lib.gandalf.preferences.GandalfPreferencesImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinLockTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The account type is the same string later passed as the first argument to Gandalf.init.
   */
  private final Account account = new Account("inspector", "com.calvera.test");
  private GandalfPreferences preferences;

  /** As the app does at start (Inspection.onCreate), once its account exists. */
  @Before
  public void initGandalf() {
    AccountManager.get(app).addAccountExplicitly(account, null, null);
    // The assertions read lock type and lock state from this instance, so it must be the one
    // handed to Gandalf.init.
    preferences = new GandalfPreferencesImpl(app.getSharedPreferences("gandalf", Context.MODE_PRIVATE));
    Gandalf.init("com.calvera.test", "appAccountKey", preferences, app);
  }

  /**
   * A PIN of at least 4 digits is set in two steps and kept encrypted in the account; once the app
   * is locked, the lock screen refuses a wrong PIN and unlocks with that one.
   */
  @Test
  public void setPinThenLockScreenUnlocksOnlyWithIt() {
    // The edit screen is started with the intent its factory builds, as the app would start it.
    Activity edit = Robolectric.buildActivity(EditPINLockerActivity.class,
        new EditActivityFactory(app).getEditActivity("Inspection")).setup().get();
    EditText field = edit.findViewById(R.id.text_verification_field);
    // Three digits fall short of the four-digit minimum, so the validate button stays disabled.
    field.setText("123");
    assertFalse(edit.findViewById(R.id.app_locker_edit_validate_button).isEnabled());
    field.setText("1234");
    // The first click takes the entry. The same PIN is then typed again and validated as the
    // confirmation.
    edit.findViewById(R.id.app_locker_edit_validate_button).performClick();
    field.setText("1234");
    edit.findViewById(R.id.app_locker_edit_validate_button).performClick();
    assertTrue(edit.isFinishing());
    // Saving a PIN sets the lock type to 1. The second test sets the same value by hand after
    // storing its PIN.
    assertEquals(1, preferences.getLockType());
    String stored = AccountManager.get(app).getUserData(account, "PASSWORD_v23");
    // The account's user data must not hold the PIN as typed.
    assertNotEquals("1234", stored);

    // The lock is enabled by hand so the lock screen has something to unlock. A correct PIN clears
    // this flag again.
    preferences.setLockEnabled(true);
    Activity lock = Robolectric.buildActivity(PINLockScreenActivity.class,
        new LockActivityFactory(app).getLockScreenActivity("Inspection")).setup().get();
    EditText pin = lock.findViewById(R.id.text_verification_field);
    pin.setText("9999");
    // The PIN is submitted through the keyboard's next action, not a button.
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    assertEquals(app.getString(R.string.wrongPasswordType),
        ((TextView) lock.findViewById(R.id.lock_screen_info_text)).getText().toString());
    // A wrong PIN shows the error text and leaves the lock screen open.
    assertFalse(lock.isFinishing());
    pin.setText("1234");
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    assertTrue(lock.isFinishing());
    assertFalse(preferences.isLockEnabled());
  }

  /** Turning the lock off from the settings asks for the PIN first; a wrong one keeps the lock. */
  @Test
  public void removingTheLockNeedsThePin() {
    // The PIN is written straight through the account repository, skipping the edit screen.
    new GandalfAccountRepositoryFactoryImpl().create(app).setUserPassword("1234");
    preferences.setLockType(1);
    AppLockerSettingsActivity settings =
        Robolectric.buildActivity(AppLockerSettingsActivity.class).setup().get();
    // Choosing no lock does not change the type at once. Instead the settings screen starts a
    // confirmation screen, which is captured next.
    settings.findViewById(R.id.app_locker_lock_types_none).performClick();
    Intent confirmIntent = Shadows.shadowOf(settings).getNextStartedActivity();

    // The captured intent is turned into a real activity, so the confirmation runs as it would
    // after the settings screen.
    Activity confirm = Robolectric.buildActivity(ConfirmPINLockerActivity.class, confirmIntent).setup().get();
    EditText pin = confirm.findViewById(R.id.text_verification_field);
    pin.setText("4321");
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    // A wrong PIN keeps lock type 1.
    assertEquals(1, preferences.getLockType());
    pin.setText("1234");
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    // The stored PIN switches the lock type to 0 and closes the screen.
    assertEquals(0, preferences.getLockType());
    assertTrue(confirm.isFinishing());
  }
}
