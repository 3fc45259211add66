package com.calvera.inspection.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import com.calvera.inspection.Inspection;
import com.calvera.inspection.model.network.executor.AccountSaverExecutorImpl;
import com.calvera.inspection.module.account.AccountData;
import com.calvera.inspection.module.account.AccountType;
import com.calvera.inspection.module.account.builder.AccountServerDataBuilder;
import com.calvera.lib.gandalf.AppLockerSettingsActivity;
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryFactoryImpl;
import com.calvera.lib.gandalf.pin.PINLockScreenActivity;
import com.calvera.lib.gandalf.preferences.GandalfPreferences;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLockTimeoutTest {

  /**
   * With a PIN and a one-minute timer, the app coming back to the foreground locks (the lock screen
   * starts) only when it was away longer than the timer.
   */
  @Test
  public void theAppLocksWhenBackAfterTheTimeout() {
    Inspection app = (Inspection) RuntimeEnvironment.getApplication();
    // Android starts the manifest's providers with the app; Robolectric leaves them to the test.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    // Signed in through a QR code (as SaveAccountWorker saves the account; no null user data, which
    // Robolectric's AccountManager refuses), with a PIN and a one-minute timer.
    new AccountSaverExecutorImpl().execute(new AccountData(AccountType.CalveraUser,
        new AccountServerDataBuilder().withProxyUrl("https://inspection.example/")
            .withServerUrl("https://inspection.example/acs").build(), "inspector", "secret", "{}", null), app);
    new GandalfAccountRepositoryFactoryImpl().create(app).setUserPassword("1234");
    GandalfPreferences gandalf = app.preferences.getGandalf();
    gandalf.setLockType(1);
    gandalf.setLockTimerValue(0);

    ActivityController<AppLockerSettingsActivity> screen =
        Robolectric.buildActivity(AppLockerSettingsActivity.class).setup();
    screen.pause().stop();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // The pause just recorded is moved back in time: away 30 s, then 90 s.
    gandalf.setLastOnPauseDate(System.currentTimeMillis() - 30_000);
    screen.start().resume();
    assertNull(Shadows.shadowOf(app).getNextStartedActivity());

    screen.pause().stop();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    gandalf.setLastOnPauseDate(System.currentTimeMillis() - 90_000);
    screen.start().resume();
    assertEquals(PINLockScreenActivity.class.getName(),
        Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
