/*
 * Runs a full-screen still-camera capture screen for CameraActivity, which forwards its lifecycle
 * calls here. onCreate wires the views, the fragments, the shared CameraOpener observable and a
 * sensor orientation listener. A capture tap applies the rotation and flash parameters and takes a
 * picture; jpegCallback writes the JPEG through savePicture and switches to a still preview with
 * an ink layer for drawing. onCaptureDone stores any drawing as a PNG layer, starts MediaService
 * processing and returns the capture as the activity result, while onDelete removes the file and
 * restarts the live preview. The imageCapture field is the shared state: while it is non-null a
 * picture is under review, orientation tracking is frozen, and the field is saved and restored
 * when the activity is recreated.
 */
package com.calvera.lib.media.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentManager;

import com.calvera.lib.media.MediaService;
import com.calvera.lib.media.R;
import com.calvera.lib.media.model.AnnotationLayer;
import com.calvera.lib.media.model.ImageCapture;
import com.calvera.lib.media.model.MediaCaptureFilesResolver;
import com.calvera.lib.media.model.MediaCapturesKt;
import com.calvera.lib.media.pictures.BitmapFileWriter;
import com.calvera.lib.media.pictures.BitmapPreviewLoader;
import com.calvera.lib.media.utils.WindowUtils;
import com.calvera.lib.media.view.DrawingBarFragment;
import com.calvera.lib.media.view.MediaCaptureBar;
import com.simplify.ink.InkView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logic of CameraActivity, extracted in its own class.
 */
public class CameraActivityDelegate implements CameraOpener.OnCameraOpenListener, MediaCaptureBar.OnCaptureListener {

    /**
     * Logged under the activity's name rather than this class's name.
     */
    private static final Logger LOG = LoggerFactory.getLogger("CameraActivity");

    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState; both
     * methods must use the same constant for each value.
     */
    private static final String STATE_CAPTURE = "capture";
    private static final String STATE_FLASH = "flash";
    private static final String STATE_PICTURE_ROTATION = "picture_rotation";
    private static final String STATE_VIEW_ROTATION = "view_rotation";

    /**
     * Every window, view, fragment and result call below is forwarded to this owner through the
     * small private helpers.
     */
    @NonNull
    private final CameraActivity cameraActivity;

    private InkView inkView;
    private ImageView previewImage;
    /**
     * Back camera info set by setCameraInfo; it stays null when no camera faces back, and
     * setPictureRotation then assumes 90.
     */
    private Camera.CameraInfo info;
    private ImageButton flashButton;
    private View flashFrame;
    private View cameraProgressSpinner;
    private MediaCaptureBar captureBar;
    private DrawingBarFragment drawingBarFragment;
    private OrientationEventListener orientationEventListener;
    private MediaCaptureFilesResolver filesResolver;

    /**
     * The picture under review, or null while the live preview runs. savePicture sets it, a failed
     * write or onDelete clears it, and onRestoreInstanceState brings it back.
     */
    private ImageCapture imageCapture;
    /**
     * Degrees the capture controls are turned by: setButtonRotation assigns only 0, 90 or -90, and
     * views are rotated by the negative of this value.
     */
    private int captureButtonOrientation;
    /**
     * Rotation passed to Camera.Parameters.setRotation for the next shot, kept in 0..359 by
     * setPictureRotation.
     */
    private int pictureRotation;

    /**
     * User toggle; it only reaches the camera when flashSupported is true, and
     * checkFlashCompatibility sets that flag but never clears it.
     */
    private boolean flashEnabled = false;
    private boolean flashSupported = false;

