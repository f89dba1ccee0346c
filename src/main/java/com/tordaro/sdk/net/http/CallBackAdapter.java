/*
 * Decodes each reply body twice, once into Head for ret, msg and requestId and once into the
 * caller's type. It routes to onNext when ret is 1; otherwise it calls onErrorJavaBean, toasts
 * msg, then calls onErrorAfterToast.
 */
package com.tordaro.sdk.net.http;

import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.JsonUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.widget.LoadingDialog;

//服务器应答回调，在主线程执行；ret 为 1 表示成功
public abstract class CallBackAdapter<T> {
    private final Class<T> clazz;

    public CallBackAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected abstract void onNext(T t);

    protected void onErrorJavaBean(T t) {
    }

    protected void onErrorAfterToast(int ret, String msg, String requestId) {
        LoadingDialog.cancelDialogForLoading();
    }

    //body 为 null 表示网络请求失败
    public void onResponse(String body) {
        // With a null body the Head defaults apply, so ret is -1 and the failure path toasts the
        // default message.
        Head head = body == null ? new Head() : JsonUtils.fromJson(body, Head.class);
        T t = body == null ? null : JsonUtils.fromJson(body, clazz);
        if (head.ret == 1) {
            onNext(t);
            return;
        }
        // Subclasses that override onErrorAfterToast must call super to keep the loading dialog
        // dismissed, as ConnectSDK.sdkPay does.
        onErrorJavaBean(t);
        ToastUtils.toastShow(BaseInfo.gContext, head.msg);
        onErrorAfterToast(head.ret, head.msg, head.requestId);
    }

    private static class Head {
        int ret = -1;
        String msg = "网络错误";
        String requestId = "";
    }
}
