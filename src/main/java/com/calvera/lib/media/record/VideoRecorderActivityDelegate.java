package com.calvera.lib.media.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.calvera.lib.media.Orientation;
import com.calvera.lib.media.OrientationListener;
import com.calvera.lib.media.R;
import com.calvera.lib.media.camera.CameraOpener;
import com.calvera.lib.media.camera.CameraViewListener;
import com.calvera.lib.media.model.MediaCapture;
import com.calvera.lib.media.model.MediaCaptureFilesResolver;
import com.calvera.lib.media.model.MediaCapturesKt;
import com.calvera.lib.media.model.MediaType;
import com.calvera.lib.media.pictures.BitmapFileWriter;
import com.calvera.lib.media.utils.SpannedUtils;
import com.calvera.lib.media.view.MediaCaptureBar;
import com.calvera.lib.media.view.MediaPlaybackFragment;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle Management for {@link VideoRecorderActivity}.
 *
 * All deleguate methods are called upon activity lifecycle callbacks.
 */
public class VideoRecorderActivityDelegate implements OrientationListener.OnOrientationUpdateListener,
        MediaCaptureBar.OnCaptureListener, MediaPlaybackFragment.OnPlaybackListener,
        CameraOpener.OnCameraOpenListener {

    /**
     * The logger is named after the activity rather than this delegate.
     */
    private static final Logger LOG = LoggerFactory.getLogger("VideoRecorderActivity");

    private static final String STATE_HAS_RECORDING = "hasRecording";
    private static final String STATE_CAPTURE = "file";
    private static final String STATE_ORIENTATION = "orientation";
    private static final String STATE_VIDEO_WIDTH = "videoWidth";
    private static final String STATE_VIDEO_HEIGHT = "videoHeight";

    /**
     * 30000 ms is 30 seconds. Together with the 2000000-byte size limit, whichever is reached
     * first fires recorderInterruptionManager.
     */
    private static final int MAX_DURATION_MILLIS = 30000;
    private static final int MAX_FILE_SIZE_BYTES = 2000000;

    private final VideoRecorderActivity videoRecorderActivity;
    private OrientationListener orientationListener;
    private FrameLayout cameraFrame;
    private TextureView cameraView;
    private View cameraProgressSpinner;

    private PlaybackViewListener playbackViewListener;
    private CameraViewListener cameraViewListener;

    private MediaPlaybackFragment playbackFragment;
    private MediaCaptureBar captureBar;
    private LaidBackControlsGestureListener gestureListener;

    private MediaCaptureFilesResolver filesResolver;
    private MediaCapture mediaCapture;
    private Orientation orientation = Orientation.PORTRAIT;

    private MediaRecorder videoRecorder;
    private MediaPlayer videoPlayer;

    private boolean recordingInProgress = false; // A recording is in progress
    private boolean recordingDone = false; // A recording exists in storage for review
    private int videoWidth;
    private int videoHeight;
    private boolean interruptionHandled = false;

    public VideoRecorderActivityDelegate(VideoRecorderActivity videoRecorderActivity) {
        this.videoRecorderActivity = videoRecorderActivity;
    }

    /**
     * Listener for when the capture is done.
     *
     * @param mediaRecorder Video Recorder object
     * @param what          Type of interruption
     * @param extra         Extra info
     */
    private MediaRecorder.OnInfoListener recorderInterruptionManager = new MediaRecorder.OnInfoListener() {

        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
            if (interruptionHandled) {
                // The interruption has already been handled, nothing else needs to be done.
                return;
            }

            // Set before stopRecording so that a second info callback arriving during the stop
            // returns at the guard above. It is cleared again only after a later recording has
            // started.
            interruptionHandled = true; // To keep this listener from being spawned multiple times
            stopRecording(); // The interruption needs to be handled correctly

            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                    LOG.debug("Recording interrupted because max video duration reached");
                    Toast.makeText(videoRecorderActivity, R.string.maxVideoDurationReached,
                            Toast.LENGTH_SHORT).show();
                    break;
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                    LOG.debug("Recording interrupted because max video file size reached");
                    Toast.makeText(videoRecorderActivity, R.string.maxVideoFileSizeReached, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    LOG.debug("Recording interrupted for unknown reason");
                    Toast.makeText(videoRecorderActivity, R.string.videoRecordingStopped, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Called when the capture is done and validated, pass capture data to the activity result and
     * end the activity
     */
    private void exitRecorderSuccessfully() {
        final File thumbnail = filesResolver.getThumbnailFile(mediaCapture);
        final Bitmap thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(
                filesResolver.getCaptureFile(mediaCapture).getPath(),
                MediaStore.Video.Thumbnails.MINI_KIND);
        // The thumbnail is written before the result is set, so the caller receives a capture
        // whose thumbnail file already exists. Quality 100 is the highest JPEG quality.
        BitmapFileWriter.create().writeBitmap(thumbnail, thumbnailBitmap,
                100, Bitmap.CompressFormat.JPEG);

        final Intent returnIntent = new Intent();
        // The caller reads the capture back under the key "Capture".
        returnIntent.putExtra("Capture", mediaCapture);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private View findViewById(int id) {
        return videoRecorderActivity.findViewById(id);
    }

    private void finish() {
        videoRecorderActivity.finish();
    }

    /**
     * Get a color from an attribute declared in the theme.
     *
     * @param attr theme attribute to get
     * @return the color value if the attribute was found and the value was of type color or if coerced to a color
     */
    @Nullable
    private Integer getColor(@AttrRes int attr) {
        // Returns null when the attribute does not resolve to a color or resolving throws.
        try {
            TypedValue t = new TypedValue();
            if (!videoRecorderActivity.getTheme().resolveAttribute(attr, t, true)) {
                return null;
            }
            if (t.type >= TypedValue.TYPE_FIRST_COLOR_INT && t.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return t.data;
            }
            if (t.resourceId != 0) {
                return ContextCompat.getColor(videoRecorderActivity, t.resourceId);
            }
            return null;
        } catch (Exception e) {
            LOG.warn("Unable to get color from current theme!");
        }
        return null;
    }

    private FragmentManager getFragmentManager() {
        return videoRecorderActivity.getSupportFragmentManager();
    }

    private Window getWindow() {
        return videoRecorderActivity.getWindow();
    }

    private void recreate() {
        videoRecorderActivity.recreate();
    }

    /**
     * Clear all resources attached to the media player
     */
    private void resetMediaPlayer() {
        if (playbackFragment != null) {
            if (playbackFragment.isPlaying()) {
                playbackFragment.pausePlaying();
            }
            // The fragment and listener drop the player before it is released below, so nothing
            // uses a released MediaPlayer.
            playbackFragment.setPlayer(null);
            playbackViewListener.stopPlayback();
            playbackViewListener.setMediaPlayer(null);
            if (playbackFragment.getView() != null) {
                playbackFragment.getView().setVisibility(View.INVISIBLE);
            }
        }
        // Clears the review gestures so touches in camera mode do not toggle playback controls.
        findViewById(R.id.camera_capture).setOnTouchListener(null);
        if (videoPlayer != null) {
            // Detaches the output surface before release so the TextureView can be reused for
            // preview.
            videoPlayer.setSurface(null);
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * Reset the texture view to its default state
     */
    private void resetTextureView() {
        // Only landscape orientations are changed by rotateTextureView, so only they need undoing.
        // Portrait leaves the view as is.
        if (orientation == Orientation.LANDSCAPE_LEFT || orientation == Orientation.LANDSCAPE_RIGHT) {
            int cameraFrameWidth = cameraFrame.getWidth();
            int cameraFrameHeight = cameraFrame.getHeight();
            // Reset rotation, and set default view size
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cameraFrameWidth,
                    cameraFrameHeight);
            layoutParams.gravity = Gravity.CENTER;
            cameraView.setLayoutParams(layoutParams);
            cameraView.setRotation(0);
        }
    }

    /**
     * Restore the activity instance state on a new orientation and restore the appropriate capturing
     * interface and relevant data
     *
     * @param state Saved instance state bundle
     */
    private void restoreInstanceState(@Nullable Bundle state) {
        if (state != null) {
            // Relies on onSaveInstanceState having stored the orientation name. Enum valueOf
            // throws on a null or unknown name.
            orientation = Orientation.valueOf(state.getString(STATE_ORIENTATION));
            recordingDone = state.getBoolean(STATE_HAS_RECORDING);
            mediaCapture = state.getParcelable(STATE_CAPTURE);
            videoWidth = state.getInt(STATE_VIDEO_WIDTH);
            videoHeight = state.getInt(STATE_VIDEO_HEIGHT);
        }

        // Passes the same angle as start and end, so the bar goes straight to the restored
        // orientation.
        captureBar.rotateInterface(orientation.getViewRotationDegrees(),
                orientation.getViewRotationDegrees());

        // recordingDone is true only when we are reviewing the video
        if (recordingDone) {
            // Set up the media player to review the video
            try {
                setupMediaPlayer();

                setCameraProgressVisible(false);

                captureBar.setInterfaceDone();
                // cameraFrame has no size until layout has run, so the rotation waits for the
                // first pre-draw. The listener removes itself so it runs only once. Returning
                // false cancels that draw pass, so the next frame is drawn with the new layout
                // params.
                getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rotateTextureView();
                                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        }

                );
            } catch (IOException e){
                // Unable to play the video for review as it probably no longer exists ==> open the camera view
                startPreview();
            }
        }

        // recordingDone is false when we are capturing a video
        else {
            startPreview();
        }
    }

    /**
     * Rotate the view appropriately for video capture
     */
    private void rotateTextureView() {
        if (orientation == Orientation.LANDSCAPE_LEFT || orientation == Orientation.LANDSCAPE_RIGHT) {
            int cameraFrameWidth = cameraFrame.getWidth();
            int cameraFrameHeight = cameraFrame.getHeight();

            // Actual dimensions should be inverted during rotation
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cameraFrameHeight,
                    cameraFrameWidth);
            layoutParams.gravity = Gravity.CENTER;
            cameraView.setLayoutParams(layoutParams);

            // The extra 90 degrees turns the landscape capture into the portrait-laid-out frame.
            // The crop below uses the recorded video size, so videoWidth and videoHeight must
            // already be set by startRecording or restored from state.
            cameraView.setRotation(orientation.getCaptureRotationDegrees() + 90);

            Matrix cropTransform = CameraViewListener.Companion.cropTransform(
                    cameraFrameHeight, cameraFrameWidth, videoWidth, videoHeight);
            cameraView.setTransform(cropTransform);
        }
    }

    private void setCameraProgressVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        cameraProgressSpinner.setVisibility(visibility);
    }

    private void setContentView(int layoutResId) {
        videoRecorderActivity.setContentView(layoutResId);
    }

    private void setResult(int result, Intent data) {
        videoRecorderActivity.setResult(result, data);
    }

    /**
     * Set up the media player to review a created video
     *
     * @throws IOException If an I/O error occurred
     */
    private void setupMediaPlayer() throws IOException {
        videoPlayer = new MediaPlayer();
        final File file = filesResolver.getCaptureFile(mediaCapture);
        try {
            videoPlayer.setDataSource(videoRecorderActivity, Uri.fromFile(file));
            videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            videoPlayer.prepare();
        } catch (IOException e) {
            videoPlayer.release();
            videoPlayer = null;
            throw e;
        }

        playbackViewListener.setMediaPlayer(videoPlayer);
        playbackViewListener.startPlayback();
        playbackFragment.setOrientation(orientation);
        playbackFragment.setPlayer(videoPlayer);
        View playbackView = playbackFragment.getView();
        if (playbackView != null) playbackView.setVisibility(View.VISIBLE);

        gestureListener = new LaidBackControlsGestureListener(playbackFragment.getView(), captureBar.getView());
        final GestureDetector detector = new GestureDetector(videoRecorderActivity , gestureListener);
        final TextureView.OnTouchListener touchListener = new TouchGestureListener(detector);
        findViewById(R.id.camera_capture).setOnTouchListener(touchListener);
    }

    /**
     * Start previewing the camera onto the texture view
     */
    private void startPreview() {

        // The spinner is hidden again in onCameraOpen once the camera becomes available.
        if(CameraOpener.INSTANCE.getCamera(this) == null) {
            // Show spinner if camera is still opening
            setCameraProgressVisible(true);
        }

        cameraViewListener.startPreview();
    }

    /**
     * Start the recorder for video capture
     */
    private void startRecording() {
        LOG.debug("Starting recording");
        final Camera camera = CameraOpener.INSTANCE.getCamera(null);

        if (camera == null) {
            LOG.debug("Unable to start recording because camera isn't opened yet");
            return;
        }

        try {
            // MediaRecorder can only take the camera once it is unlocked. reconnect() in
            // stopRecording locks it again.
            camera.unlock();
        } catch (RuntimeException e) {
            LOG.error("Unable to start recording because the camera couldn't be unlocked. "
                    + "Error description: " + e.getMessage());
            return;
        }

        // Initialize the video recorder if neeeded
        if (videoRecorder == null) {
            videoRecorder = new MediaRecorder();
        }

        // Sources must be set before setProfile, and output file and limits before prepare().
        // MediaRecorder rejects other orders with IllegalStateException.
        videoRecorder.setCamera(camera);
        videoRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        videoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Correct recording rotation
        int recordingRotation = orientation.getCaptureRotationDegrees();

        /* Adjust recording rotation by the camera orientation, relative to the default landscape
           orientation (90 degrees).
         */
        recordingRotation = (recordingRotation + CameraOpener.INSTANCE.getOrientation() - 90) % 360;
        videoRecorder.setOrientationHint(recordingRotation);

        // Setup the video quality
        final CamcorderProfile profile;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_CIF);
            LOG.debug("Video quality set to CIF (352 x 288)");
        } else {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            LOG.debug("Video quality set to LOW");
        }
        // Setup output video quality parameters
        videoWidth = profile.videoFrameWidth;
        videoHeight = profile.videoFrameHeight;

        profile.fileFormat = MediaRecorder.OutputFormat.THREE_GPP;
        profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        videoRecorder.setProfile(profile);

        // Setup capture file
        mediaCapture = MediaCapturesKt.createWithExtension(MediaType.VIDEO, "mp4");
        final File captureFile = filesResolver.getCaptureFile(mediaCapture);

        // Prepare for recording
        videoRecorder.setOutputFile(captureFile.getPath());
        videoRecorder.setMaxDuration(MAX_DURATION_MILLIS);
        videoRecorder.setMaxFileSize(MAX_FILE_SIZE_BYTES);
        videoRecorder.setOnInfoListener(recorderInterruptionManager);
        try {
            videoRecorder.prepare();
            videoRecorder.start();
            // Re-arms the info listener for this recording. Only reached once prepare() and
            // start() have both succeeded.
            interruptionHandled = false;
            recordingInProgress = true;
            captureBar.setInterfaceRecording();
        } catch (IOException e) {
            LOG.error("[IOException] Unable to prepare video recorder: " + e.getMessage());
            resetRecorderAndLockCamera(camera);
        } catch (IllegalStateException e) {
            LOG.error("[IllegalStateException] Unable to start recorder : " + e.getMessage());
            resetRecorderAndLockCamera(camera);
        } catch (RuntimeException e) {
            resetRecorderAndLockCamera(camera);
            Toast.makeText(videoRecorderActivity, "Camera Error", Toast.LENGTH_SHORT).show();
            LOG.error("[RuntimeException] Unable to prepare video recorder : " + e.getMessage());
            recreate();
        }
    }

    /**
     * Reset the recorder and lock the camera again for later use, after a capture stopped or could
     * not start
     */
    private void resetRecorderAndLockCamera(Camera camera) {
        videoRecorder.reset();
        try {
            camera.reconnect();
        } catch (IOException e) {
            LOG.warn("Unable to lock camera after recording. "
                    + "Error description: " + e.getMessage());
        }
    }

    /**
     * Stop the camera recorder and setup the video player
     */
    private void stopRecording() {
        LOG.debug("Stopping recording");

        final Camera camera = CameraOpener.INSTANCE.getCamera(null);

        // Without an open camera nothing is stopped, and recordingInProgress and recordingDone
        // keep their values.
        if (camera == null)
            return;

        try {
            // stop() throws a RuntimeException when no valid data was recorded, for example when
            // it is called right after start(). That case is reported as a too-short video.
            videoRecorder.stop();

        } catch (final RuntimeException e) {
            LOG.error("Exception when stopping video recorder: " + e.getMessage());
            Toast.makeText(videoRecorderActivity, R.string.errorVideoTooShort, Toast.LENGTH_SHORT).show();

            captureBar.setInterfaceReady();
            return;
        } finally {
            resetRecorderAndLockCamera(camera);
            recordingInProgress = false;
        }

        // Stop previewing the camera
        cameraViewListener.stopPreview();

        // Setup media player with the recorded video
        try {
            setupMediaPlayer();
            captureBar.setInterfaceDone();
        } catch (IOException e) {
            LOG.error("Unable to set up the media player: " + e.getMessage());
            startPreview();
            captureBar.setInterfaceReady();
            return;
        }
        // Set only after the player is ready. On failure the delegate stays in capture mode with
        // the preview restarted.
        recordingDone = true;

        // Apply correct rotation on screen
        rotateTextureView();
    }

    @Override
    public void onCameraOpen(@NonNull Camera camera) {
        setCameraProgressVisible(false);
    }

    @Override
    public void onCaptureBegin() {
        startRecording();
    }

    @Override
    public void onCaptureDone() {
        exitRecorderSuccessfully();
    }

    @Override
    public void onCaptureFinish() {
        stopRecording();
    }

    /**
     * Method to be called when the configuration changes.
     * Must be explicitly called by the holding activity's corresponding onConfigurationChanged() method.
     */
    public void onConfigurationChanged() {
        // Without an action bar there is nothing to recolor. The title is rewritten as colored
        // text using the theme's primary text color.
        final ActionBar supportActionBar = videoRecorderActivity.getSupportActionBar();

        if (supportActionBar == null)
            return;

        // Handle color arrangements

        final int surfaceColor = ContextCompat.getColor(videoRecorderActivity, R.color.media_surfaceColor);
        final Integer color = getColor(android.R.attr.textColorPrimary);
        if (color == null)
            return;

        final CharSequence previousTitle = supportActionBar.getTitle();
        supportActionBar.setTitle(
                SpannedUtils.getColorSpannedText(
                        previousTitle != null ? previousTitle.toString() : "", color
                )
        );

        supportActionBar.setBackgroundDrawable(new ColorDrawable(surfaceColor));
    }

    /**
     * Method to be called during the holding Activity's onCreate() method.
     * Must be explicitly called by the corresponding Activity's onCreate() method.
     *
     * @param savedInstanceState Bundle - given to the activity upon its creation
     */
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.media_activity_camera_capture);

        // Dim the system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // Get UI elements
        cameraFrame = (FrameLayout) findViewById(R.id.camera_frame);
        cameraView = (TextureView) findViewById(R.id.camera_view);
        cameraProgressSpinner = findViewById(R.id.camera_progress);

        // Setup capture files resolution
        filesResolver = new MediaCaptureFilesResolver(videoRecorderActivity);

        // Setup orientation monitoring
        orientationListener = new OrientationListener(videoRecorderActivity);
        orientationListener.setOnOrientationUpdateListener(this);

        // Initialize CameraViewListener to be ready as soon as the camera is opened
        playbackViewListener = new PlaybackViewListener(cameraView);
        cameraViewListener = new CameraViewListener(cameraView);

        // Setup buttons
        final FragmentManager fragmentManager = getFragmentManager();
        captureBar = (MediaCaptureBar) fragmentManager
                .findFragmentById(R.id.media_capture_bar);
        captureBar.setCaptureImageResId(R.drawable.media_ic_av_videocam_white_36dp);
        captureBar.setOnCaptureListener(this);

        playbackFragment = (MediaPlaybackFragment) fragmentManager
                .findFragmentById(R.id.media_player_bar);
        playbackFragment.setOnPlaybackListener(this);

        // Runs after both view listeners and both fragments are set up, because it may start
        // playback or the camera preview.
        restoreInstanceState(savedInstanceState);

        // Hide the ink and drawing bar from the media_activity_camera_capture layout
        View ink = findViewById(R.id.ink);
        ink.setVisibility(View.INVISIBLE);
        View drawingBar = findViewById(R.id.drawing_bar);
        drawingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDelete() {
        // Playback is torn down before the preview restarts on the same TextureView.
        resetMediaPlayer();
        resetTextureView();

        // Start camera preview
        playbackViewListener.stopPlayback();
        startPreview();

        // Delete media file
        final boolean deleted = filesResolver.getCaptureFile(mediaCapture).delete();
        if (!deleted) {
            LOG.warn("No media file to delete  ");
        } else {
            LOG.debug("Media file deleted");
        }
        // Clearing this lets orientation updates apply again and sends onResume back to showing
        // the camera spinner.
        recordingDone = false;
        captureBar.setInterfaceReady();
    }

    /**
     * Method to be called during the holding Activity's onDestroy() method.
     * Must be explicitly called by the corresponding Activity's onDestroy() method.
     */
    public void onDestroy() {
        // Stop observing the camera opener
        CameraOpener.INSTANCE.getObservable().deleteObserver(this);
    }

    @Override
    public void onOrientationUpdate(@NonNull Orientation orientation) {
        // Orientation is frozen while recording or reviewing. The saved file's rotation hint and
        // the on-screen rotation both come from this field, so changing it mid-way would mismatch
        // them.
        if (!recordingInProgress && !recordingDone && this.orientation != orientation) {
            LOG.debug("Updating orientation from " + this.orientation.name()
                    + " to " + orientation.name());
            captureBar.rotateInterface(this.orientation.getViewRotationDegrees(),
                    orientation.getViewRotationDegrees());
            this.orientation = orientation;
        }
    }

    /**
     * Method to be called during the holding Activity's onPause() method.
     * Must be explicitly called by the corresponding Activity's onPause() method.
     */
    public void onPause() {
        orientationListener.disable();

        if (recordingInProgress) {
            // Stop recording
            LOG.debug("Interruption recording because recorder activity is being paused");
            Toast.makeText(videoRecorderActivity, R.string.videoRecordingStopped, Toast.LENGTH_SHORT).show();
            // Stopping here finalizes the file while the camera is still held. The camera is
            // released right after.
            stopRecording();
        }

        //Release the camera to allow other apps to use it
        CameraOpener.INSTANCE.release();
    }

    @Override
    public void onPlaybackPaused() {
        // Never hide controls automatically for pause
        gestureListener.setControlsHidden(false);
    }

    @Override
    public void onPlaybackResumed() {
        // Show controls, then hide them after a delay
        gestureListener.setControlsHidden(false);
        // Hides the controls after 3000 ms, that is 3 seconds.
        gestureListener.hideControls(3000);
    }

    /**
     * Method to be called during the holding Activity's onResume() method.
     * Must be explicitly called by the corresponding Activity's onResume() method.
     */
    public void onResume() {
        orientationListener.enable();

        // The spinner is only for the camera. During review no camera is needed, so it stays
        // hidden.
        if (CameraOpener.INSTANCE.getCamera(null) == null && !recordingDone) {
            setCameraProgressVisible(true);
        }
    }

    /**
     * Method to be called during the holding Activity's onSaveInstanceState() method.
     * Must be explicitly called by the corresponding Activity's onSaveInstanceState() method.
     *
     * @param outState bundle in which to place your saved state.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys must match those read in restoreInstanceState.
        outState.putString(STATE_ORIENTATION, orientation.name());
        outState.putBoolean(STATE_HAS_RECORDING, recordingDone);
        outState.putParcelable(STATE_CAPTURE, mediaCapture);
        outState.putInt(STATE_VIDEO_WIDTH, videoWidth);
        outState.putInt(STATE_VIDEO_HEIGHT, videoHeight);
    }

    /**
     * Method to be called during the holding Activity's onStart() method.
     * Must be explicitly called by the corresponding Activity's onStart() method.
     */
    public void onStart() {
        // onStop released the player, so review playback is rebuilt here. A failure only logs, and
        // the screen keeps showing the review state.
        if (recordingDone && this.videoPlayer == null) {
            try {
                setupMediaPlayer();
            } catch (IOException e) {
                LOG.warn("Unable to set up video player");
            }
        }
    }

    /**
     * Method to be called during the holding Activity's onStop() method.
     * Must be explicitly called by the corresponding Activity's onStop() method.
     */
    public void onStop() {
        resetMediaPlayer();

        if (videoRecorder != null) {
            // The recorder is created again on demand by startRecording.
            videoRecorder.release();
            videoRecorder = null;
        }
    }
}
