/*
 * Shared entry for screen orientation, the current user ID and the phone-binding and real-name
 * dialogs. The orientation stored by setScreenOrientation is applied only when
 * applyScreenOrientation runs, which ConnectSDK.initSDK does, so it must be set before init to
 * take effect.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tordaro.HbSdk;
import com.tordaro.sdk.dialog.AuthenticationDialog;
import com.tordaro.sdk.dialog.BindingPhoneDialog;

public class ControlCenter {
    private static ControlCenter instance;
    private int screenOrientation = HbApi.SCREEN_ORIENTATION_AUTO;

    public static synchronized ControlCenter getInstance() {
        if (instance == null) {
            instance = new ControlCenter();
        }
        return instance;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    //AUTO 不限制横竖屏
    public void applyScreenOrientation(Activity activity) {
        if (screenOrientation == HbApi.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (screenOrientation == HbApi.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public String getUserID() {
        // Returns an empty string rather than null when nobody is logged in, so UserCenterDialog
        // can concatenate it directly.
        return HbSdk.getInstance().getUser() == null ? "" : HbSdk.getInstance().getUser().getUserID();
    }

    public void bindPhone(Activity activity, BindingPhoneDialog.BindPhoneListener listener) {
        // Each call builds a new dialog; the tag only names it in the FragmentManager and does not
        // stop a second one from showing.
        BindingPhoneDialog dialog = new BindingPhoneDialog();
        dialog.setListener(listener);
        dialog.show(activity.getFragmentManager(), "bindingPhoneDialog");
    }

    public void authentication(Activity activity, AuthenticationDialog.AuthenticationListener listener) {
        AuthenticationDialog dialog = new AuthenticationDialog();
        dialog.setListener(listener);
        dialog.show(activity.getFragmentManager(), "authenticationDialog");
    }
}
