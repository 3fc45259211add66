/*
 * Shows an alert dialog with a title and message, and lets a caller react when the user cancels
 * it. The listener has to be set before show, because show copies it into the cancel callback of
 * the dialog it builds. dismiss closes the most recently shown dialog and does nothing if show has
 * never run.
 */
package com.calvera.lib.onboarding;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DisplayDialog {

    private AlertDialog dialog;
    private OnDismissListener onDismissListener;

    public void dismiss() {
        if (dialog != null) { dialog.dismiss(); }
    }

    public DisplayDialog setOnDismissListener(final OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show(final String title, final String message, final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Onboarding_Dialog_Base)
            .setTitle(title)
            .setMessage(message);

        // Only a cancel, such as Back or a tap outside, reaches the listener. Calling dismiss()
        // does not, because no dismiss listener is attached.
        final OnDismissListener listener = onDismissListener;
        if (listener != null) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(final DialogInterface dialog) { listener.onDismiss(); }
            });
        }

        // Each call replaces the stored dialog, so dismiss() only acts on the newest one.
        dialog = builder.create();
        dialog.show();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
