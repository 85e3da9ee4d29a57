package com.cs.master.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public interface CSMasterBroadcastCallBack {
    void onReceiver(Context context, Intent intent);
}
