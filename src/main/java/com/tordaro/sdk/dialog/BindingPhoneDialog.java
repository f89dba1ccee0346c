/*
 * Dialog fragment with one phone-type field; on confirm the trimmed number is posted as
 * do=bind_phone behind a progress dialog, and onBindSuccess receives the same number only when the
 * server returns ret 1.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.widget.LoadingDialog;

//绑定手机
public class BindingPhoneDialog extends DialogFragment {
    private BindPhoneListener listener;

    public interface BindPhoneListener {
        void onBindSuccess(String phone);
    }

    public void setListener(BindPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final EditText phoneEdit = new EditText(activity);
        phoneEdit.setHint("请输入手机号");
        // TYPE_CLASS_PHONE only picks the phone keypad and checks no format, so any non-empty text
        // is sent.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        return new AlertDialog.Builder(activity).setTitle("绑定手机").setView(phoneEdit)
                .setPositiveButton("确定", (dialog, which) -> bind(activity, phoneEdit.getText().toString().trim()))
                .setNegativeButton("取消", null).create();
    }

    private void bind(Activity activity, final String phone) {
        // Empty or whitespace-only input stops here with a toast and no request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(activity, "手机号不能为空");
            return;
        }
        HttpUtils.getInstance().postBASE_URL().addDo("bind_phone").addParams("phone", phone)
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<Object>(Object.class) {
                    @Override
                    protected void onNext(Object o) {
                        LoadingDialog.cancelDialogForLoading();
                        // Called without a null check, so set the listener through
                        // ControlCenter.bindPhone or setListener before the dialog shows.
                        listener.onBindSuccess(phone);
                    }
                });
    }
}
