package com.calvera.inspection.siren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import com.eggheadgames.siren.Siren;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

// A plain Application: the app's own adds an observer to the process-wide ProcessLifecycleOwner,
// which would outlive this test and act in the app-lock test that follows in the same sandbox.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

  /** A minimum version newer than the installed 1.0 on the versions document: the update alert shows. */
  @Test
  public void aNewerMinimumVersionAsksForAnUpdate() throws Exception {
    byte[] document = "{\"com.calvera.inspection\": {\"minVersionName\": \"1.1\"}}".getBytes(StandardCharsets.UTF_8);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, document.length);
      exchange.getResponseBody().write(document);
      exchange.close();
    });
    server.start();
    System.setProperty("siren.documentUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/versions.json");
    // The stand-in is a process-wide singleton: a fresh one for this test's application.
    ReflectionHelpers.setStaticField(Siren.class, "instance", null);
    try {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      ListenerUpdate.Companion.getInstance(activity).checkVersion(); // as MainActivity.onCreate does
      AlertDialog alert = null;
      for (long end = System.currentTimeMillis() + 10_000; alert == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
        ShadowLooper.idleMainLooper();
        alert = ShadowAlertDialog.getLatestAlertDialog();
      }
      assertNotNull(alert);
      assertTrue(Shadows.shadowOf(alert).getMessage().toString().contains("1.1"));
    } finally {
      System.clearProperty("siren.documentUrl");
      server.stop(0);
    }
  }
}
