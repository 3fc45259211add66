/*
 * The check runs the download and parse on a new thread, records the check time only when the
 * document parses, and then posts the comparison and any dialog to the main looper. The dialog's
 * buttons report to the listener, and the choice to skip a version is kept in the same preferences
 * file as the check time.
 */
package com.eggheadgames.siren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for android-siren (com.eggheadgames, not served): the members the app calls. It
 * checks, at most once per check interval, the JSON document at the address it is given,
 * {"<package name>": {"minVersionName": "1.2.3"}} (or "minVersionCode": 7), and when the installed
 * version is older asks the user to update, with the alert type set for a major, minor or revision
 * update. The Java system property {@code siren.documentUrl}, when set, names the document's
 * address instead of the one given (no run or test reaches the vendor's host).
 */
public class Siren {
    private static final String PREFERENCES = "siren";
    private static final String LAST_CHECK_DATE = "lastCheckDate";
    private static final String SKIPPED_VERSION = "skippedVersion";
    private static Siren instance;

    private final Context context;
    private ISirenListener listener;
    private SirenAlertType majorUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType minorUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType revisionUpdateAlertType = SirenAlertType.OPTION;

    private Siren(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Siren getInstance(Context context) {
        if (instance == null) instance = new Siren(context);
        return instance;
    }

    public void setSirenListener(ISirenListener listener) {
        this.listener = listener;
    }

    public void setMajorUpdateAlertType(SirenAlertType type) {
        majorUpdateAlertType = type;
    }

    public void setMinorUpdateAlertType(SirenAlertType type) {
        minorUpdateAlertType = type;
    }

    public void setRevisionUpdateAlertType(SirenAlertType type) {
        revisionUpdateAlertType = type;
    }

    public void checkVersion(final Activity activity, SirenVersionCheckType checkType, final String url) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        long lastCheck = preferences.getLong(LAST_CHECK_DATE, 0);
        if (System.currentTimeMillis() - lastCheck < checkType.getValue() * 86_400_000L) return;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final JSONObject entry = new JSONObject(download(System.getProperty("siren.documentUrl", url))).optJSONObject(context.getPackageName());
                preferences.edit().putLong(LAST_CHECK_DATE, System.currentTimeMillis()).apply();
                if (entry != null) main.post(() -> handle(activity, entry));
            } catch (final Exception e) {
                main.post(() -> {
                    if (listener != null) listener.onError(e);
                });
            }
        }).start();
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    private void handle(Activity activity, JSONObject entry) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            if (listener != null) listener.onError(e);
            return;
        }
        SirenAlertType type;
        String version;
        if (entry.has("minVersionName")) {
            version = entry.optString("minVersionName");
            type = updateType(info.versionName == null ? "" : info.versionName, version);
        } else if (entry.has("minVersionCode")) {
            version = String.valueOf(entry.optInt("minVersionCode"));
            type = info.versionCode < entry.optInt("minVersionCode") ? revisionUpdateAlertType : null;
        } else {
            return;
        }
        if (type == null) return;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (type == SirenAlertType.SKIP && version.equals(preferences.getString(SKIPPED_VERSION, null))) return;
        String message = "A new version (" + version + ") is available. Please update now.";
        if (type == SirenAlertType.NONE) {
            if (listener != null) listener.onDetectNewVersionWithoutAlert(message);
            return;
        }
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message)
                .setCancelable(type != SirenAlertType.FORCE)
                .setPositiveButton("Update", (dialog, which) -> {
                    if (listener != null) listener.onLaunchGooglePlay();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        if (listener != null) listener.onError(e);
                    }
                });
        if (type != SirenAlertType.FORCE) {
            builder.setNegativeButton("Next time", (dialog, which) -> {
                if (listener != null) listener.onCancel();
            });
        }
        if (type == SirenAlertType.SKIP) {
            builder.setNeutralButton("Skip this version", (dialog, which) -> {
                preferences.edit().putString(SKIPPED_VERSION, version).apply();
                if (listener != null) listener.onSkipVersion();
            });
        }
        builder.show();
        if (listener != null) listener.onShowUpdateDialog();
    }

    /** The alert type for the first part of the installed version that is older, or null. */
    private SirenAlertType updateType(String installed, String minimum) {
        String[] have = installed.split("\\.");
        String[] want = minimum.split("\\.");
        for (int i = 0; i < want.length; i++) {
            int a = i < have.length ? number(have[i]) : 0;
            int b = number(want[i]);
            if (a > b) return null;
            if (a < b) return i == 0 ? majorUpdateAlertType : i == 1 ? minorUpdateAlertType : revisionUpdateAlertType;
        }
        return null;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
