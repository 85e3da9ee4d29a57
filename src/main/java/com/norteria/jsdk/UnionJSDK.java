/*
 * Singleton facade the game calls; each method hands its arguments unchanged to one DemoModel
 * instance, and only initUserInfo and updateRoleInfo do work of their own, recording the user in
 * UserInfo and answering the role update at once.
 */
package com.norteria.jsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norteria.jsdk.Model.ChannelImp.DemoModel;
import com.norteria.jsdk.Model.IAPI.IJAppStatus;
import com.norteria.jsdk.Model.IAPI.IJcallBack;
import com.norteria.jsdk.Model.UserInfo;

import java.util.HashMap;

/**
 * 游戏调用的统一入口，把每个调用交给当前渠道（调试渠道 DemoModel）
 */
public class UnionJSDK implements IJAppStatus {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final UnionJSDK instance = new UnionJSDK();
    /**
     * Fetched once, so every call made through this facade reaches the same channel object.
     */
    private final DemoModel channel = DemoModel.getInstance();

    public static UnionJSDK getInstance() {
        return instance;
    }

    private UnionJSDK() {
    }

    public void initBuglyReport(Context context) {
        channel.initBugReport(context);
    }

    @Override
    public void init(Activity context, int GAME_ORIENTATION, IJcallBack initCallBack) {
        channel.init(context, GAME_ORIENTATION, initCallBack);
    }

    public void invokeAction(Activity context, int action, Bundle data, IJcallBack callBack) {
        channel.invokeAction(context, action, data, callBack);
    }

    public void setStartSwitchingAccountCallback(IJcallBack callBack) {
        channel.setStartSwitchingAccountCallback(callBack);
    }

    public void switchingAccount(Activity context) {
        channel.switchingAccount(context);
    }

    /** 保存登录用户，之后的下单与查单都带上 token 与用户 id */
    public void initUserInfo(String token, String userID, String userName) {
        // UserInfo is set before the channel is told, so these statics hold the new user even if
        // the channel call throws.
        UserInfo.accessToken = token;
        UserInfo.userId = userID;
        channel.initUserInfo(token, userID, userName);
    }

    public void onPay(Activity context, HashMap<String, Object> data, IJcallBack callBack) {
        channel.onPay(context, data, callBack);
    }

    /** 角色数据可为 HashMap&lt;String, Object&gt; 或 HashMap&lt;String, String&gt; */
    @SuppressWarnings("unchecked")
    public void logReport(int logType, HashMap<String, ?> data) {
        // Generics are erased, so this cast checks nothing at run time: a map with non-String
        // values is passed on as it is.
        channel.logReport(logType, (HashMap<String, String>) data);
    }

    /** 把角色信息交给渠道，完成后回调 1 */
    public void updateRoleInfo(HashMap<String, Object> data, IJcallBack callBack) {
        channel.updateRoleInfo(data);
        // Called right after updateRoleInfo returns, on the caller's thread, with code 1 and null
        // data, without waiting for anything the channel may start later.
        callBack.onFinished(1, null);
    }

    public void onShowFloatWidget(Activity context) {
        channel.onShowFloatWidget(context);
    }

    public void onCloseFloatWidget() {
        channel.onCloseFloatWidget();
    }

    /**
     * The lifecycle methods below only forward, so the game must call each one from its activity's
     * matching callback.
     */
    @Override
    public void onCreate(Activity context) {
        channel.onCreate(context);
    }

    @Override
    public void onResume(Activity context) {
        channel.onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        channel.onPause(context);
    }

    @Override
    public void onDestroy(Activity context) {
        channel.onDestroy(context);
    }

    @Override
    public void onStop(Activity context) {
        channel.onStop(context);
    }

    @Override
    public void onRestart(Activity context) {
        channel.onRestart(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        channel.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(context, requestCode, resultCode, data);
    }
}
