/*
 * Runs picture, audio and video capture, picture editing and background processing on Robolectric,
 * using two shadows that make the stub camera and recorder produce data. Each test starts a job
 * through the MediaClient of a bare host activity, takes the intent that was started from the
 * host's shadow, builds that activity or service by hand, and passes the result back through
 * client.onActivityResult. The listener set in setUp then puts the capture into the captured list.
 * setUp grants the camera and audio permissions and registers a back camera before each test, and
 * releaseCamera frees the CameraOpener singleton after each one. waitFor pumps the main looper for
 * work that completes after the call that triggered it returns.
 */
package com.calvera.lib.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.calvera.lib.media.camera.CameraActivity;
import com.calvera.lib.media.model.IMediaCapture;
import com.calvera.lib.media.model.ImageCapture;
import com.calvera.lib.media.model.MediaCaptureFilesResolver;
import com.calvera.lib.media.pictures.ImageEditorActivity;
import android.view.MotionEvent;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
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
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import com.calvera.lib.media.record.VideoRecorderActivity;
import com.calvera.lib.media.model.MediaType;
import com.calvera.lib.media.record.AudioRecorderActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Media jobs of lib.media as an app screen starts them through MediaClient, on Robolectric's camera and recorders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {MediaCaptureJobsTest.JpegCamera.class, MediaCaptureJobsTest.FileWritingRecorder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaCaptureJobsTest {
    private Application app;
    private AppCompatActivity host;
    private MediaClient client;
    // The capture listener appends here, and each test reads the first entry.
    private final List<IMediaCapture> captured = new ArrayList<>();

    /** Robolectric's camera hands the jpeg callback no bytes; a camera hands it the picture. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The real Camera is passed back to the callback, just as a device camera passes itself.
         */
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The 640-pixel width is what the annotated picture is checked against after
            // processing.
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            // Only the jpeg callback is invoked. The shutter and raw callbacks are never called.
            jpeg.onPictureTaken(bytes.toByteArray(), camera);
        }
    }

    /** Robolectric's recorder writes nothing; a recorder leaves the recording in its output file. */
    @Implements(MediaRecorder.class)
    public static class FileWritingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // super.stop keeps the shadow's own state change. A few fixed bytes are then written
            // to the output path so the recorded file has a non-zero length.
            super.stop();
            try {
                java.nio.file.Files.write(new File(getOutputPath()).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } catch (java.io.IOException e) {
                // stop() cannot declare IOException, so a failed write becomes an unchecked
                // exception that fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera id 0 is registered as a back camera. The front-camera test registers id 0 again,
        // replacing it.
        ShadowCamera.addCameraInfo(0, back);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        client = new MediaClient(host, new MediaClient.IntentCodes(0));
        client.setOnMediaCapturedListener(captured::add);
    }

    @After public void releaseCamera() {
        // CameraOpener is a singleton that outlives each activity, so the camera is released to
        // let the next test open it afresh.
        com.calvera.lib.media.camera.CameraOpener.INSTANCE.release();
    }

    @Test public void pictureTakenIsProcessedIntoAnnotatedAndThumbnailFiles() {
        client.captureMedia(MediaCaptureIntent.PICTURE);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup();
        Activity activity = camera.get();
        // The shutter is clicked only once the camera is open. An earlier click would find no
        // camera.
        waitFor(() -> com.calvera.lib.media.camera.CameraOpener.INSTANCE.getCamera(null) != null);

        activity.findViewById(R.id.capture_media).performClick(); // take the picture
        activity.findViewById(R.id.capture_media).performClick(); // done
        assertTrue(activity.isFinishing());
        // The host's part is played by hand: the camera screen's result code and intent are passed
        // to the client.
        client.onActivityResult(started.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        ImageCapture capture = (ImageCapture) captured.get(0);
        // The capture started MediaService, and that intent is used to create and start the
        // service with start id 1.
        Intent processing = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MediaService.class, processing).create().startCommand(0, 1);
        MediaCaptureFilesResolver files = new MediaCaptureFilesResolver(app);
        // Processing writes its files after startCommand returns, so the test polls for the
        // thumbnail and capture files.
        waitFor(() -> files.getThumbnailFile(capture).exists() && files.getCaptureFile(capture).exists());
        // The annotated picture keeps the shadow camera's 640-pixel width, while the thumbnail is
        // scaled to 256.
        assertEquals(640, BitmapFactory.decodeFile(files.getAnnotatedPictureFile(capture).getPath()).getWidth());
        assertEquals(256, BitmapFactory.decodeFile(files.getThumbnailFile(capture).getPath()).getWidth());
    }

    @Test public void aCaptureThatIsNotAPictureLeavesTheServiceStopped() {
        IMediaCapture video = com.calvera.lib.media.model.MediaCapturesKt.createWithExtension(MediaType.VIDEO, "mp4");
        // processMediaCapture starts the service with the video capture, and the next line builds
        // that started service.
        new MediaService.ProcessingHandler(app).processMediaCapture(java.util.UUID.randomUUID(), video);
        MediaService service = Robolectric.buildService(MediaService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The service processes no video, so it stops itself after startCommand.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test public void aMissingPermissionIsAskedForBeforeTheCaptureStarts() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        client.captureMedia(MediaCaptureIntent.PICTURE);
        // The permission request is an activity for result with the platform's REQUEST_PERMISSIONS
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PackageManager.PERMISSION_GRANTED, so the client goes on to start the capture it
        // held back.
        client.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(CameraActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test public void editorSavesAnAnnotation() throws Exception {
        ImageCapture capture = ImageCapture.Factory.INSTANCE.createInstance(0, 0);
        MediaCaptureFilesResolver files = new MediaCaptureFilesResolver(app);
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The annotated picture file must exist before the editor opens, because the editor loads
        // its picture from there.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(files.getAnnotatedPictureFile(capture))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        client.viewMedia(capture, false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(ImageEditorActivity.class, started.intent).setup().get();
        // Pending work on the main looper is run so the editor has loaded the picture before the
        // stroke is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View ink = editor.findViewById(R.id.ink);
        long now = android.os.SystemClock.uptimeMillis();
        // One stroke runs from down through move to up with a shared down time. The event times
        // stay within 100 ms of each other.
        ink.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 90, 70, 0));
        // Leaving with back sets the result that is passed to the client next.
        editor.onBackPressed();
        client.onActivityResult(started.requestCode, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        ImageCapture edited = (ImageCapture) captured.get(0);
        // One stroke yields one annotation layer, whose file must not be empty.
        assertEquals(1, edited.getAnnotationsLayers().size());
        assertTrue(files.getAnnotationFile(edited, edited.getAnnotationsLayers().get(0)).length() > 0);
        // After editing, the client sends the edited capture to MediaService as the
        // START_EXTRA_CAPTURE extra.
        assertEquals(edited, shadowOf(app).getNextStartedService().getParcelableExtra(MediaService.START_EXTRA_CAPTURE));
    }

    @Test public void audioCaptureEndsInTheFileItReturns() {
        client.captureMedia(MediaCaptureIntent.AUDIO);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, started.intent).setup().get();
        View capture = recorder.findViewById(R.id.capture_media);
        // Recording ends on the second click, so FileWritingRecorder fills the output file before
        // done is clicked.
        capture.performClick(); // record
        capture.performClick(); // stop
        capture.performClick(); // done
        client.onActivityResult(started.requestCode, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        assertEquals(MediaType.AUDIO, captured.get(0).getType());
        assertTrue(new MediaCaptureFilesResolver(app).getCaptureFile(captured.get(0)).length() > 0);
    }

    @Test public void videoCaptureEndsInTheFileItReturns() {
        // Registers a CIF profile for camera 0. Its 352 by 288 frame size matches the width and
        // height metadata added below.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_CIF,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_CIF, 2, 2, 30, 384000, 352, 288, 3, 12200, 8000, 1));
        // Every media file reports a duration of 2000 ms with no preparation delay, matching the
        // duration metadata below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        client.captureMedia(MediaCaptureIntent.VIDEO);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, started.intent).setup().get();
        waitFor(() -> com.calvera.lib.media.camera.CameraOpener.INSTANCE.getCamera(null) != null);
        assertFalse(recorder.findViewById(R.id.play_pause).isShown()); // nothing to play yet
        View capture = recorder.findViewById(R.id.capture_media);
        capture.performClick(); // record
        capture.performClick(); // stop, then review
        // The recorder's file is found by its extension in the media directory, and the test
        // relies on exactly one .mp4 being there.
        File[] videos = app.getDir(MediaCaptureFilesResolver.DIR_MEDIA, 0).listFiles((dir, name) -> name.endsWith(".mp4"));
        String video = videos[0].getPath();
        // Metadata can be attached only once the file's path is known, and it must be in place
        // before done is clicked.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "352");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "288");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Frame times are in microseconds, so 1000000 is the one-second point of the 2000 ms
        // recording.
        ShadowMediaMetadataRetriever.addFrame(video, 1000000L, Bitmap.createBitmap(352, 288, Bitmap.Config.ARGB_8888));
        capture.performClick(); // done
        client.onActivityResult(started.requestCode, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        MediaCaptureFilesResolver files = new MediaCaptureFilesResolver(app);
        assertEquals(MediaType.VIDEO, captured.get(0).getType());
        // The returned capture points at the recorded file itself, not at a copy.
        assertEquals(video, files.getCaptureFile(captured.get(0)).getPath());
        assertTrue(files.getThumbnailFile(captured.get(0)).exists());
    }

    @Test public void aCaptureFileThatCannotBeWrittenIsReportedAsAProcessingError() throws Exception {
        ImageCapture capture = ImageCapture.Factory.INSTANCE.createInstance(0, 0);
        MediaCaptureFilesResolver files = new MediaCaptureFilesResolver(app);
        // A picture is written to the capture's picture file so processing has input to read.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(files.getPictureFile(capture))) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(new File(files.getCaptureFile(capture), "taken").mkdirs()); // the capture file can't be written
        // The service is only created, not started, and the test binds to it directly through
        // onBind.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        MediaService.MediaServiceBinder binder = (MediaService.MediaServiceBinder) service.onBind(new Intent());
        List<java.util.UUID> errors = new ArrayList<>();
        // The listener records error reports only.
        binder.registerOnMediaProcessingStateChangeListener(new OnMediaProcessingStateChangeListener() {
            @Override public void onMediaProcessingStateChanged(java.util.UUID identifier) { }
            @Override public void onMediaProcessingStateError(java.util.UUID identifier) { errors.add(identifier); }
            @Override public void onMediaProcessingStateRepositoryConnected() { }
        });
        // Setting the capture starts processing for its identifier.
        service.setMediaCapture(capture.getIdentifier(), capture);
        waitFor(() -> !binder.isProcessing(capture.getIdentifier()));
        // Exactly one error is reported, for this capture's identifier.
        assertEquals(List.of(capture.getIdentifier()), errors);
    }

    @Test public void aFileThatIsNotAPictureLoadsNoCapture() throws Exception {
        // The file has a picture's extension but holds text, so it cannot be decoded as an image.
        File notAPicture = new File(app.getDir(MediaCaptureFilesResolver.DIR_MEDIA, 0), "notes.jpg");
        java.nio.file.Files.write(notAPicture.toPath(), "not a picture".getBytes());
        assertNull(new com.calvera.inspection.media.MediaCaptureFactory(256, app, () -> { })
                .loadCapture(notAPicture.getPath(), MediaType.IMAGE.getValue()));
    }

    @Test public void aDeviceWithOnlyAFrontCameraOpensTheCameraScreen() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Re-registering id 0 as a front camera replaces the back camera from setUp.
        ShadowCamera.addCameraInfo(0, front);
        client.captureMedia(MediaCaptureIntent.PICTURE);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // With only a front camera available, the camera screen must stay open instead of
        // finishing.
        assertFalse(Robolectric.buildActivity(CameraActivity.class, started).setup().get().isFinishing());
    }

    // Checks the condition before each round, so a condition that already holds returns at once.
    // Otherwise it idles the main looper and sleeps 10 ms, which gives work on other threads time
    // to finish. It fails with "timed out" once 10 seconds have passed.
    private static void waitFor(BooleanSupplier condition) {
        for (long until = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
