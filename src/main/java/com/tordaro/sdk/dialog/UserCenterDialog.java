/*
 * Shows the current account ID from ControlCenter, read once at creation; the ID is blank when
 * nobody is logged in and does not update while the dialog is open.
 */
package com.tordaro.sdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.tordaro.sdk.ControlCenter;

//用户中心
public class UserCenterDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("用户中心")
                .setMessage("账号ID：" + ControlCenter.getInstance().getUserID())
                .setPositiveButton("确定", null).create();
    }
}
