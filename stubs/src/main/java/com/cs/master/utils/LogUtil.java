package com.cs.master.utils;

import android.util.Log;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 */
public class LogUtil {
    public static void i(String msg) {
        Log.i("CSMaster", msg);
    }
}
