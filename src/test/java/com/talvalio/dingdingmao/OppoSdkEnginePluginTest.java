/*
 * Drives OppoSdkEnginePlugin through the calls an aggregator makes on a channel plug-in, on top of
 * the server, Activity and initialised HbApi that SdkTestBase prepares. Results are read back from
 * the last code and message kept by the ChannelSdkManager and ChannelListenerContainer instances,
 * and from the HTTP requests the server recorded. Login and pay finish asynchronously, so each
 * step uses waitFor to pump the main looper before it checks.
 */
package com.talvalio.dingdingmao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.SdkTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class OppoSdkEnginePluginTest extends SdkTestBase {
    /**
     * JUnit 4 builds a new test object for each test method, so each test gets its own plug-in.
     */
    private final OppoSdkEnginePlugin plugin = new OppoSdkEnginePlugin();
    /**
     * This is a shared static instance, so its last* fields keep values from earlier tests unless
     * a test resets them.
     */
    private final ChannelSdkManager channel = ChannelSdkManager.getInstance();

    @Before
    public void initActivity() {
        plugin.initActivity(activity);
    }

    @Test
    public void initApplicationLogsAppkeyAndSurvivesMissingKey() throws Exception {
        // A null appkey must not make initApplication throw. The log assertion reads entry 0, so
        // only the later call with k1 is expected to write to the opposdk tag.
        Configurationer.getChannelConf().setValue("appkey", null);
        plugin.initApplication(activity);
        Configurationer.getChannelConf().setValue("appkey", "k1");
        plugin.initApplication(activity);
        assertEquals("SDKinitk1", ShadowLog.getLogsForTag("opposdk").get(0).msg);
    }

    @Test
    public void loginAndLogoutReachTheAggregator() throws Exception {
        // The portrait lock comes from plugin.initActivity, because the base setup asks HbApi for
        // AUTO, which leaves the orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        plugin.login(activity);
        waitFor(plugin::isLogined);
        assertEquals("login success", channel.lastMsg);
        JSONObject loginData = plugin.getLoginData();
        // 36 is the length of a UUID in its canonical hyphenated form.
        assertEquals(36, loginData.getString("token").length());
        // The plug-in's uid is HbApi's own, so its login goes through HbApi.
        assertEquals(HbApi.getInstance().getUid(), loginData.getString("uid"));
        plugin.logout();
        // The logout result goes to ChannelListenerContainer with code 7, not to
        // ChannelSdkManager.
        assertEquals(7, ChannelListenerContainer.getInstance().lastCode);
        assertFalse(plugin.isLogined());
        assertEquals("1.0.0", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("1.0.0", plugin.getPayExt().get("channel_sdk_version"));
    }

    @Test
    public void payPassesServerAnswerOn() throws Exception {
        // This is cleared so that the null check below cannot pass or fail because of a result
        // left by another test.
        channel.lastPay = null;
        // An order with only amount is rejected without any request being sent. The final count of
        // two requests confirms this, since only the two complete orders reach the server.
        plugin.pay(new JSONObject("{amount:6}"));
        assertNull(channel.lastPay);
        JSONObject order = new JSONObject("{amount:6,product_id:p,role_id:r,server_id:s,server_name:n,role_name:h,extend:e}");
        plugin.pay(order);
        // The server answers unpaid until setPaid(true), and the plug-in passes that answer on as
        // code 2.
        waitFor(() -> "2 PAY_FAILED".equals(channel.lastPay));
        server.setPaid(true);
        plugin.pay(order);
        waitFor(() -> "1 PAY_SUCCESS".equals(channel.lastPay));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void uploadRoleSendsCreateUpgradeStartAsTypes245() throws Exception {
        // Each field's value is its own key name, so every field is non-empty.
        Map<String, Object> role = new HashMap<>();
        for (String key : new String[]{"role_id", "role_name", "level", "server_id", "server_name"}) {
            role.put(key, key);
        }
        // Four types are sent in turn on the same map, but only create, upgrade and start are
        // expected to show up, as dataType 2, 4 and 5.
        for (String type : new String[]{"logout", "create", "upgrade", "start"}) {
            role.put("type", type);
            plugin.uploadRole(role);
        }
        // This waits for six requests in total, and only then looks for each dataType in the
        // printed request maps, which include the JSON data parameter.
        waitFor(() -> server.requests.size() == 6);
        for (int type : new int[]{2, 4, 5}) {
            assertTrue(server.requests.toString().contains("\"dataType\":" + type));
        }
    }

    @Test
    public void onExitTellsTheListenerToQuit() throws Exception {
        boolean[] quit = new boolean[1];
        // A one-element array lets the lambda write the result even though locals it captures must
        // be effectively final.
        plugin.onExit(exit -> quit[0] = exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> quit[0]);
    }
}
