/*
 * Dialog fragment that collects a real name and an ID card number, trims both, and on confirm
 * posts them as do=authentication behind a progress dialog. The listener is called only when the
 * server answers ret 1; on failure CallBackAdapter toasts the server message and dismisses the
 * progress dialog, and the listener hears nothing.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.widget.LoadingDialog;

//实名认证
public class AuthenticationDialog extends DialogFragment {
    private AuthenticationListener listener;

    public interface AuthenticationListener {
        void onAuthenticationSuccess(String realName, String idCard);
    }

    public void setListener(AuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // The fields are built in code and held only by the lambda's captures, so the positive
        // button reads their text at click time.
        final EditText nameEdit = new EditText(activity);
        nameEdit.setHint("请输入真实姓名");
        final EditText idCardEdit = new EditText(activity);
        idCardEdit.setHint("请输入身份证号");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameEdit);
        layout.addView(idCardEdit);
        // The AlertDialog closes on either button before the request finishes; only the progress
        // dialog stays visible while waiting.
        return new AlertDialog.Builder(activity).setTitle("实名认证").setView(layout)
                .setPositiveButton("确定", (dialog, which) -> authenticate(activity,
                        nameEdit.getText().toString().trim(), idCardEdit.getText().toString().trim()))
                .setNegativeButton("取消", null).create();
    }

    private void authenticate(Activity activity, final String realName, final String idCard) {
        // Input that is empty after trimming is rejected locally with a toast, so a name made of
        // spaces never reaches the server.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            ToastUtils.toastShow(activity, "姓名和身份证号不能为空");
            return;
        }
        HttpUtils.getInstance().postBASE_URL().addDo("authentication")
                .addParams("real_name", realName).addParams("id_card", idCard)
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<Object>(Object.class) {
                    @Override
                    protected void onNext(Object o) {
                        LoadingDialog.cancelDialogForLoading();
                        // The listener is called without a null check, so it must be set before
                        // the reply arrives.
                        listener.onAuthenticationSuccess(realName, idCard);
                    }
                });
    }
}
