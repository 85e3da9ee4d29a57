package com.cs.master.callback;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public interface CSMasterQuitCallBack {
    void quit();

    void cancel();
}
