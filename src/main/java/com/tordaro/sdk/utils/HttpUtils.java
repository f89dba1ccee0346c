/*
 * Builds and sends one form POST per chain. postBASE_URL returns a fresh builder, addDo and
 * addParams fill an insertion-ordered map, isShowprogressDia picks a loading dialog, and build
 * appends the session. execute then sends the request on a new thread and hands the body to
 * CallBackAdapter.onResponse on the main looper. The singleton only acts as the factory, so params
 * added after postBASE_URL belong to that chain alone.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.widget.LoadingDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

//表单 POST 到 BaseInfo.gBaseUrl，子线程请求，主线程回调
public class HttpUtils {
    private static HttpUtils instance;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Activity progressActivity;
    private String progressMsg;

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    //每次请求一个新的构建器
    public HttpUtils postBASE_URL() {
        return new HttpUtils();
    }

    public HttpUtils addDo(String action) {
        // The action travels as an ordinary field named do; a second addDo replaces the first,
        // because the map replaces by key.
        return addParams("do", action);
    }

    public HttpUtils addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpUtils isShowprogressDia(Activity activity, boolean show, String msg) {
        progressActivity = show ? activity : null;
        progressMsg = msg;
        return this;
    }

    public HttpUtils build() {
        // The session is read at build time, so the session current then is sent; with no session
        // neither key appears, and skipping build omits both.
        if (BaseInfo.gSessionObj != null) {
            params.put("uid", BaseInfo.gSessionObj.getUid());
            params.put("sessionId", BaseInfo.gSessionObj.getSessionId());
        }
        return this;
    }

    public void execute(final CallBackAdapter<?> callBack) {
        if (progressActivity != null) {
            LoadingDialog.showDialogForLoading(progressActivity, progressMsg);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = post();
            // The callback runs on the main thread so it can touch dialogs and toasts; body is
            // null on any failure.
            mainHandler.post(() -> callBack.onResponse(body));
        }).start();
    }

    private String post() {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are written raw and values URL-encoded, leaving a trailing '&'; do=pay plus
                // data={...} gives do=pay&data=%7B...%7D&. A null value makes encode throw, which
                // the catch turns into a failed request.
                form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(BaseInfo.gBaseUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // body throws and is reported as a failure.
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
