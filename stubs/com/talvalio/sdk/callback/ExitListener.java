package com.talvalio.sdk.callback;

//Stand-in for the aggregator SDK's exit listener: hears whether the game is to quit.
public interface ExitListener {
    void onExitResult(boolean exit);
}
