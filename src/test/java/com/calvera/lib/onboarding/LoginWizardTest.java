/*
 * Robolectric tests that launch LoginWizardActivity through both of its entry pages and check what
 * reaches the onboarding task. startWizard puts a RecordingFactoryTask in the intent extras. The
 * task that factory creates appends every OnBoardingData given to executeLoginRequest to the
 * static requested list, and the tests assert on that list. One test fills the QR text page and
 * then submits the login page. The other feeds a rendered QR code to the camera as a preview
 * frame.
 */
package com.calvera.lib.onboarding;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import com.calvera.lib.media.camera.CameraOpener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginWizardTest {

  /**
   * Static so that the factory task records into one list whichever instance of it the activity
   * ends up calling; startWizard clears it before each launch.
   */
  static final List<OnBoardingData> requested = new ArrayList<>();

  /** Stands for the app's task (OnBoardingFactoryTask): records what the wizard hands on. */
  static class RecordingFactoryTask implements IFactoryTask, Serializable {
    @Override
    public IOnBoardingRequestTask createTask(OnLoginRequestListener listener, Context context) {
      return new IOnBoardingRequestTask() {
        @Override public void cancelLoginRequest() { }
        // The only place anything is recorded; cancelling does nothing, so the list shows just the
        // login requests that were executed.
        @Override public void executeLoginRequest(OnBoardingData data) { requested.add(data); }
      };
    }
  }

  /** Started as the app starts it (LoginWizardFactoryImpl), with the scanner or the QR text page. */
  private LoginWizardActivity startWizard(boolean scanningMode) {
    requested.clear();
    Application app = RuntimeEnvironment.getApplication();
    // Granted before launch so the activity sees CAMERA as already held when the scanning page
    // starts.
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    Intent intent = new Intent(app, LoginWizardActivity.class)
        .putExtra(LoginWizardActivity.FACTORY_TASK, new RecordingFactoryTask())
        .putExtra(LoginWizardActivity.APP_NAME, "Inspection")
        .putExtra(LoginWizardActivity.SCANNING_MODE, scanningMode);
    // setup() drives the activity through create, start and resume, so its first page is showing
    // when this returns.
    return Robolectric.buildActivity(LoginWizardActivity.class, intent).setup().get();
  }

  /**
   * The QR text page takes a payload naming the server and user, the login page opens filled with
   * them, and its submit hands the server address (as corrected there), user and password to the
   * onboarding task.
   */
  @Test
  public void qrTextThenLoginPageHandServerUserAndPasswordToTheTask() {
    LoginWizardActivity wizard = startWizard(false);
    ((EditText) wizard.findViewById(R.id.qr_code_content)).setText(
        "{\"siteUrl\":\"https://qr.example/\",\"authentication\":{\"userid\":\"inspector\"}}");
    wizard.findViewById(R.id.qr_code_content_submit_btn).performClick();
    // Runs work posted to the main looper, so the login page has taken over from the QR page
    // before its fields are read.
    ShadowLooper.idleMainLooper();
    EditText server = wizard.findViewById(R.id.accountServer);
    assertEquals("https://qr.example/", server.getText().toString());
    // Overwrites the server address prefilled from the QR payload, so the request must carry the
    // edited value rather than the scanned one.
    server.setText("https://inspection.example/acs");
    ((EditText) wizard.findViewById(R.id.accountPassword)).setText("secret");
    wizard.findViewById(R.id.submit).performClick();

    assertEquals(1, requested.size());
    OnBoardingData data = requested.get(0);
    assertEquals("https://inspection.example/acs", data.getServerUrl());
    assertEquals("inspector", data.getLogin());
    assertEquals("secret", data.getPassword());
  }

  /** The camera page reads a one-time-password QR code (the app's link form) and logs in at once. */
  @Test
  public void cameraPageReadsAQrCodeAndHandsItsLoginToTheTask() throws Exception {
    // Any AsyncTask started from here on runs its background part inline on the calling thread, so
    // that work has finished when the call that triggers it returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    startWizard(true);
    ShadowLooper.idleMainLooper();
    Camera camera = CameraOpener.INSTANCE.getCamera(null);
    int size = 300;
    // The preview is set to 300x300, the size the QR bitmap is drawn at, so the frame below has
    // the dimensions the camera reports.
    Camera.Parameters parameters = camera.getParameters();
    parameters.setPreviewSize(size, size);
    camera.setParameters(parameters);

    String json = "{\"siteUrl\":\"https://inspection.example/acs\",\"authentication\":{\"userid\":\"inspector\",\"otp\":\"731904\"}}";
    // The JSON payload goes base64url-encoded into the nabdata query parameter, and the QR code
    // carries the whole link.
    String link = "https://inspection.example/inspection?nabdata=" + ByteString.encodeUtf8(json).base64Url();
    BitMatrix qr = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size);
    // A YUV 4:2:0 buffer: width*height luminance bytes followed by half as many chroma bytes,
    // 300*300*3/2 = 135000. Only the first 90000 bytes (luminance) are filled; the chroma bytes
    // stay 0.
    byte[] frame = new byte[size * size * 3 / 2];
    for (int i = 0; i < size * size; i++) {
      // Byte i is column i % size, row i / size (i = 301 is column 1, row 1). Dark modules become
      // luminance 0, light ones 255.
      frame[i] = (byte) (qr.get(i % size, i / size) ? 0 : 255);
    }
    Shadows.shadowOf(camera).invokePreviewCallback(frame);

    assertEquals(1, requested.size());
    assertEquals("https://inspection.example/acs", requested.get(0).getServerUrl());
    assertEquals("731904", requested.get(0).getOtp());
    // Releases the singleton's camera so a later test does not find it still held.
    CameraOpener.INSTANCE.release();
  }
}
