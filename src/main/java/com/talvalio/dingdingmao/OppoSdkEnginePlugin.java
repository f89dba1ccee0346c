/*
 * Adapts the HbApi channel SDK to the PluginProtocol interface. initActivity stores the activity
 * in a static field and registers one SDK callback, and login, logout, exit, pay and role
 * reporting all pass that activity, so initActivity has to run first. The callback writes login
 * state, token and user id into fields that isLogined and getLoginData read. It forwards login,
 * logout and payment outcomes to ChannelSdkManager or ChannelListenerContainer. onExit stores a
 * listener that the same callback later calls with the exit result.
 */
package com.talvalio.dingdingmao;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.model.SDKUser;
import com.talvalio.sdk.callback.ExitListener;
import com.talvalio.sdk.callback.RealNameCallBack;
import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.plugin.PluginProtocol;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoSdkEnginePlugin implements PluginProtocol {
    private static String TAG = "OppoSdkEnginePlugin";
    /**
     * Static, so it is shared by every instance and holds the last activity passed to
     * initActivity.
     */
    private static Activity sActivity;
    /**
     * Set true by the SDK login callback and false by its logout callback; false until the first
     * login arrives.
     */
    private boolean isLogined;
    /**
     * Token and the user id below come from the latest SDK login result and are null before one
     * arrives.
     */
    private String token;
    private String uid;
    /**
     * Replaced on each onExit call; the SDK exit callback reports to whichever listener was stored
     * last and reports nothing when none was stored.
     */
    private ExitListener exitListener;

    private OppoSdkUserInfoBean oppoSdkUserInfoBean;


    /**
     * Role details copied from the latest uploadRole call; they persist between calls.
     */
    private String gameRoleName;
    private String gameRoleId;
    private String gameRoleGrade;
    private String roleServiceID;
    private String roleServiceName;
    private String level;


    @Override
    public void accountSwitch(Context context) {

    }


    @Override
    public JSONObject getLoginData() {
        // With Android's org.json, putting a null value removes the key, so before any login the
        // object comes back empty instead of holding null entries.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            Log.e("opposdkmem_id", "uid" + uid);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // A new map is built on every call, so a caller changing it does not affect later results.
        mHashMap.put("channel_sdk_version", "1.0.0");
        return mHashMap;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }


    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("channel_sdk_version", "1.0.0");
        return mHashMap;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public void initActivity(Context context) {
        // The cast throws ClassCastException if the context is not an Activity; this static field
        // is what every later SDK call receives.
        sActivity = (Activity) context;
        HbApi.getInstance().setScreenOrientation(HbApi.SCREEN_ORIENTATION_PORTRAIT);
        // The callback registered here is the only place login, logout, payment and exit results
        // arrive, so those features depend on this call having been made.
        HbApi.getInstance().initSDK(sActivity, null, new SDKCallBack() {
            @Override
            public void onExitResult(boolean b) {
                if (exitListener != null) exitListener.onExitResult(b);
            }

            @Override
            public void onExtension(ExtensionBean extensionBean) {

            }

            @Override
            public void onInitResult(int i) {
                Log.i(TAG, "init success");
            }

            @Override
            public void onLoginResult(SDKUser sdkUser) {

                isLogined = true;

                token = sdkUser.getToken();
                uid = sdkUser.getUserID();

                Log.i(TAG, "userid : " + sdkUser.getUserID());

                // Token and uid are stored before this report, so they are already readable
                // through getLoginData when it is sent; only success is reported, with status 1
                // and no data.
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);


            }

            @Override
            public void onLogoutResult(int i) {

                isLogined = false;

                Log.i(TAG, "logout success");
                // Logout goes to ChannelListenerContainer with code 7, not through
                // ChannelSdkManager as login and payment do.
                ChannelListenerContainer.getInstance().onResult(7, "LOGOUT SUCCESS", null);
            }

            @Override
            public void onPayResult(int payState) {
                // SDK states map to channel codes: 10 to 1, 11 to 2, 33 to 3; any other state is
                // neither logged nor reported.
                switch (payState) {
                    case 10:

                        Log.i(TAG, "pay success");
                        ChannelSdkManager.getInstance().onChannelPayed(1, "PAY_SUCCESS", null);
                        break;

                    case 11:

                        Log.i(TAG, "pay fail");
                        ChannelSdkManager.getInstance().onChannelPayed(2, "PAY_FAILED", null);
                        break;

                    case 33:

                        Log.i(TAG, "pay cancel");
                        ChannelSdkManager.getInstance().onChannelPayed(3, "PAY_CANCEL", null);
                        break;
                }

            }
        });
    }


    @Override
    public void initApplication(Context context) {
        try {
            // Only logs the configured app key; a JSONException from the config lookup is printed
            // and ignored.
            Log.e("opposdk", "SDKinit" + Configurationer.getChannelConf().getValue("appkey").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLogined() {
        return isLogined;
    }


    @Override
    public void login(Context context) {
        // new Handler() binds to the calling thread's Looper, so login must be called on a thread
        // that has one; the SDK login then runs two seconds later on that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                HbApi.getInstance().login(sActivity);
            }
        }, 2000);
    }

    @Override
    public void logout() {
        // Uses the stored activity, so initActivity must have run; the outcome arrives through
        // onLogoutResult.
        HbApi.getInstance().logout(sActivity);
    }

    @Override
    public void onDestory(Context context) {

    }

    @Override
    public void onExit(ExitListener exitListener) {
        this.exitListener = exitListener;
        // The result comes back through onExitResult, which is why the listener is stored before
        // this call.
        HbApi.getInstance().exit(sActivity);
    }


    @Override
    public void pay(JSONObject msg) throws JSONException {
        try {
            // A missing key throws JSONException and a non-numeric amount throws
            // NumberFormatException; both are caught below and printed, and no payment is started,
            // so the caller never sees an exception.
            String amount = msg.get("amount").toString();
            String product_id = msg.get("product_id").toString();
            String role_id = msg.get("role_id").toString();
            String server_id = msg.get("server_id").toString();
            String server_name = msg.get("server_name").toString();
            String role_name = msg.get("role_name").toString();
            String extend = msg.get("extend").toString();

            float price = Float.parseFloat(amount);

            PayParams payParams = new PayParams();
            // Quantity, coin count, role level, product name, description and VIP tag are fixed;
            // only price, product id, role, server and extension come from the message.
            payParams.setBuyNum(1);
            payParams.setCoinNum(100);
            payParams.setExtension(extend);
            payParams.setPrice(price);
            payParams.setProductId(product_id);
            payParams.setProductName("元宝");
            payParams.setProductDesc("购买元宝");
            payParams.setRoleId(role_id);
            payParams.setRoleLevel(1);
            payParams.setRoleName(role_name);
            payParams.setServerId(server_id);
            payParams.setServerName(server_name);
            payParams.setVip("vip1");

            // The outcome arrives later through onPayResult, not from this call.
            HbApi.getInstance().pay(sActivity, payParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void splashAction(Context context) {

    }

    @Override
    public void uploadRole(Map msg) {


        // Every listed key must be present, since a missing one makes toString throw a
        // NullPointerException that is not caught here; the level value is read into both
        // gameRoleGrade and level.
        gameRoleId = msg.get("role_id").toString();
        gameRoleName = msg.get("role_name").toString();
        gameRoleGrade = msg.get("level").toString();
        roleServiceID = msg.get("server_id").toString();
        roleServiceName = msg.get("server_name").toString();
        String upload_type = msg.get("type").toString();
        level = msg.get("level").toString();


        Log.e("uploadRole", "gameRoleId" + gameRoleId);
        Log.e("uploadRole", "gameRoleName" + gameRoleName);
        Log.e("uploadRole", "gameRoleGrade" + gameRoleGrade);
        Log.e("uploadRole", "roleServiceID" + roleServiceID);
        Log.e("uploadRole", "roleServiceName" + roleServiceName);

        // Type "create" sends data type 2, "upgrade" 4 and "start" 5; the three payloads are
        // otherwise identical, and any other type only updates the stored fields without calling
        // the SDK.
        if (upload_type.equals("create")) {
            UserExtraData data = new UserExtraData();
            data.setDataType(2);
            data.setAdditionalParameters("");
            data.setEventType("");
            data.setServerID(roleServiceID);
            data.setServerName(roleServiceName);
            data.setRoleName(gameRoleName);
            data.setRoleLevel(gameRoleGrade);
            data.setRoleID(gameRoleId);
            data.setMoneyNum("0");
            data.setRoleCreateTime(0);   //fill the number
            data.setGuildId("");
            data.setGuildName("");
            data.setGuildLevel("0");
            data.setGuildLeader("");
            data.setPower(0);
            data.setOccupationId("");
            data.setOccupationName("");
            data.setSex("MALE");
            data.setVip(0);
            data.setRoleGradeDesc("");
            data.setRoleGradeUTime(0);
            data.setBalance("元宝");
            data.setTotalPayAmount("0");
            data.setTotalOnlineTime(0);
            HbApi.getInstance().submitExtendData(sActivity, data);
        }
        if (upload_type.equals("upgrade")) {
            UserExtraData data = new UserExtraData();
            data.setDataType(4);
            data.setAdditionalParameters("");
            data.setEventType("");
            data.setServerID(roleServiceID);
            data.setServerName(roleServiceName);
            data.setRoleName(gameRoleName);
            data.setRoleLevel(gameRoleGrade);
            data.setRoleID(gameRoleId);
            data.setMoneyNum("0");
            data.setRoleCreateTime(0);   //fill the number
            data.setGuildId("");
            data.setGuildName("");
            data.setGuildLevel("0");
            data.setGuildLeader("");
            data.setPower(0);
            data.setOccupationId("");
            data.setOccupationName("");
            data.setSex("MALE");
            data.setVip(0);
            data.setRoleGradeDesc("");
            data.setRoleGradeUTime(0);
            data.setBalance("元宝");
            data.setTotalPayAmount("0");
            data.setTotalOnlineTime(0);
            HbApi.getInstance().submitExtendData(sActivity, data);
        }
        if (upload_type.equals("start")) {
            UserExtraData data = new UserExtraData();
            data.setDataType(5);
            data.setAdditionalParameters("");
            data.setEventType("");
            data.setServerID(roleServiceID);
            data.setServerName(roleServiceName);
            data.setRoleName(gameRoleName);
            data.setRoleLevel(gameRoleGrade);
            data.setRoleID(gameRoleId);
            data.setMoneyNum("0");
            data.setRoleCreateTime(0);   //fill the number
            data.setGuildId("");
            data.setGuildName("");
            data.setGuildLevel("0");
            data.setGuildLeader("");
            data.setPower(0);
            data.setOccupationId("");
            data.setOccupationName("");
            data.setSex("MALE");
            data.setVip(0);
            data.setRoleGradeDesc("");
            data.setRoleGradeUTime(0);
            data.setBalance("元宝");
            data.setTotalPayAmount("0");
            data.setTotalOnlineTime(0);
            HbApi.getInstance().submitExtendData(sActivity, data);
        }

    }

    @Override
    public void verifyRealName(RealNameCallBack realNameCallBack) {


    }


}