    /**
     * Constructor.
     *
     * @param cameraActivity Owner
     */
    public CameraActivityDelegate(@NonNull final CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    private Object getSystemService(@SuppressWarnings("SameParameterValue") final String name) {
        return this.cameraActivity.getSystemService(name);
    }

    private FragmentManager getFragmentManager() {
        return this.cameraActivity.getSupportFragmentManager();
    }

    private Window getWindow() {
        return this.cameraActivity.getWindow();
    }

    private void setContentView(final int layoutResID) {
        this.cameraActivity.setContentView(layoutResID);
    }

    private View findViewById(final int id) {
        return this.cameraActivity.findViewById(id);
    }

    @UiThread
    @Override
    public void onCameraOpen(@NonNull final Camera camera) {
        this.checkFlashCompatibility(camera);
        this.flashIcon();
        if (this.flashSupported) {
            this.rotateFlashButton(-this.captureButtonOrientation, -this.captureButtonOrientation);
        }
        this.setCameraProgressVisible(false);
    }

    private void checkFlashCompatibility(@NonNull final Camera camera) {
        // Only FLASH_MODE_ON is looked for. A null list means the camera offers no flash control,
        // so the frame keeps its layout visibility.
        @Nullable final List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            this.flashFrame.setVisibility(View.VISIBLE);
            this.flashSupported = true;
        }
    }

