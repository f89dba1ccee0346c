/*
 * Public entry point a game calls for login, logout, exit, payment, data reporting, the user
 * center and float-ball control. Most methods forward straight to ConnectSDK, and some go to
 * ControlCenter, HbSdk or FloatView instead. A single instance is created on first use and holds
 * no state of its own; shared values such as the channel id and the float-view flag live in static
 * BaseInfo fields. The Activity lifecycle methods are to be called from the matching callbacks of
 * the host activity, so the channel layer and the float view follow its state.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.connect.ConnectSDK;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.plugin.UserPlugin;
import com.tordaro.sdk.dialog.AuthenticationDialog;
import com.tordaro.sdk.dialog.BindingPhoneDialog;
import com.tordaro.sdk.dialog.UserCenterDialog;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.ToastUtils;

public class HbApi {

    /**
     * These values are accepted by setScreenOrientation, which passes them to ControlCenter
     * unchanged.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0; //竖屏
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;//横屏
    public static final int SCREEN_ORIENTATION_AUTO = 2;//横竖都可以

    private HbApi() {
    }
    private static HbApi mInstance = null;

    /**
     * Creates the one instance on first use; the constructor is private, so every caller goes
     * through here.
     */
    public static HbApi getInstance() {
        if (mInstance == null) {
            mInstance = new HbApi();
        }
        return mInstance;
    }

    //渠道初始化接口
    public void initSDK(final Activity activity, Bundle bundle,
                        final SDKCallBack listener) {
        ConnectSDK.getInstance().initSDK(activity, bundle, listener);
    }

    //账号登录
    public void login(Activity activity) {
        // The request is dropped with no message when the activity is null or the network check
        // fails.
        if (activity != null && CommonUtils.isNetWorkAvailable(activity)) {
            ConnectSDK.getInstance().sdkLogin(activity);
        }
    }

    //注销
    public void logout(Activity activity) {
        ConnectSDK.getInstance().sdkLogout(activity);
    }

    //退出游戏
    public void exit(Activity activity) {
        ConnectSDK.getInstance().sdkExit(activity);
    }

    //渠道SDK上报数据接口
    public void submitExtendData(Activity activity, UserExtraData extraData) {
        // Non-official channels hand the data to UserPlugin first, before the datatype check below
        // and whatever its result.
        if (!ConnectSDK.isOfficial()) {
            UserPlugin.getInstance().submitExtraData(extraData);
        }
        // Only datatypes 1 through 6 inclusive are reported to both the channel and the SDK log.
        // For example, type 7 or type 0 only shows a toast, although a non-official channel has
        // already received that data above.
        if (extraData.getDataType() >= 1 && extraData.getDataType() <= 6) {
            //CP上报
            reportBe(extraData);
            //SDK上报
            LogReportUtils.getDefault().submitExtendData(activity, extraData);
        } else {
            ToastUtils.toastShow(activity, "error datatype:" + extraData.getDataType() + "!上报数据datatype不能大于5也不能小于0");
        }
    }

    //CP上报
    private void reportBe(UserExtraData extraData) {
        ConnectSDK.getInstance().reportBe(extraData);
    }

    //支付接口
    public void pay(Activity activity, PayParams params) {
        ConnectSDK.getInstance().sdkPay(activity, params);
    }


    /**
     * 设置需要竖屏或者横屏
     *
     * @param orientation 需使用HbApi.SCREEN_ORIENTATION_AUTO
     *                    （横竖屏不限制，竖屏固定显示），HbApi.SCREEN_ORIENTATION_LANDSCAPE
     *                    （横屏固定显示），HbApi.SCREEN_ORIENTATION_PORTRAIT（竖屏固定显示）
     */
    public void setScreenOrientation(int orientation) {
        ControlCenter.getInstance().setScreenOrientation(orientation);
    }

    //用户中心 Cp
    public void accountCenter(Activity activity) {
        Log.i("unity accountCenter");
        // The user center opens only for a user with both a user id and a session id; a missing
        // user, or either field empty, starts login instead.
        if(HbSdk.getInstance().getUser()==null){
            HbApi.getInstance().login(activity);
        }else{
            if (TextUtils.isEmpty(HbSdk.getInstance().getUser().getUserID())
                    || TextUtils.isEmpty(HbSdk.getInstance().getUser().getSessionId())) {
                HbApi.getInstance().login(activity);
            } else {
                UserCenterDialog userCenterDialog = new UserCenterDialog();
                userCenterDialog.show(activity.getFragmentManager(), "userCenterDialog");
            }
        }
    }

    //获取uid
    public String getUid() {
        return ControlCenter.getInstance().getUserID();
    }

    //----------------------------------Activity生命周期--------------------------------------------
    public void onLauncherCreate(Activity activity) {
        // The launcher hooks go to HbSdk, while the other lifecycle hooks below go to ConnectSDK.
        Log.e("onLauncherCreate");
        HbSdk.getInstance().onLauncherCreate(activity);
    }

    public void onLauncherNewIntent(Intent intent) {
        Log.e("onLauncherNewIntent");
        HbSdk.getInstance().onLauncherNewIntent(intent);
    }

    public void onLauncherResume(Activity activity) {
        HbSdk.getInstance().onLauncherResume(activity);
    }

    public void onStart(Activity activity) {
        ConnectSDK.getInstance().onStart(activity);
    }

    public void onPause(Activity activity) {
        // The float view is dismissed before the channel SDK sees the pause.
        FloatView.getInstance().onDismiss();
        ConnectSDK.getInstance().onPause(activity);//渠道生命周期
    }

    public void onResume(Activity activity) {
        // The float view is restored only when HbSdk holds a user; the channel SDK is resumed in
        // either case.
        if (HbSdk.getInstance().getUser() != null) {
            FloatView.getInstance().onResume();
        }
        ConnectSDK.getInstance().onResume(activity);//渠道生命周期
    }

    public void onNewIntent(Intent intent) {
        ConnectSDK.getInstance().onNewIntent(intent);
    }

    public void onStop(Activity activity) {
        ConnectSDK.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        ConnectSDK.getInstance().onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        ConnectSDK.getInstance().onRestart(activity);
    }

    public void onConfigurationChanged(Configuration configuration) {
        ConnectSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void onSaveInstanceState(Bundle outState) {
        ConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!TextUtils.isEmpty(BaseInfo.gQQAppId) &&
                !TextUtils.isEmpty(BaseInfo.gWXAppId)) {
            if (CommonUtils.getBooleanFromMetaData(BaseInfo.gContext, "TORDARO_ISTENCENT")) {
            }
        }
        // Every result reaches ConnectSDK, whatever the checks above find.
        ConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);

    }


    public void onRequestPermissionsResult(int resultCode, String per[], int[] result) {
        ConnectSDK.getInstance().onRequestPermissionsResult(resultCode, per, result);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ConnectSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void extraChanged(int code, String msg, Bundle bundle) {
        ConnectSDK.getInstance().extraChanged(code, msg, bundle);
    }

    /**
     * 自动注册，用于快速登录
     */
    public void autoRegister(final Activity activity) {
        ConnectSDK.getInstance().autoRegister(activity);
    }


    public void bindPhone(final Activity activity, BindingPhoneDialog.BindPhoneListener listener) {
        ControlCenter.getInstance().bindPhone(activity, listener);
    }


    public void authentication(final Activity activity, AuthenticationDialog.AuthenticationListener listener) {
        ControlCenter.getInstance().authentication(activity, listener);
    }


    public static String getChannel() {
        // The channel id is read once from the TORDARO_CHANNELID meta-data and cached in BaseInfo,
        // so later calls skip the read. A value of 0 becomes 1, so meta-data 0 yields "1" and 25
        // yields "25".
        if (BaseInfo.gChannelId == null) {
            int tordaro_id = CommonUtils.getIntFromMetaData(HbSdk.getInstance().getApplication(), "TORDARO_CHANNELID");
            if (tordaro_id == 0) {
                tordaro_id = 1;
            }
            BaseInfo.gChannelId = String.valueOf(tordaro_id);
        }
        return BaseInfo.gChannelId;
    }

    //显示隐藏悬浮球
    public void setFloatViewVisible(boolean visible) {
        // Only the flag changes here; this call neither shows nor hides the float view, unlike
        // showFloatView and hideFloatView below, which set the flag and act on the view.
        BaseInfo.isShowFloatView = visible;
    }

    public void showFloatView(){
        BaseInfo.isShowFloatView = true;
        FloatView.getInstance().showFloatView();
    }


    public void hideFloatView(){
        BaseInfo.isShowFloatView = false;
        FloatView.getInstance().hideFloatView();
    }
}
