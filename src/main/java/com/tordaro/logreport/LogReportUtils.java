/*
 * Singleton that posts a UserExtraData as JSON under do=log_report, with uid and sessionId
 * appended when a session exists; success is only logged.
 */
package com.tordaro.logreport;

import android.app.Activity;

import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.JsonUtils;

//SDK 日志上报
public class LogReportUtils {
    private static LogReportUtils instance;

    public static synchronized LogReportUtils getDefault() {
        if (instance == null) {
            instance = new LogReportUtils();
        }
        return instance;
    }

    /**
     * The request matches ConnectSDK.reportBe except for the do value, and a failure surfaces only
     * as CallBackAdapter's toast.
     */
    public void submitExtendData(Activity activity, UserExtraData extraData) {
        HttpUtils.getInstance().postBASE_URL().addDo("log_report")
                .addParams("data", JsonUtils.toJson(extraData)).build()
                .execute(new CallBackAdapter<Object>(Object.class) {
                    @Override
                    protected void onNext(Object o) {
                        Log.i("log_report accepted");
                    }
                });
    }
}
