package com.talvalio.sdk.callback;

//Stand-in for the aggregator SDK's exit listener; the plug-in calls none of it.
public interface ExitListener {
}
