/*
 * Static globals read across the SDK, such as the POST URL, the Context and the session that
 * HttpUtils adds to requests; each starts null or false.
 */
package com.tordaro.sdk.net.status;

import android.content.Context;

import com.tordaro.sdk.model.LoginReturn;

public class BaseInfo {
    //服务器地址，由接入方设置
    public static String gBaseUrl;
    public static Context gContext;
    public static String gChannelId;
    public static String gQQAppId;
    public static String gWXAppId;
    public static LoginReturn gSessionObj;
    public static boolean isShowFloatView;
}
