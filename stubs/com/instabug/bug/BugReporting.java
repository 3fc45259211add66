package com.instabug.bug;

import android.util.Log;

import com.instabug.library.Instabug;

/**
 * Stand-in for the bug-reporting SDK's BugReporting (the hosted reporting service can't be had
 * here): show() writes the report request, with the user attributes set through Instabug, to the
 * log instead of opening the SDK's report screen.
 */
public final class BugReporting {
    private BugReporting() {
    }

    public static void show(int type, int... options) {
        if (!Instabug.isBuilt()) return;
        Log.i("BugReporting", "report of type " + type + " for " + Instabug.getAllUserAttributes());
    }
}
