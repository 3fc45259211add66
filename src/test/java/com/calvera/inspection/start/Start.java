/*
 * Starts the app under Robolectric, either as a JUnit test or through main, which passes its first
 * argument in the start.activity property. The test sets up every content provider listed in the
 * package manifest. It then launches the named activity or the launcher activity, and follows up
 * to five activities that each launched screen starts. show prints the title and visible texts,
 * then draws the decor view into a PNG under target/. GraphicsMode NATIVE is what lets that
 * drawing produce real pixels.
 */
package com.calvera.inspection.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, as Android would: the Application of the manifest, then
 * the launcher activity (or the activity named by the first argument). Prints the texts that the
 * screen shows and writes a PNG of the window to target/. Activities that the screen starts are
 * followed, so the screen shown is the last one started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  public static void main(String[] args) {
    // The property must be set before runClasses, because the test reads it. An empty value means
    // the launcher activity.
    System.setProperty("start.activity", args.length > 0 ? args[0] : "");
    Result result = JUnitCore.runClasses(Start.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    // The exit status is 0 only when the test passed.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Android starts the manifest's content providers with the process; Robolectric leaves them out.
    for (ProviderInfo provider : context.getPackageManager().getPackageInfo(
        context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      // Each provider class is loaded by its manifest name and registered under its manifest
      // authority.
      Robolectric.setupContentProvider(
          Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }
    String name = System.getProperty("start.activity", "");
    Intent intent = name.isEmpty()
        ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
        : new Intent().setComponent(new ComponentName(context, name));
    Activity activity = launch(intent);
    // There are at most five hops. The loop stops when nothing was started, or when an intent has
    // no component, because launch needs a class name.
    for (int i = 0; i < 5; i++) {
      Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
      if (next == null || next.getComponent() == null) break;
      activity = launch(next);
    }
    show(activity);
  }

  /**
   * Loads the activity class named by the intent's component and builds it with the intent through
   * setup.
   */
  private static Activity launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Idling runs the tasks the activity posted, so any activity it starts is recorded before the
    // caller looks.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  private static void show(Activity activity) throws Exception {
    System.out.println("== " + activity.getClass().getName() + ": " + activity.getTitle());
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    // A root that has not been laid out reports zero, so 480 by 800 is used instead.
    int width = root.getWidth() > 0 ? root.getWidth() : 480;
    int height = root.getHeight() > 0 ? root.getHeight() : 800;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory and named by the activity's simple name, so
    // the same activity overwrites its earlier image.
    File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== window: " + png.getPath());
  }

  private static void printTexts(View view) {
    // An invisible or gone view is skipped together with all of its children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Empty texts are left out of the printed list.
      if (text != null && text.length() > 0) System.out.println(text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
