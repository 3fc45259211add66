/*
 * Onboarding page that shows the camera preview, scans it for QR codes through QrCodeScanner and
 * hands each result to a QrCodeResultHandler. The camera is shared through CameraOpener: onResume
 * registers the view listener and requests it, onCameraOpen updates the progress UI and starts
 * scanning, and onPause unregisters and releases it. The scanning flag tracks whether the scanner
 * is attached as preview callback; a scan pauses it, and it resumes when the page reappears or the
 * invalid-code dialog is dismissed. Flash, scanning and checkApp survive recreation through saved
 * state.
 */
package com.calvera.lib.onboarding;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvera.lib.media.camera.CameraOpener;
import com.calvera.lib.media.camera.CameraViewListener;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QrScannerPage extends LoginWizardPage implements QrCodeScanner.OnQrCodeScanListener, CameraOpener.OnCameraOpenListener
{

	private static final Logger LOG = LoggerFactory.getLogger("QrReaderPage");

	private static final String FLASH_ENABLED = "flash";
	private static final String SCANNING = "scanning";

	private boolean flashEnabled = false;
	/**
	 * True by default so a fresh page starts scanning; false after a code was scanned and before
	 * scanning resumes.
	 */
	private boolean scanning = true;
	private Boolean checkApp = true;

	private TextureView cameraView;
	private ImageButton flashButton;
	private View progressIndicator;
	private TextView progressLabel;

	private CameraViewListener cameraViewListener;
	private QrCodeResultHandler handler;
	private QrCodeScanner scanner;

	public static QrScannerPage newInstance(Boolean checkApp)
	{
		Bundle args = new Bundle();
		QrScannerPage pager = new QrScannerPage();
		args.putBoolean("CheckApp", checkApp);
		pager.setArguments(args);
		return pager;
	}

	/**
	 * Resumes the QR Code scan
	 *
	 * @param camera The camera associated with the scan
	 */
	private void resumeScan(@Nullable Camera camera)
	{
		// Without a camera nothing changes, including the scanning flag.
		if (camera == null) return;
		scanning = true;
		cameraViewListener.setCameraPreviewCallback(scanner);
		cameraViewListener.setEnabled(true);
		cameraViewListener.onCameraOpen(camera);
	}

	@Override
	public void onAppear()
	{
		super.onAppear();
		resumeScan();
	}

	@Override
	public void onCameraOpen(@Nullable Camera camera)
	{
		if (camera == null)
		{
			// INVISIBLE keeps the spinner's space in the layout while the label shows the
			// cannot-open-camera message; on success both are removed with GONE.
			progressIndicator.setVisibility(View.INVISIBLE);
			progressLabel.setText(R.string.errorCannotOpenCamera);
		}
		else
		{
			progressIndicator.setVisibility(View.GONE);
			progressLabel.setVisibility(View.GONE);
			List<String> flashModes = camera.getParameters().getSupportedFlashModes();
			// The flash button is only made visible when the camera offers torch mode;
			// getSupportedFlashModes returns null when flash settings are unsupported.
			if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
			{
				flashButton.setVisibility(View.VISIBLE);
			}
			resumeScan(camera);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		scanner = new QrCodeScanner();
		scanner.setListener(this);
		// After the invalid-code dialog closes, scanning restarts with whatever camera
		// CameraOpener currently gives this page.
		handler = new QrCodeResultHandler(getLoginWizardActivity(), new DisplayDialog.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				resumeScan();
			}
		});
		CameraOpener.INSTANCE.getObservable().addObserver(this);
		if (savedInstanceState != null)
		{
			flashEnabled = savedInstanceState.getBoolean(FLASH_ENABLED);
			scanning = savedInstanceState.getBoolean(SCANNING);
			checkApp = Boolean.valueOf(savedInstanceState.getBoolean("CheckApp", true));
		}
		else
		{
			// Unlike the saved-state branch, missing arguments give false here; arguments present
			// without the key give true.
			checkApp = Boolean.valueOf(getArguments() != null && getArguments().getBoolean("CheckApp", true));
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View onboardingPageQrscanner = inflater.inflate(R.layout.onboarding_page_qrscanner, container, false);
		// getting UI components
		cameraView = (TextureView) onboardingPageQrscanner.findViewById(R.id.scanner_view);
		flashButton = (ImageButton) onboardingPageQrscanner.findViewById(R.id.flash_on_off);
		progressIndicator = onboardingPageQrscanner.findViewById(R.id.camera_progress);
		progressLabel = (TextView) onboardingPageQrscanner.findViewById(R.id.camera_text);
		// setting the quarter drawable
		flashButton.setBackground(new QuarterCircleDrawable());

		progressIndicator.setVisibility(View.VISIBLE);
		progressLabel.setText(null);

		cameraViewListener = new CameraViewListener(cameraView);
		cameraViewListener.startPreview();
		// After recreation with a paused scan, the callback stays detached until resumeScan runs.
		if (scanning)
			cameraViewListener.setCameraPreviewCallback(scanner);

		flashButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag flips before the camera check, so with no camera the state changes but
				// neither the icon nor the camera does.
				flashEnabled = !(flashEnabled);


				Camera camera = CameraOpener.INSTANCE.getCamera(QrScannerPage.this);
				if (camera != null)
				{
					String flashMode;
					if (flashEnabled)
						flashMode = Camera.Parameters.FLASH_MODE_TORCH;
					else
						flashMode = Camera.Parameters.FLASH_MODE_OFF;
					Camera.Parameters camParameters = camera.getParameters();
					camParameters.setFlashMode(flashMode);
					camera.setParameters(camParameters);

					int flashResource = flashEnabled ? R.drawable.media_ic_flash_on_white_24dp : R.drawable.media_ic_flash_off_white_24dp;
					flashButton.setImageResource(flashResource);
				}
			}
		});

		return onboardingPageQrscanner;
	}

	@Override
	public void onDisappear()
	{
		super.onDisappear();
		pauseScan();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// clean up
		CameraOpener opener = CameraOpener.INSTANCE;
		// Unregisters the page and the view listener, then releases the shared camera; onResume
		// registers the view listener again and requests the camera anew.
		opener.getObservable().deleteObserver(this);
		opener.getObservable().deleteObserver(cameraViewListener);
		opener.release();
	}

	@Override
	public void onQrCodeScan(String result)
	{
		// Pausing first detaches the preview callback so later frames do not deliver the same code
		// again while the result is handled; after a valid code the scan stays paused.
		pauseScan();
		handler.onQrCodeResult(result, checkApp);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		CameraOpener opener = CameraOpener.INSTANCE;
		opener.getObservable().addObserver(cameraViewListener);
		opener.getCamera(this);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		outState.putBoolean(FLASH_ENABLED, flashEnabled);
		outState.putBoolean(SCANNING, scanning);
		outState.putBoolean("CheckApp", checkApp);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Pauses the QR Code scan
	 */
	public void pauseScan()
	{
		// The flag drops even without a camera, while the callback is only detached when a camera
		// is available.
		scanning = false;
		Camera camera = CameraOpener.INSTANCE.getCamera(this);
		if (camera != null)
		{
			cameraViewListener.setCameraPreviewCallback(null);
			cameraViewListener.setEnabled(false);
		}
	}

	public void resumeScan()
	{
		// Used by onAppear and the dialog dismiss listener; a null camera makes it a no-op.
		resumeScan(CameraOpener.INSTANCE.getCamera(this));
	}
}
