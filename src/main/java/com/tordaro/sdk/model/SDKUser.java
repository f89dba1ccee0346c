/*
 * Immutable user handed to the host. HbSdk.loginResult fills it from LoginReturn, mapping uid to
 * userID, and ControlCenter.getUserID reads userID back.
 */
package com.tordaro.sdk.model;

public class SDKUser {
    private final String userID;
    private final String sessionId;
    private final String token;

    public SDKUser(String userID, String sessionId, String token) {
        this.userID = userID;
        this.sessionId = sessionId;
        this.token = token;
    }

    public String getUserID() { return userID; }
    public String getSessionId() { return sessionId; }
    public String getToken() { return token; }
}
