/*
 * Keeps at most one static progress dialog: showing a new one first dismisses the old, and cancel
 * does nothing when none is shown. The dialog is indeterminate and cannot be cancelled by the
 * user.
 */
package com.tordaro.sdk.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog sDialog;

    public static void showDialogForLoading(Activity activity, String msg) {
        cancelDialogForLoading();
        sDialog = ProgressDialog.show(activity, null, msg, true, false);
    }

    public static void cancelDialogForLoading() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