    /**
     * Given to takePicture as the shutter callback; it plays the system sound effect and stays
     * silent if no AudioManager is returned.
     */
    private final Camera.ShutterCallback shutterCallback = () -> {
        final AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);
        }
    };

    /**
     * Receives the JPEG bytes after takePicture. It then either returns to live preview or freezes
     * on the saved picture for review.
     */
    private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @UiThread
        @Override
        public void onPictureTaken(final byte[] data, @NonNull final Camera camera) {
            if (camera == null) {
                LOG.debug("Picture taken but data is NULL");
                return;
            }

            // On null data savePicture returns without touching imageCapture, and on a write
            // failure it sets imageCapture to null; the branch below tests that outcome.
            CameraActivityDelegate.this.savePicture(data);

            if (CameraActivityDelegate.this.imageCapture == null) {
                // No picture was kept: return to the live camera so another shot can be taken.
                CameraActivityDelegate.this.inkView.setVisibility(View.INVISIBLE);
                // Slides the flash frame back from the offset onCaptureBegin gave it.
                CameraActivityDelegate.this.flashFrame.animate().translationX(0);
                camera.startPreview();
                if (CameraActivityDelegate.this.captureBar != null) {
                    CameraActivityDelegate.this.captureBar.setCaptureEnabled(true);
                }
                CameraActivityDelegate.this.enableOrientationEventListener();
                return;
            }

            if (CameraActivityDelegate.this.captureBar != null) {
                // Switches the bar into its review state and re-enables the capture button that
                // onCaptureBegin disabled.
                CameraActivityDelegate.this.captureBar.setInterfaceDone();
                CameraActivityDelegate.this.captureBar.setCaptureEnabled(true);
            }

            CameraActivityDelegate.this.createImagePreview();

            // The live preview is stopped while the still picture is reviewed; onDelete restarts
            // it.
            camera.stopPreview();

            final View view = CameraActivityDelegate.this.drawingBarFragment.getView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // onCaptureBegin disabled the listener, so it is turned back on here; it still ignores
            // events while imageCapture is set.
            CameraActivityDelegate.this.enableOrientationEventListener();
        }
    };

    @UiThread
    private void flashOnOffButton() {
        // The message is built before the flag flips, so it names the new state. The camera only
        // picks up the change in setCameraParameters at the next capture.
        LOG.debug("Turning flash " + (this.flashEnabled ? "off" : "on"));
        this.flashEnabled = !this.flashEnabled;
        this.flashIcon();
    }

    @UiThread
    private void flashIcon() {
        // Does nothing while flash is unsupported, leaving the icon as the layout set it.
        if (this.flashSupported) {
            final int resource = this.flashEnabled
                    ? R.drawable.media_ic_flash_on_white_24dp : R.drawable.media_ic_flash_off_white_24dp;
            this.flashButton.setImageResource(resource);
        }
    }

    @UiThread
    @Override
    public void onCaptureBegin() {
        // A null camera means it is not available yet: the spinner is shown and no picture is
        // taken, so the user has to tap again.
        final Camera camera = CameraOpener.INSTANCE.getCamera(this);
        if (camera != null) {
            // The listener is disabled first so pictureRotation cannot change between setting the
            // parameters and the shot. Capture is disabled to block double taps until jpegCallback
            // re-enables it.
            this.disableOrientationEventListener();
            this.setCameraParameters(camera);
            if (this.captureBar != null) {
                this.captureBar.setCaptureEnabled(false);
            }
            // Moves the flash frame sideways by its own width.
            this.flashFrame.animate().translationX(this.flashFrame.getWidth()).start();
            camera.takePicture(this.shutterCallback, null, this.jpegCallback);
        } else {
            this.setCameraProgressVisible(true);
        }
    }

    @Override
    public void onCaptureFinish() {

    }

    @UiThread
    @Override
    public void onCaptureDone() {
        if (this.drawingBarFragment.hasAnnotations()) {
            @NonNull final AnnotationLayer annotationLayer = MediaCapturesKt.createAnnotation();
            // The layer is added to the capture before its file is looked up, because the resolver
            // takes both the capture and the layer to build the path.
            this.imageCapture.getAnnotationsLayers().add(annotationLayer);
            final File annotationsFile = this.filesResolver.getAnnotationFile(this.imageCapture, annotationLayer);
            final Bitmap annotation = this.inkView.getBitmap();
            // The ink bitmap is written as PNG; for PNG, Bitmap.compress ignores the quality value
            // of 100.
            BitmapFileWriter.create().writeBitmap(annotationsFile, annotation, 100, Bitmap.CompressFormat.PNG);
        }

        new MediaService.ProcessingHandler(this.cameraActivity)
                .processMediaCapture(this.imageCapture.getIdentifier(), this.imageCapture);

        // The capture goes back to the caller under the "Capture" extra with RESULT_OK, and then
        // the activity finishes.
        final Intent intent = new Intent();
        intent.putExtra("Capture", this.imageCapture);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @UiThread
    @Override
    public void onDelete() {
        // The file path is resolved before imageCapture is cleared, since the resolver needs the
        // capture. Clearing it lets the orientation listener react again.
        final File imageFile = this.filesResolver.getPictureFile(this.imageCapture);
        this.imageCapture = null;

        // A failed delete is only logged; the screen still returns to live preview.
        final boolean deleteFile = imageFile.delete();
        if (deleteFile) {
            LOG.debug("Picture deleted successfully");
        } else {
            LOG.debug("Failed to delete picture file");
        }

        if (this.inkView != null) {
            this.inkView.clear();
            this.inkView.setVisibility(View.INVISIBLE);
        }

        final View view = this.drawingBarFragment.getView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        this.flashFrame.animate().translationX(0);

        // If the camera is unavailable, the spinner is shown instead of restarting the preview,
        // and the bar stays in its review state.
        final Camera camera = CameraOpener.INSTANCE.getCamera(this);
        if (camera != null) {
            camera.startPreview();
            if (this.captureBar != null) {
                this.captureBar.setInterfaceReady();
            }
            this.previewImage.setVisibility(View.INVISIBLE);
        } else {
            this.setCameraProgressVisible(true);
        }
    }

    @UiThread
    private void createImagePreview() {
        // Called from onResume and jpegCallback. The preview is only built when a capture is held
        // and its file still exists on disk.
        boolean startCamera = this.imageCapture == null;
        if (!startCamera && this.filesResolver.getPictureFile(this.imageCapture).exists()) {
            this.drawingBarFragment.setInterfaceRotation(-this.captureButtonOrientation);
            final View view = this.drawingBarFragment.getView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // Set the preview as soon as we can get size
            this.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    CameraActivityDelegate.this.displayImagePreview();
                    CameraActivityDelegate.this.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }

        // The spinner shows only when no capture is held and the camera is not open yet.
        final boolean noCamera = CameraOpener.INSTANCE.getCamera(this) == null;
        startCamera = startCamera && noCamera;
        this.setCameraProgressVisible(startCamera);
        if (this.captureBar != null) {
            this.captureBar.setCaptureEnabled(true);
        }

    }

    /**
     * Does nothing when the capture bar fragment was not found in onCreate.
     */
    private void rotateCaptureBar(final int from, final int to) {
        if (this.captureBar != null) {
            this.captureBar.rotateInterface(from, to);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void rotateFlashButton(final int from, final int to) {
        // A 300 ms turn around the button's centre; setFillAfter keeps the final angle once the
        // animation ends.
        final RotateAnimation flashRotation =
                new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flashRotation.setInterpolator(new AccelerateDecelerateInterpolator());
        flashRotation.setDuration(300);
        flashRotation.setFillAfter(true);
        this.setViewRotation(this.flashButton, flashRotation, to);
    }

    private void setViewRotation(final View view, final Animation rotation, final int to) {
        // Only visible views are animated. Hidden ones get their rotation set directly, so they
        // already face the right way when shown.
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(rotation);
        } else {
            view.setRotation(to);
        }
    }

    /**
     * Maps a sensor angle to three button states, with inclusive bounds at 45, 135, 225 and 315.
     * For example, 100 gives 90 and turns the controls from 0 to -90; 300 gives -90; 20 or 340
     * give 0. Views turn opposite to the device so the icons stay upright.
     */
    private void setButtonRotation(final int degrees) {
        int to;
        if (degrees >= 45 && degrees <= 135) {
            to = 90;
        } else if (degrees >= 225 && degrees <= 315) {
            to = -90;
        } else if (degrees > 135 && degrees < 225) {
            // Upside down: keep the current orientation
            return;
        } else {
            to = 0;
        }

        // Animates only on an actual change, so repeated sensor events in the same band do not
        // restart the animation.
        if (this.captureButtonOrientation != to) {
            this.rotateCaptureBar(-this.captureButtonOrientation, -to);
            this.rotateFlashButton(-this.captureButtonOrientation, -to);

            this.captureButtonOrientation = to;
        }
    }

    @UiThread
    private void displayImagePreview() {
        // Loads the picture scaled for the view and turned to match captureButtonOrientation.
        final BitmapPreviewLoader bitmapPreviewLoader = new BitmapPreviewLoader(this.previewImage);
        final File pictureFile = this.filesResolver.getPictureFile(imageCapture);
        final Bitmap preview = bitmapPreviewLoader.loadPreview(pictureFile, this.captureButtonOrientation);
        final int viewHeight = this.previewImage.getHeight();
        final int viewWidth = this.previewImage.getWidth();
        final int previewHeight = preview.getHeight();
        final int previewWidth = preview.getWidth();
        final ViewGroup.LayoutParams imageParams = this.previewImage.getLayoutParams();
        // Grows one side of the view so the picture keeps its aspect ratio. For example, with a
        // 1080x1920 view (ratio 1.78) and a preview 3000 high by 4000 wide (ratio 0.75), the else
        // branch sets width to 1920 / 0.75 = 2560. CENTER_CROP then fills the view.
        if (previewHeight / (float) previewWidth > viewHeight / (float) viewWidth) {
            imageParams.height = (int) (viewWidth * (previewHeight / (float) previewWidth));
        } else {
            imageParams.width = (int) (viewHeight / (previewHeight / (float) previewWidth));

        }
        this.previewImage.setLayoutParams(imageParams);
        this.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewImage.setImageBitmap(preview);
        this.previewImage.setVisibility(View.VISIBLE);
        // The ink layer is shown on top of the still picture so it can be drawn on.
        this.inkView.setVisibility(View.VISIBLE);
    }

    public void onCreate(final Bundle savedInstanceState) {
        this.filesResolver = new MediaCaptureFilesResolver(this.cameraActivity);

        // Full-screen window with a low-profile system UI for the camera screen.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.media_activity_camera_capture);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        this.previewImage = (ImageView) this.findViewById(R.id.preview_image);
        this.flashButton = (ImageButton) this.findViewById(R.id.flash_on_off);
        this.flashFrame = this.findViewById(R.id.flash_frame);
        this.inkView = (InkView) this.findViewById(R.id.ink);
        this.cameraProgressSpinner = this.findViewById(R.id.camera_progress);

        this.flashButton.setOnClickListener(view -> this.flashOnOffButton());

        // Both this delegate and a CameraViewListener bound to the texture view observe the shared
        // camera opener.
        final TextureView textureView = (TextureView) this.findViewById(R.id.camera_view);
        final CameraOpener.CameraObservable cameraObservable = CameraOpener.INSTANCE.getObservable();
        cameraObservable.addObserver(this);
        final CameraViewListener cameraViewListener = new CameraViewListener(textureView);
        cameraObservable.addObserver(cameraViewListener);
        cameraViewListener.startPreview();

        // The capture bar is optional; every later use of captureBar checks for null.
        this.captureBar = (MediaCaptureBar) this.getFragmentManager().findFragmentById(R.id.media_capture_bar);
        if (this.captureBar != null) {
            this.captureBar.setCaptureImageResId(R.drawable.media_ic_image_camera_alt_white_36dp);
            this.captureBar.setOnCaptureListener(this);
            this.captureBar.getInterfaceState().enter(this.captureBar);
        } else {
            LOG.debug("MediaCaptureBar is NULL");
        }

        this.drawingBarFragment = (DrawingBarFragment) this.getFragmentManager().findFragmentById(R.id.drawing_bar);
        if (this.drawingBarFragment != null) {
            this.drawingBarFragment.setInkView(this.inkView);
        }

        this.setCameraInfo();
        this.setOrientationEventListener();

        // The ink layer and the drawing bar stay hidden until a picture has been captured.
        this.inkView.setVisibility(View.INVISIBLE);

        final View view = this.drawingBarFragment.getView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        // Both rotations are seeded from the window's current rotation, so they are set before the
        // first sensor event arrives.
        final int currentRotation = WindowUtils.getCurrentRotation(this.cameraActivity);
        this.setPictureRotation(currentRotation);
        this.setButtonRotation(currentRotation);
    }

    @UiThread
    private void savePicture(final byte[] data) {
        // On null data the method returns early, and the ink view is not shown.
        if (data == null) {
            LOG.debug("Unable to save picture because picture is NULL");
            return;
        }

        // Each shot gets a new ImageCapture built from the camera orientation and the current
        // pictureRotation.
        this.imageCapture = MediaCapturesKt.createImage(CameraOpener.INSTANCE.getOrientation(), this.pictureRotation);
        final File pictureFile = this.filesResolver.getPictureFile(this.imageCapture);

        try {
            // Any file already at that path is deleted first. The try-with-resources closes the
            // stream even when the write fails.
            if (pictureFile.exists()) {
                final boolean deleted = pictureFile.delete();
                LOG.debug("Deleted previous file at " + pictureFile.getPath() + " : " + deleted);
            }

            LOG.debug("Writing the " + data.length + " bytes of captured picture to file at " + pictureFile.getPath());
            try (final FileOutputStream fileOutputStream = new FileOutputStream(pictureFile)) {
                fileOutputStream.write(data);
                fileOutputStream.flush();
            }
        } catch (final IOException e) {
            LOG.error("Unable to save picture to file at " + pictureFile.getPath());
            // The capture is dropped on failure, so jpegCallback goes back to live preview and
            // hides the ink view again.
            this.imageCapture = null;
        }
        this.inkView.setVisibility(View.VISIBLE);
    }

    /**
     * Extract the camera's orientation so we know how to rotate preview pictures.
     */
    private void setCameraInfo() {
        final int cameraCount = Camera.getNumberOfCameras();
        // The first back-facing camera wins, and the loop stops there.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.info = cameraInfo;
                break;
            }
        }
    }

    /**
     * Reads the parameters, changes them and writes them back, so that the next JPEG carries
     * pictureRotation and the chosen flash mode.
     */
    private void setCameraParameters(@NonNull final Camera camera) {
        final Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(this.pictureRotation);
        this.setFlashMode(parameters);
        // Logs every parameter on its own tab-indented line by replacing each ';' separator.
        LOG.info("Camera parameters\n\t" + parameters.flatten().replace(";", "\n\t"));
        camera.setParameters(parameters);
    }

    private void setFlashMode(final Camera.Parameters parameters) {
        // The flash mode is left alone when flash is unsupported.
        if (this.flashSupported && parameters != null) {
            final String flashMode = this.flashEnabled
                    ? Camera.Parameters.FLASH_MODE_ON
                    : Camera.Parameters.FLASH_MODE_OFF;
            parameters.setFlashMode(flashMode);
        }
    }

    private void setCameraProgressVisible(final boolean visible) {
        // INVISIBLE keeps the spinner's layout space, so nearby views do not shift.
        final int state = visible ? View.VISIBLE : View.INVISIBLE;
        this.cameraProgressSpinner.setVisibility(state);
    }

    private void setOrientationEventListener() {
        this.orientationEventListener = new OrientationEventListener(this.cameraActivity, SensorManager.SENSOR_DELAY_NORMAL) {
            /**
             * @param orientation degree of rotation
             */
            @Override
            public void onOrientationChanged(final int orientation) {
                // Ignored while a picture is under review, so rotations stay as they were at
                // capture time.
                if (CameraActivityDelegate.this.imageCapture != null) {
                    return;
                } else if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Snaps the angle to the nearest multiple of 90: 44 gives 0, 46 gives 90, and 350
                // gives 395/90*90 = 360. setPictureRotation wraps 360 with % 360, and
                // setButtonRotation maps it to 0.
                final int rounding = (orientation + 45) / 90 * 90;
                CameraActivityDelegate.this.setPictureRotation(rounding);
                CameraActivityDelegate.this.setButtonRotation(rounding);
            }
        };
        // The listener is only enabled when the device can report orientation.
        if (this.orientationEventListener.canDetectOrientation()) {
            this.orientationEventListener.enable();
        }
    }

    private void setPictureRotation(final int degrees) {
        // Combines the device rotation with the back camera's sensor mounting angle. For example,
        // 90 + 90 gives 180, and 270 + 90 gives 0. info must be set first, which is why onCreate
        // calls setCameraInfo before this; without a back camera 90 is taken, as
        // CameraOpener.getOrientation does.
        final int rotation = (degrees + (this.info != null ? this.info.orientation : 90)) % 360;
        if (this.pictureRotation != rotation) {
            this.pictureRotation = rotation;
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void setResult(final int resultCode, final Intent data) {
        this.cameraActivity.setResult(resultCode, data);
    }

    private void finish() {
        this.cameraActivity.finish();
    }

    public void onResume() {
        // The camera released in onPause is requested again. createImagePreview then restores
        // either the live view or the review of a held capture.
        CameraOpener.INSTANCE.getCamera(this);
        this.enableOrientationEventListener();
        this.createImagePreview();
    }

    public void onPause() {
        // The camera is released on every pause and the orientation listener stops until onResume.
        CameraOpener.INSTANCE.release();
        this.disableOrientationEventListener();
    }

    public void onDestroy() {
        // Removes this delegate from the shared observable so it stops getting camera-open
        // callbacks.
        CameraOpener.INSTANCE.getObservable().deleteObserver(this);
        this.disableOrientationEventListener();
    }

    private void disableOrientationEventListener() {
        if (this.orientationEventListener != null) {
            this.orientationEventListener.disable();
        }
    }

    private void enableOrientationEventListener() {
        // Enabling also checks canDetectOrientation, as setOrientationEventListener does.
        if (this.orientationEventListener != null && this.orientationEventListener.canDetectOrientation()) {
            this.orientationEventListener.enable();
        }
    }

    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // imageCapture may be null here, which records that no picture was under review.
        outState.putParcelable(STATE_CAPTURE, this.imageCapture);
        outState.putBoolean(STATE_FLASH, this.flashEnabled);
        outState.putInt(STATE_PICTURE_ROTATION, this.pictureRotation);
        outState.putInt(STATE_VIEW_ROTATION, this.captureButtonOrientation);
    }

    public void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
        // Rotations are restored without waiting for the sensor. The capture bar is snapped with
        // from equal to to, so no turn is visible; the flash button is turned later in
        // onCameraOpen.
        this.imageCapture = savedInstanceState.getParcelable(STATE_CAPTURE);
        this.flashEnabled = savedInstanceState.getBoolean(STATE_FLASH);
        this.pictureRotation = savedInstanceState.getInt(STATE_PICTURE_ROTATION);
        this.captureButtonOrientation = savedInstanceState.getInt(STATE_VIEW_ROTATION);
        this.rotateCaptureBar(-this.captureButtonOrientation, -this.captureButtonOrientation);
    }
}
