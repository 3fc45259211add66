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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.calvera.lib.gandalf.factory.EditActivityFactory;
import com.calvera.lib.gandalf.factory.LockActivityFactory;
import com.calvera.lib.gandalf.pin.EditPINLockerActivity;
import com.calvera.lib.gandalf.pin.PINLockScreenActivity;
import com.calvera.lib.gandalf.preferences.GandalfPreferences;
import com.calvera.lib.gandalf.preferences.GandalfPreferencesImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinLockTest {

  /**
   * A PIN of at least 4 digits is set in two steps and kept encrypted in the account; once the app
   * is locked, the lock screen refuses a wrong PIN and unlocks with that one.
   */
  @Test
  public void setPinThenLockScreenUnlocksOnlyWithIt() {
    Application app = RuntimeEnvironment.getApplication();
    Account account = new Account("inspector", "com.calvera.test");
    AccountManager.get(app).addAccountExplicitly(account, null, null);
    GandalfPreferences preferences =
        new GandalfPreferencesImpl(app.getSharedPreferences("gandalf", Context.MODE_PRIVATE));
    Gandalf.init("com.calvera.test", "appAccountKey", preferences, app);

    Activity edit = Robolectric.buildActivity(EditPINLockerActivity.class,
        new EditActivityFactory(app).getEditActivity("Inspection")).setup().get();
    EditText field = edit.findViewById(R.id.text_verification_field);
    field.setText("123");
    assertFalse(edit.findViewById(R.id.app_locker_edit_validate_button).isEnabled());
    field.setText("1234");
    edit.findViewById(R.id.app_locker_edit_validate_button).performClick();
    field.setText("1234");
    edit.findViewById(R.id.app_locker_edit_validate_button).performClick();
    assertTrue(edit.isFinishing());
    assertEquals(1, preferences.getLockType());
    String stored = AccountManager.get(app).getUserData(account, "PASSWORD_v23");
    assertNotEquals("1234", stored);

    preferences.setLockEnabled(true);
    Activity lock = Robolectric.buildActivity(PINLockScreenActivity.class,
        new LockActivityFactory(app).getLockScreenActivity("Inspection")).setup().get();
    EditText pin = lock.findViewById(R.id.text_verification_field);
    pin.setText("9999");
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    assertEquals(app.getString(R.string.wrongPasswordType),
        ((TextView) lock.findViewById(R.id.lock_screen_info_text)).getText().toString());
    assertFalse(lock.isFinishing());
    pin.setText("1234");
    pin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    assertTrue(lock.isFinishing());
    assertFalse(preferences.isLockEnabled());
  }
}
