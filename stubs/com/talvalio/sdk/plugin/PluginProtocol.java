package com.talvalio.sdk.plugin;

import android.content.Context;

import com.talvalio.sdk.callback.ExitListener;
import com.talvalio.sdk.callback.RealNameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregator SDK that loads channel plug-ins: the calls it makes on a plug-in.
 */
public interface PluginProtocol {

    void initApplication(Context context);
    void initActivity(Context context);
    void splashAction(Context context);
    void login(Context context);
    void logout();
    void accountSwitch(Context context);
    boolean isLogined();
    JSONObject getLoginData();
    HashMap<String, Object> getLoginExt();
    HashMap<String, Object> getLoginResult();
    void pay(JSONObject msg) throws JSONException;
    JSONObject getPayData();
    HashMap<String, Object> getPayExt();
    HashMap<String, Object> geyPayResult();
    void uploadRole(Map msg);
    void verifyRealName(RealNameCallBack realNameCallBack);
    void onExit(ExitListener exitListener);
    void onDestory(Context context);
}
