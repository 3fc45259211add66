package com.calvera.lib.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Camera;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeScannerTest {

  /** A camera preview frame (NV21) showing a QR code is read by the scanner (ZBar's stand-in). */
  @Test
  public void readsTheQrCodeOfAPreviewFrame() throws Exception {
    String payload = "{\"url\":\"http://server.test/\",\"authentication\":{\"login\":\"inspector\"}}";
    int size = 240;
    BitMatrix qr = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, size, size);
    byte[] frame = new byte[size * size * 3 / 2];
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) {
        frame[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
      }
    }
    Camera camera = Camera.open();
    Camera.Parameters parameters = camera.getParameters();
    parameters.setPreviewSize(size, size);
    camera.setParameters(parameters);

    List<String> scanned = new ArrayList<>();
    QrCodeScanner scanner = new QrCodeScanner();
    scanner.setListener(scanned::add);
    scanner.onPreviewFrame(frame, camera);
    assertEquals(List.of(payload), scanned);
  }
}
