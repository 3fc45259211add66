package com.instabug.library;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the bug-reporting SDK's entry point (the hosted reporting service can't be had
 * here). It keeps the user attributes that the app sets, so that a report made through
 * com.instabug.bug.BugReporting carries them, and forgets them on logout. Only the members the app
 * calls.
 */
public final class Instabug {
    private static final String TAG = "Instabug";
    private static final Map<String, String> userAttributes = new LinkedHashMap<>();
    private static boolean built;

    private Instabug() {
    }

    public static synchronized void setUserAttribute(String key, String value) {
        userAttributes.put(key, value);
    }

    public static synchronized void clearAllUserAttributes() {
        userAttributes.clear();
    }

    public static synchronized void logoutUser() {
        userAttributes.clear();
        Log.d(TAG, "user logged out");
    }

    /** The attributes a report carries (read by BugReporting). */
    public static synchronized Map<String, String> getAllUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    public static synchronized boolean isBuilt() {
        return built;
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application, String token) {
            this.application = application;
        }

        public void build() {
            synchronized (Instabug.class) {
                built = application != null;
            }
        }
    }
}
