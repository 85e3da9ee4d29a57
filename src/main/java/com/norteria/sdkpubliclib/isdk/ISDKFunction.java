/*
 * Contract of a third-party SDK: application and game init, the activity lifecycle, login and
 * logout, pay, recharge and order checks, app ids, and three channel flags, each with a setter and
 * a getter; results come back through ICallback.
 */
package com.norteria.sdkpubliclib.isdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 第三方SDK功能接口：初始化、生命周期、登录、支付与渠道类型
 */
public interface ISDKFunction {
    void init(Application application);
    void gameInit(Activity activity);
    void getMapThirdSdk(ICallback iCallback);
    void savePlayerInfo(HashMap<String, String> hashMap);
    void ysdkInnerPurchaseFunctionSuc(Activity activity, String s, String s1, String s2, ICallback iCallback);
    void onCreate(Activity activity);
    boolean switchUser(boolean b);
    void onResume(Activity activity);
    void setPlain_id(String plain_id);
    void setsUid(String sUid);
    void onRestart(Activity activity);
    void onPause(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent intent);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void handleIntent(Intent intent);
    /**
     * login is overloaded: one form takes only an int type, the other an activity and an ICallback
     * for the result.
     */
    void login(int type);
    void initYSDK(Activity activity, ICallback iCallback);
    void logout();
    void login(Activity activity, ICallback iCallback);
    void pay(Activity activity, String s, ICallback iCallback);
    void recharge(Activity activity, String s, String s1, boolean b, byte[] bytes, String s2, ICallback iCallback);
    /**
     * Unlike pay and recharge, checkOrder takes the callback before its String argument.
     */
    void checkOrder(Context context, ICallback iCallback, String s);
    String getAPPID();
    String getAPPKEY();
    String getAppid(Context context);
    void innerPurchase(Context context);
    void setHuaWeiSDK(boolean huaWeiSDK);
    boolean isHuaWeiSDK();
    boolean isMIUISDK();
    void setMIUISDK(boolean miuiSDK);
    boolean isYYBSDK();
    void setYYBSDK(boolean yybSDK);
}
