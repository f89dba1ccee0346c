/*
 * Exercises HbApi end to end under Robolectric against the local HTTP server from SdkTestBase:
 * init and orientation, quick-account login, logout, exit confirmation, data reports, pay, the
 * floating view, phone binding, real-name authentication, channel lookup and extension callbacks.
 * Callback results are read from events, server traffic from server.requests and server.profiles,
 * and UI state from Robolectric shadows of dialogs, toasts and the content view. The dialog
 * helpers idle the main looper first, so that posted show and click work has run before a test
 * inspects or presses anything.
 */
package com.tordaro.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.littlegame.LittleGame;
import com.tordaro.sdk.dialog.BindingPhoneDialog;
import com.tordaro.sdk.net.status.BaseInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HbApiTest extends SdkTestBase {
    /**
     * A singleton whose session and float view outlive a test; SdkTestBase.setUp clears them with
     * onDestroy and logout.
     */
    private final HbApi api = HbApi.getInstance();

    /**
     * The float view is taken as the first child of the Activity's content frame.
     * ViewGroup.getChildAt gives null when that frame is empty, so a null result means nothing is
     * attached.
     */
    private View floatView() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The latest AlertDialog may be one shown by an earlier step, so callers check isShowing where
     * that matters.
     */
    private AlertDialog shownDialog() {
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Fills text fields in order and presses the positive button. A dialog whose view is a single
     * EditText takes texts[0]; otherwise child i of the view group must be an EditText. For
     * example, ("name", "id") fills children 0 and 1.
     */
    private void submitDialog(String... texts) {
        AlertDialog dialog = shownDialog();
        View view = shadowOf(dialog).getView();
        for (int i = 0; i < texts.length; i++) {
            ((EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(i))).setText(texts[i]);
        }
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs handlers the button posted before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void initAppliesChosenOrientation() {
        // AUTO, applied by setUp, leaves the requested orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        api.setScreenOrientation(HbApi.SCREEN_ORIENTATION_LANDSCAPE);
        api.initSDK(activity, null, com.tordaro.HbSdk.getInstance().getCallBack());
        // The first event after setUp cleared the list is the new init result, code 1.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("init:1", events.get(0));
    }

    @Test
    public void quickAccountRegistersOnceThenReusesSavedAccount() throws Exception {
        // A first login on a clean session makes three requests in this order: get_reg_user to
        // obtain generated credentials, reg to register them, then login.
        String uid = login();
        assertEquals("login:" + uid, events.get(0));
        assertEquals("get_reg_user reg login", server.requests.stream().map(r -> r.get("do"))
                .collect(java.util.stream.Collectors.joining(" ")));
        api.logout(activity);
        // autoRegister after logout must log back in as the same uid with the saved account, so
        // the reg count stays at 1.
        api.autoRegister(activity);
        waitFor(() -> uid.equals(api.getUid()));
        assertEquals(1, server.count("reg"));
        // reRegNewUser registers a fresh account, giving a second reg and a different, non-empty
        // uid.
        LittleGame.getDefault().reRegNewUser(activity);
        waitFor(() -> !uid.equals(api.getUid()) && !api.getUid().isEmpty());
        assertEquals(2, server.count("reg"));
    }

    @Test
    public void loginWithoutNetworkSendsNothing() throws Exception {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        api.login(activity);
        // Nothing is sent, so there is no condition to wait for; a fixed pause gives any
        // background request time to show up.
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void logoutForgetsSessionAndHidesFloatView() throws Exception {
        login();
        api.showFloatView();
        api.logout(activity);
        // Event 0 is the login, so the logout result with code 1 is event 1; afterwards getUid
        // gives an empty string, not null.
        assertEquals("logout:1", events.get(1));
        assertEquals("", api.getUid());
        assertNull(floatView());
    }

    @Test
    public void exitAsksForConfirmation() {
        api.exit(activity);
        // Pressing the negative button reports exit:false and leaves the Activity running; only
        // the positive button finishes it.
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        api.exit(activity);
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[exit:false, exit:true]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitExtendDataReportsTypesOneToSixOnly() throws Exception {
        UserExtraData data = new UserExtraData();
        data.setDataType(7);
        // Type 7 is refused locally with a toast, and the final count of two requests shows it
        // sent nothing.
        api.submitExtendData(activity, data);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error datatype:7"));
        data.setDataType(6);
        // Setting the channel id to "2" goes with type 6 producing both a role_report and a
        // log_report, and the first recorded request carries dataType 6 in its data field.
        BaseInfo.gChannelId = "2";
        api.submitExtendData(activity, data);
        waitFor(() -> server.count("role_report") == 1 && server.count("log_report") == 1);
        assertTrue(server.requests.get(0).get("data").contains("\"dataType\":6"));
        assertEquals(2, server.requests.size());
        assertTrue(ShadowLog.getLogsForTag("TordaroSDK").get(0).msg.startsWith("UserPlugin"));
    }

    @Test
    public void payFailsUnlessServerAnswersPaid() throws Exception {
        // Empty PayParams still reach the server; an unpaid answer gives pay:11, shows its message
        // as a toast and closes the latest dialog, while a paid answer gives pay:10.
        api.pay(activity, new PayParams());
        waitFor(() -> events.contains("pay:11"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.setPaid(true);
        api.pay(activity, new PayParams());
        waitFor(() -> events.contains("pay:10"));
    }

    @Test
    public void accountCenterLogsInThenFloatViewOpensIt() throws Exception {
        // With no session, accountCenter logs in first, so a uid appears without calling login.
        api.accountCenter(activity);
        waitFor(() -> !api.getUid().isEmpty());
        api.showFloatView();
        // onPause detaches the float view and onResume brings it back; a click on it opens a
        // dialog whose message holds the account id.
        api.onPause(activity);
        assertNull(floatView());
        api.onResume(activity);
        floatView().performClick();
        assertEquals("账号ID：" + api.getUid(), shadowOf(shownDialog()).getMessage().toString());
        api.onDestroy(activity);
        assertNull(floatView());
    }

    @Test
    public void bindPhoneNeedsNumberAndSession() throws Exception {
        BindingPhoneDialog.BindPhoneListener listener = phone -> events.add("bind:" + phone);
        api.bindPhone(activity, listener);
        // An empty number is caught in the dialog with a toast, before any request.
        submitDialog("");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        api.bindPhone(activity, listener);
        // A well-formed number without a session is refused by the server; its message is shown as
        // a toast and the dialog closes.
        submitDialog("13800000000");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String uid = login();
        api.bindPhone(activity, listener);
        // After login, the server stores the phone in the uid's profile and the listener receives
        // the number.
        submitDialog("13800000000");
        waitFor(() -> events.contains("bind:13800000000"));
        assertEquals("13800000000", server.profiles.get(uid).get("phone"));
    }

    @Test
    public void authenticationStoresRealName() throws Exception {
        String uid = login();
        api.authentication(activity, (name, idCard) -> events.add("auth:" + name));
        // The name goes to the first field and the id card number to the second, as submitDialog
        // fills children in order.
        submitDialog("张三", "110101199001011234");
        waitFor(() -> events.contains("auth:张三"));
        assertEquals("110101199001011234", server.profiles.get(uid).get("id_card"));
    }

    @Test
    public void channelComesFromMetaDataElseOfficial() {
        // With gChannelId null from setUp and no meta-data, the channel falls back to "1".
        assertEquals("1", HbApi.getChannel());
        Bundle metaData = new Bundle();
        metaData.putInt("TORDARO_CHANNELID", 5);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // This is cleared before the second lookup so that it reads the TORDARO_CHANNELID
        // meta-data, here the int 5, returned as "5".
        BaseInfo.gChannelId = null;
        assertEquals("5", HbApi.getChannel());
    }

    @Test
    public void extraChangedReachesGame() {
        api.extraChanged(3, "msg", Bundle.EMPTY);
        // Code, message and the bundle's toString reach the game callback joined as one string.
        assertEquals("ext:3msg" + Bundle.EMPTY, events.get(0));
    }
}
