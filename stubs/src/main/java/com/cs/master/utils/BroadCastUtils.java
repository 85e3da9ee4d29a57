package com.cs.master.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cs.master.callback.CSMasterBroadcastCallBack;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that CSMasterSDK uses only.
 * A broadcast of ACTION sent in the game reaches the callback last set.
 */
public class BroadCastUtils {
    public static final String ACTION = "com.cs.master.action.BROADCAST";
    private static CSMasterBroadcastCallBack callBack;

    public static void setBroadcastReceiverBack(CSMasterBroadcastCallBack broadcastCallBack) {
        callBack = broadcastCallBack;
    }

    public static void register(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callBack != null) {
                    callBack.onReceiver(context, intent);
                }
            }
        }, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
    }
}
