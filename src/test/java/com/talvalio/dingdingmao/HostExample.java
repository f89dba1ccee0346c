package com.talvalio.dingdingmao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;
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
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the aggregator's part (mvn -B test -Dtest=HostExample) and prints what each step returns.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SdkServerStub server = new SdkServerStub();
        BaseInfo.gBaseUrl = server.url();
        Configurationer.getChannelConf().setValue("appkey", "demo-appkey");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OppoSdkEnginePlugin plugin = new OppoSdkEnginePlugin();

        plugin.initApplication(activity.getApplication());
        plugin.initActivity(activity);
        System.out.println("initActivity: requestedOrientation=" + activity.getRequestedOrientation());

        plugin.login(activity);
        waitFor(plugin::isLogined);
        System.out.println("login: isLogined=" + plugin.isLogined() + " loginData=" + plugin.getLoginData()
                + " loginExt=" + plugin.getLoginExt());

        Map<String, Object> role = new HashMap<>();
        role.put("role_id", "r1");
        role.put("role_name", "hero");
        role.put("level", "1");
        role.put("server_id", "s1");
        role.put("server_name", "server 1");
        role.put("type", "create");
        plugin.uploadRole(role);
        waitFor(() -> server.count("role_report") + server.count("log_report") == 2);
        System.out.println("uploadRole create: server received role_report=" + server.count("role_report")
                + " log_report=" + server.count("log_report"));

        plugin.pay(new JSONObject("{amount:6,product_id:p1,role_id:r1,server_id:s1,server_name:'server 1',"
                + "role_name:hero,extend:ext}"));
        waitFor(() -> "PAY_FAILED".equals(ChannelSdkManager.getInstance().lastMsg));
        System.out.println("pay: " + ChannelSdkManager.getInstance().lastCode + " "
                + ChannelSdkManager.getInstance().lastMsg + " payExt=" + plugin.getPayExt());

        plugin.logout();
        System.out.println("logout: code=" + ChannelListenerContainer.getInstance().lastCode
                + " isLogined=" + plugin.isLogined());

        plugin.onExit(null);
        AlertDialog exitDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("onExit: confirm dialog answered OK, activity finishing=" + activity.isFinishing());
        server.stop();
    }

    //runs the main looper until the condition holds, for at most 10 s
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
