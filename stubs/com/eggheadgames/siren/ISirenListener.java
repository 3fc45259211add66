package com.eggheadgames.siren;

/** Stand-in for android-siren's listener (the library is not served); see Siren. */
public interface ISirenListener {
    void onShowUpdateDialog();

    void onLaunchGooglePlay();

    void onSkipVersion();

    void onCancel();

    void onDetectNewVersionWithoutAlert(String message);

    void onError(Exception e);
}
