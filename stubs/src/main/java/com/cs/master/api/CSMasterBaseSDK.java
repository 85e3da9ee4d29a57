package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.norteria.jsdk.Model.JConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the aggregation SDK that hosts CSMasterSDK (com.cs.master), members that
 * CSMasterSDK uses only. The host keeps the game's activity and callbacks, turns a channel's
 * authorize code into its user, and makes its own order before each channel pay.
 */
public abstract class CSMasterBaseSDK {
    /** Shortest time between two pays that timeOut lets through, in milliseconds. */
    public static final long PAY_INTERVAL = 2000;
    protected Activity mActivity;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    protected long startTime;

    public void initGameActivity(Activity activity) {
        mActivity = activity;
        BroadCastUtils.register(activity);
    }

    public void onCreate(Context context) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
    }

    public abstract void quit(Context context, CSMasterQuitCallBack quitCallBack);

    public void submitUserInfo(Context context, CSMasterGameAction userAction, CSMasterPlatformSubUserInfo userInfo) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Context context, Intent data) {
    }

    public abstract String getChannelName();

    public abstract String getPlatformVersion();

    public abstract String[] getConfigKeys();

    public abstract boolean hadPlatformQuitUI();

    /** True, and the pay's time kept, once PAY_INTERVAL has passed since the last pay let through. */
    protected boolean timeOut(long lastTime) {
        long now = System.currentTimeMillis();
        if (now - lastTime < PAY_INTERVAL) {
            return false;
        }
        startTime = now;
        return true;
    }

    /** The channel's authorize code becomes the host's user; without one the login fails. */
    protected void onGotUserInfo(Activity activity, String channelName, Map<String, String> params,
                                 CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String code = params.get("authorize_code");
        if (code == null) {
            callBack.onFailed(new CSMasterErrorInfo(-1, "no authorize_code"));
            return;
        }
        Map<String, String> extra = new HashMap<>();
        extra.put("token", "token_" + code);
        extra.put("userID", channelName + "_" + code);
        extra.put("userName", channelName + "_" + code);
        callBack.onSuccess(new CSMasterGotUserInfo(new JSONObject(extra).toString()));
    }

    /** A new host order for each pay, with the notify_url the channel is to call when it is paid. */
    protected void onGotOrderInfo(Activity activity, String channelName, CSMasterCpPayInfo payInfo,
                                  Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        Map<String, String> ext = new HashMap<>();
        ext.put("notify_url", JConstants.URL.DEMO_NOTIFY);
        callBack.onSuccess(new CSMasterGotPayInfo("CS" + UUID.randomUUID(), new JSONObject(ext).toString()));
    }
}
