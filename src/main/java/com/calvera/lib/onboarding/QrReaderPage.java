/*
 * Onboarding page where the QR code content is typed or pasted into a text field instead of
 * scanned. The submit button hands that text and the checkApp flag to a QrCodeResultHandler, which
 * reports to the wizard activity. checkApp comes from the factory arguments, or from saved state
 * after recreation, and is saved again in onSaveInstanceState.
 */
package com.calvera.lib.onboarding;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

public class QrReaderPage extends LoginWizardPage
{
	
	private Boolean checkApp = true;
	
	public static QrReaderPage newInstance(Boolean checkApp)
	{
		Bundle args = new Bundle();
		QrReaderPage pager = new QrReaderPage();
		args.putBoolean("CheckApp", checkApp);
		pager.setArguments(args);
		return pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getLoginWizardActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Saved state wins over the original arguments; a missing key in either falls back to
		// true.
		if (savedInstanceState != null)
			checkApp = Boolean.valueOf(savedInstanceState.getBoolean("CheckApp", true));
		else {
			Bundle args = getArguments();
			if (args != null)
				checkApp = Boolean.valueOf(args.getBoolean("CheckApp", true));
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(R.layout.onboarding_page_qrreader, container, false);
		// the button
		final Button useQrCodeButton = rootView.findViewById(R.id.qr_code_content_submit_btn);
		// the edittext
		final EditText qrCodeEditText = rootView.findViewById(R.id.qr_code_content);

		// No dismiss listener, so closing the invalid-code error dialog triggers nothing here.
		final QrCodeResultHandler qrCodeResultHandler = new QrCodeResultHandler(getLoginWizardActivity(), null);
		// set button click listener
		useQrCodeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click submits the current text; the handler ignores a click that arrives
				// while it is still busy with an earlier result.
				qrCodeResultHandler.onQrCodeResult(qrCodeEditText.getText().toString(), checkApp);
			}
		});

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{

		outState.putBoolean("CheckApp", checkApp);
		super.onSaveInstanceState(outState);
	}
}
