package com.talvalio.sdk.callback;

//Stand-in for the aggregator SDK's real-name callback; the plug-in calls none of it.
public interface RealNameCallBack {
}
