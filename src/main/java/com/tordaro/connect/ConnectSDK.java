/*
 * Facade behind the host calls. initSDK stores the Activity in BaseInfo.gContext and the listener
 * in HbSdk, then reports success at once; every later result goes through that stored listener, so
 * initSDK must come first. Logout clears the session locally with no request. Pay and role
 * reporting are form POSTs through HttpUtils whose replies arrive on the main thread.
 */
package com.tordaro.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.littlegame.LittleGame;
import com.tordaro.sdk.ControlCenter;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.JsonUtils;
import com.tordaro.sdk.widget.LoadingDialog;

//HbApi 的实现；官方渠道（渠道号 1）的生命周期不转发给任何渠道
public class ConnectSDK {
    private static ConnectSDK instance;

    public static synchronized ConnectSDK getInstance() {
        if (instance == null) {
            instance = new ConnectSDK();
        }
        return instance;
    }

    /**
     * equals is called on the literal, so a null channel gives false instead of throwing.
     */
    public static boolean isOfficial() {
        return "1".equals(HbApi.getChannel());
    }

    /**
     * Reads the listener on every call rather than caching it, so a later HbSdk.init with a new
     * listener takes effect.
     */
    private SDKCallBack callBack() {
        return HbSdk.getInstance().getCallBack();
    }

    public void initSDK(Activity activity, Bundle bundle, SDKCallBack listener) {
        // Set before anything else, because FloatView casts this Context to an Activity and
        // CallBackAdapter shows its toasts with it.
        BaseInfo.gContext = activity;
        HbSdk.getInstance().init(activity, listener);
        ControlCenter.getInstance().applyScreenOrientation(activity);
        // Reports 1 synchronously, before initSDK returns, with no server round trip.
        listener.onInitResult(1);
    }

    public void sdkLogin(Activity activity) {
        LittleGame.getDefault().autoRegister(activity);
    }

    public void autoRegister(Activity activity) {
        LittleGame.getDefault().autoRegister(activity);
    }

    public void sdkLogout(Activity activity) {
        // Clearing gSessionObj makes HttpUtils.build stop adding uid and sessionId to later
        // requests.
        BaseInfo.gSessionObj = null;
        HbSdk.getInstance().setUser(null);
        FloatView.getInstance().hideFloatView();
        callBack().onLogoutResult(1);
    }

    public void sdkExit(final Activity activity) {
        // Only the positive button finishes the Activity, reporting true before finish; the
        // negative button reports false and leaves it running, and dismissing with the back key
        // reports nothing.
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    callBack().onExitResult(true);
                    activity.finish();
                })
                .setNegativeButton("取消", (dialog, which) -> callBack().onExitResult(false)).show();
    }

    //角色数据上报
    public void reportBe(UserExtraData extraData) {
        // There is no progress dialog and no error override, so a failed report shows only
        // CallBackAdapter's toast.
        HttpUtils.getInstance().postBASE_URL().addDo("role_report")
                .addParams("data", JsonUtils.toJson(extraData)).build()
                .execute(new CallBackAdapter<Object>(Object.class) {
                    @Override
                    protected void onNext(Object o) {
                        Log.i("role_report accepted");
                    }
                });
    }

    public void sdkPay(Activity activity, PayParams params) {
        HttpUtils.getInstance().postBASE_URL().addDo("pay")
                .addParams("data", JsonUtils.toJson(params))
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<Object>(Object.class) {
                    @Override
                    protected void onNext(Object o) {
                        // Dismisses the loading dialog itself, because the base class does so only
                        // on the error path.
                        LoadingDialog.cancelDialogForLoading();
                        callBack().onPayResult(10);
                    }

                    @Override
                    protected void onErrorAfterToast(int ret, String msg, String requestId) {
                        // super dismisses the loading dialog before 11 is reported; a network
                        // failure (null body) also lands here, with ret -1.
                        super.onErrorAfterToast(ret, msg, requestId);
                        callBack().onPayResult(11);
                    }
                });
    }

    public void extraChanged(int code, String msg, Bundle bundle) {
        callBack().onExtension(new ExtensionBean(code, msg, bundle));
    }

    //----------------------------------Activity生命周期--------------------------------------------
    public void onStart(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onNewIntent(Intent intent) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {
        LoadingDialog.cancelDialogForLoading();
        FloatView.getInstance().hideFloatView();
    }

    public void onRestart(Activity activity) {}

    public void onConfigurationChanged(Configuration configuration) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {}

    public void onWindowFocusChanged(boolean hasFocus) {}
}
