package com.talvalio.sdk.manager;

import org.json.JSONObject;

//Stand-in for the aggregator SDK: receives a plug-in's login and pay results, prints and keeps the last ones
public class ChannelSdkManager {
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();
    public int lastCode;
    public String lastMsg;
    public String lastPay;

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        lastCode = code;
        lastMsg = msg;
        System.out.println("onChannelLogined " + code + " " + msg);
    }

    public void onChannelPayed(int code, String msg, JSONObject data) {
        lastPay = code + " " + msg;
        System.out.println("onChannelPayed " + lastPay);
    }
}
