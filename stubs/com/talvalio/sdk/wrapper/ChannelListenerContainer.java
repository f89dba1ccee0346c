package com.talvalio.sdk.wrapper;

import org.json.JSONObject;

//Stand-in for the aggregator SDK: receives a plug-in's other results, prints and keeps the last one
public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();
    public int lastCode;
    public String lastMsg;

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String msg, JSONObject data) {
        lastCode = code;
        lastMsg = msg;
        System.out.println("onResult " + code + " " + msg);
    }
}
