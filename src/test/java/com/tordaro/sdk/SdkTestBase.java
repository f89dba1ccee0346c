/*
 * Prepares each Robolectric test: it points BaseInfo.gBaseUrl at a new loopback HTTP server and
 * initialises the HbApi singleton on a new Activity with a callback that appends each result as a
 * name:value string. It then removes what an earlier test left in HbApi. waitFor is how tests
 * reach asynchronous results, by running queued main-thread work until a condition holds.
 */
package com.tordaro.sdk;

import android.app.Activity;

import com.tordaro.SDKCallBack;
import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.model.SDKUser;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.server.SdkServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

//每个测试：服务器替身、新的 Activity、已初始化的 SDK，回调记录在 events
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Holds callback results in arrival order, such as init:1 or exit:false; setUp empties it
     * last, so its own init and logout results are not seen.
     */
    protected final List<String> events = new ArrayList<>();
    protected SdkServerStub server;
    protected Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new SdkServerStub();
        // This must be set before initSDK so that every request of the test goes to this test's
        // server.
        BaseInfo.gBaseUrl = server.url();
        // This clears a channel id that an earlier test set (HbApiTest sets "2"), so channel
        // lookup starts from its default.
        BaseInfo.gChannelId = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The orientation is set before initSDK, which applies it.
        HbApi.getInstance().setScreenOrientation(HbApi.SCREEN_ORIENTATION_AUTO);
        HbApi.getInstance().initSDK(activity, null, new SDKCallBack() {
            public void onInitResult(int code) { events.add("init:" + code); }
            public void onLoginResult(SDKUser user) { events.add("login:" + user.getUserID()); }
            public void onLogoutResult(int code) { events.add("logout:" + code); }
            public void onPayResult(int payState) { events.add("pay:" + payState); }
            public void onExitResult(boolean exit) { events.add("exit:" + exit); }
            public void onExtension(ExtensionBean bean) { events.add("ext:" + bean.getCode() + bean.getMsg() + bean.getBundle()); }
        });
        HbApi.getInstance().onDestroy(activity); //上一个测试的悬浮球与对话框
        // Dropping the previous test's session makes login() start a fresh quick-account flow.
        HbApi.getInstance().logout(activity);
        events.clear();
    }

    @After
    public void tearDown() {
        // stop(0) frees the port at once, since each test starts its own server.
        server.stop();
    }

    /**
     * Returns once HbApi has a non-empty uid; an empty uid means logged out.
     */
    protected String login() throws Exception {
        HbApi.getInstance().login(activity);
        waitFor(() -> !HbApi.getInstance().getUid().isEmpty());
        return HbApi.getInstance().getUid();
    }

    //运行主线程消息直到条件成立，最多 10 秒
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after the condition fails, so a condition that is already
        // true returns at once. Each round advances the main looper 100 ms, then sleeps 20 ms so
        // network threads can post their results; 10000 ms gives about 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
