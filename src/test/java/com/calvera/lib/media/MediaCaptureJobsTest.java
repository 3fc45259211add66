package com.calvera.lib.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.calvera.lib.media.camera.CameraActivity;
import com.calvera.lib.media.model.IMediaCapture;
import com.calvera.lib.media.model.ImageCapture;
import com.calvera.lib.media.model.MediaCaptureFilesResolver;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Media jobs of lib.media as an app screen starts them through MediaClient, on Robolectric's camera and recorders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = MediaCaptureJobsTest.JpegCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaCaptureJobsTest {
    private Application app;
    private AppCompatActivity host;
    private MediaClient client;
    private final List<IMediaCapture> captured = new ArrayList<>();

    /** Robolectric's camera hands the jpeg callback no bytes; a camera hands it the picture. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), camera);
        }
    }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        client = new MediaClient(host, new MediaClient.IntentCodes(0));
        client.setOnMediaCapturedListener(captured::add);
    }

    @Test public void pictureTakenIsProcessedIntoAnnotatedAndThumbnailFiles() {
        client.captureMedia(MediaCaptureIntent.PICTURE);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup();
        Activity activity = camera.get();
        waitFor(() -> com.calvera.lib.media.camera.CameraOpener.INSTANCE.getCamera(null) != null);

        activity.findViewById(R.id.capture_media).performClick(); // take the picture
        activity.findViewById(R.id.capture_media).performClick(); // done
        assertTrue(activity.isFinishing());
        client.onActivityResult(started.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        ImageCapture capture = (ImageCapture) captured.get(0);
        Intent processing = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MediaService.class, processing).create().startCommand(0, 1);
        MediaCaptureFilesResolver files = new MediaCaptureFilesResolver(app);
        waitFor(() -> files.getThumbnailFile(capture).exists() && files.getCaptureFile(capture).exists());
        assertEquals(640, BitmapFactory.decodeFile(files.getAnnotatedPictureFile(capture).getPath()).getWidth());
        assertEquals(256, BitmapFactory.decodeFile(files.getThumbnailFile(capture).getPath()).getWidth());
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long until = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
