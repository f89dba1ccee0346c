/*
 * Runs a quick-account flow: on first use it asks the server for a generated user name and
 * password, registers them, then logs in, and on later uses it logs in again with the stored
 * credentials. Each step is an HTTP call whose success callback starts the next one, so requests
 * run in the order get_reg_user, reg, login. The credentials and a registered flag are kept as one
 * JSON record in preferences under LITTLEGAME_REG. That record is written only after a login
 * succeeds, and autoRegister reads it to pick the path. A successful login sets the global session
 * object, reports the result to HbSdk and hides the float view.
 */
package com.tordaro.littlegame;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tordaro.HbSdk;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.model.FastRegResult;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.RegSucResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.JsonUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.tordaro.sdk.widget.LoadingDialog;

public class LittleGame {
    public final static String LITTLEGAME_REG = "LITTLEGAME_REG";//记录是否注册过
    private static LittleGame instance;
    boolean reged; //是否注册过

    /**
     * Creates the single shared instance on first use; synchronized so two threads calling at the
     * same time cannot build two instances.
     */
    public static synchronized LittleGame getDefault() {
        if (instance == null) {
            instance = new LittleGame();
        }
        return instance;
    }


    /**
     * 自动登录流程
     */
    public void autoRegister(final Activity activity) {
        // The flag is true only after an earlier login succeeded and saved credentials, so the
        // stored record is read back here; an empty session id is sent because no registration
        // came before this login.
        if (getRegFlag(activity)) {
            LittleGameBean.Info info = this.getAccountPassword(activity);
            login(activity, info.getUsername(), info.getPassword(), "");
        } else {
            this.regNewUser(activity);
        }
    }


    /**
     * 重新注册
     */
    public void reRegNewUser(final Activity activity) {
        this.regNewUser(activity);
    }

    /**
     * 1，注册新用户
     */
    public void regNewUser(final Activity activity) {
        //1,获取注册用户
        HttpUtils.getInstance().postBASE_URL().addDo("get_reg_user")
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<FastRegResult>(FastRegResult.class) {
                    @Override
                    protected void onNext(FastRegResult fastRegResult) {
                        // Only the generated name and password are taken from the response and
                        // passed on; nothing is stored until login succeeds.
                        register(activity, fastRegResult.getInfo().getUname(), fastRegResult.getInfo().getPwd());
                    }
                });
    }


    //2，注册
    private void register(final Activity activity, final String uname, final String password) {
        HttpUtils.getInstance().postBASE_URL().addDo("reg")
                .addParams("uname", uname)
                .addParams("pwd", password)
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<RegSucResult>(RegSucResult.class) {
                    @Override
                    protected void onNext(RegSucResult t) {
                        // The session id returned by registration is forwarded so that login uses
                        // the session just created.
                        login(activity, uname, password, t.getSessionId());
                    }
                });

    }

    /**
     * 3,自动登录
     */
    private void login(final Activity activity, final String uname, final String password, final String phpsessid) {
        // The type is chosen from password length alone: a 32-character password is sent as type
        // 2, and any other length, say 8, as type 1.
        int type = 1;//账号密码登录
        if (password.length() == 32) {//32位密码按类型2登录
            type = 2;
        }
        HttpUtils.getInstance().postBASE_URL().addDo("login")
                .addParams("uname", uname)
                .addParams("pwd", password)
                .addParams("phpsessid", phpsessid)
                .addParams("type", type + "")
                .isShowprogressDia(activity, true, "加载中...").build()
                .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn results) {
                        //保存注册账号密码
                        saveAccountPassword(activity, uname, password);
                        // Credentials are saved only on success, so a failed login leaves the
                        // earlier record, or none, in place; the parsed result then becomes the
                        // global session object.
                        BaseInfo.gSessionObj = results;
                        // The progress dialog opened by the request is closed here by hand before
                        // the result is passed to HbSdk.
                        LoadingDialog.cancelDialogForLoading();
                        HbSdk.getInstance().loginResult(results);
                        FloatView.getInstance().hideFloatView(); //登录成功后隐藏浮窗
                    }

                    @Override
                    protected void onErrorJavaBean(LoginReturn loginReturn) {
                    }

                    @Override
                    protected void onErrorAfterToast(int ret, String msg, String requestId) {
                        // On a server error the dialog is closed too; no credentials are saved and
                        // HbSdk receives no result.
                        LoadingDialog.cancelDialogForLoading();
                    }

                });
    }


    /**
     * 记录是否注册过账号密码
     */
    private void saveAccountPassword(Context context, String username, String password) {
        // Each call replaces the whole record under LITTLEGAME_REG with these credentials and with
        // reg set to true.
        LittleGameBean littleGameBean = new LittleGameBean();
        LittleGameBean.Info info = new LittleGameBean.Info();
        info.setUsername(username);
        info.setPassword(password);
        littleGameBean.setReg(true);
        littleGameBean.setInfo(info);
        String bean = JsonUtils.toJson(littleGameBean);
        SPUtils.put(context, LITTLEGAME_REG, bean);
    }

    /**
     * Returns null when nothing is stored (the default is an empty string); otherwise returns the
     * info parsed from the JSON record.
     */
    private LittleGameBean.Info getAccountPassword(Context context) {
        String regStr = (String) SPUtils.get(context, LITTLEGAME_REG, "");
        LittleGameBean.Info info = null;
        if (!TextUtils.isEmpty(regStr)) {
            LittleGameBean littleGameBean = JsonUtils.fromJson(regStr, LittleGameBean.class);
            info = littleGameBean.getInfo();
        }
        return info;
    }

    /**
     * Returns false when the key holds nothing; otherwise returns the reg field of the parsed
     * record.
     */
    private boolean getRegFlag(Context context) {
        String regStr = (String) SPUtils.get(context, LITTLEGAME_REG, "");
        boolean flag = false;
        if (!TextUtils.isEmpty(regStr)) {
            LittleGameBean littleGameBean = JsonUtils.fromJson(regStr, LittleGameBean.class);
            flag = littleGameBean.isReg();
        }
        return flag;
    }

}
