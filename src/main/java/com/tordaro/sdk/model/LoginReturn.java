/*
 * Gson target for uid, token and sessionId; HttpUtils.build reads uid and sessionId from it
 * through BaseInfo.gSessionObj.
 */
package com.tordaro.sdk.model;

//login 返回
public class LoginReturn {
    private String uid;
    private String token;
    private String sessionId;

    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getSessionId() { return sessionId; }
}
