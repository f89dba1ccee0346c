/*
 * Robolectric test that drives the engine plugin end to end against a local SdkServerStub and
 * prints what each step returns. It points BaseInfo.gBaseUrl at the stub, sets the appkey in
 * Configurationer and builds an Activity. It then runs login, role upload, pay, logout and exit in
 * that order, using waitFor on a condition before each next step.
 */
package com.talvalio.dingdingmao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.server.SdkServerStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static com.tordaro.sdk.SdkTestBase.waitFor;

/**
 * The start (mvn -B test -Dtest=HostExample): does the aggregator's part and prints what each step returns.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Routes Android log output to stdout so the SDK's Log lines appear in the test output.
        ShadowLog.stream = System.out;
        SdkServerStub server = new SdkServerStub();
        BaseInfo.gBaseUrl = server.url();
        Configurationer.getChannelConf().setValue("appkey", "demo-appkey");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OppoSdkEnginePlugin plugin = new OppoSdkEnginePlugin();
        plugin.initApplication(activity.getApplication());
        plugin.initActivity(activity);

        plugin.login(activity);
        waitFor(plugin::isLogined);
        System.out.println("login: loginData=" + plugin.getLoginData() + " loginExt=" + plugin.getLoginExt());

        Map<String, Object> role = new HashMap<>();
        for (String key : new String[]{"role_id", "role_name", "level", "server_id", "server_name"}) {
            role.put(key, "1");
        }
        role.put("type", "create");
        plugin.uploadRole(role);
        // Waits until the stub has recorded five requests in total before paying.
        waitFor(() -> server.requests.size() == 5);

        plugin.pay(new JSONObject("{amount:6,product_id:1,role_id:1,server_id:1,server_name:1,role_name:1,extend:1}"));
        // This run expects the pay to fail, and waits for the manager to record "2 PAY_FAILED"
        // before reading payExt.
        waitFor(() -> "2 PAY_FAILED".equals(ChannelSdkManager.getInstance().lastPay));
        System.out.println("pay: payExt=" + plugin.getPayExt());

        plugin.logout();
        System.out.println("logout: isLogined=" + plugin.isLogined());

        // onExit opens a dialog; the next statement presses the positive button of the newest
        // dialog, and the test then waits for the Activity to finish before stopping the stub.
        plugin.onExit(exit -> System.out.println("onExit: exitListener heard " + exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        server.stop();
    }
}
