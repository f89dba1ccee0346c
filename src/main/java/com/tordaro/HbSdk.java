/*
 * Holds process-wide SDK state: the Application and host callback captured by init, and the
 * current SDKUser. loginResult turns a LoginReturn into an SDKUser and hands it to the stored
 * callback, so init must run before any login result arrives.
 */
package com.tordaro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.SDKUser;

public class HbSdk {
    private static HbSdk instance;
    private Application application;
    private SDKCallBack callBack;
    private SDKUser user;

    public static synchronized HbSdk getInstance() {
        if (instance == null) {
            instance = new HbSdk();
        }
        return instance;
    }

    public void init(Activity activity, SDKCallBack callBack) {
        this.application = activity.getApplication();
        this.callBack = callBack;
    }

    public Application getApplication() { return application; }
    public SDKCallBack getCallBack() { return callBack; }
    public SDKUser getUser() { return user; }
    public void setUser(SDKUser user) { this.user = user; }

    //登录成功
    public void loginResult(LoginReturn loginReturn) {
        // LoginReturn.getUid becomes SDKUser.userID; note the constructor order is user ID, then
        // sessionId, then token.
        user = new SDKUser(loginReturn.getUid(), loginReturn.getSessionId(), loginReturn.getToken());
        callBack.onLoginResult(user);
    }

    //启动页钩子，官方渠道无需处理
    public void onLauncherCreate(Activity activity) {
    }

    public void onLauncherNewIntent(Intent intent) {
    }

    public void onLauncherResume(Activity activity) {
    }
}
