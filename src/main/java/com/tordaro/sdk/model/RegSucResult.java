/*
 * Gson target carrying only sessionId, which stays null when absent.
 */
package com.tordaro.sdk.model;

//reg 返回
public class RegSucResult {
    private String sessionId;

    public String getSessionId() { return sessionId; }
}
