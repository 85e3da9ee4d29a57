/*
 * Singleton implementation of ISDKFunction in which every method is a no-op. Void methods ignore
 * their arguments and never invoke any ICallback they receive, getters for ids and keys return
 * null, and boolean queries return false. Setters store nothing, so the matching is-queries keep
 * returning false whatever was set.
 */
package com.norteria.initsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norteria.sdkpubliclib.isdk.ICallback;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import java.util.HashMap;

public class ThirdPartySDKImpl implements ISDKFunction{
    /**
     * Created once when the class loads. The private constructor keeps it the only instance.
     */
    private static final ThirdPartySDKImpl instance = new ThirdPartySDKImpl();
    private Context mContext;
    public static ThirdPartySDKImpl getInstance() {
        return instance;
    }

    private ThirdPartySDKImpl() {
    }

    @Override
    public void init(Application application) {

    }



    @Override

    public void gameInit(Activity activity) {

    }

    @Override
    public void getMapThirdSdk(ICallback iCallback) {

    }

    @Override
    public void savePlayerInfo(HashMap<String, String> hashMap) {

    }

    @Override
    public void ysdkInnerPurchaseFunctionSuc(Activity activity, String s, String s1, String s2, ICallback iCallback) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * Returns false regardless of the argument.
     */
    @Override
    public boolean switchUser(boolean b) {
        return false;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void setPlain_id(String plain_id) {

    }

    @Override
    public void setsUid(String sUid) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void login(int type) {

    }

    @Override
    public void initYSDK(Activity activity, ICallback iCallback) {

    }

    @Override
    public void logout() {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    @Override
    public void login(Activity activity, ICallback iCallback) {

    }

    @Override
    public void pay(Activity activity, String s, ICallback iCallback) {

    }

    /**
     * All arguments, including the byte array, are ignored and the callback is never called.
     */
    @Override
    public void recharge(Activity activity, String s, String s1, boolean b, byte[] bytes, String s2, ICallback iCallback) {

    }

    @Override
    public void checkOrder(Context context, ICallback iCallback, String s) {

    }

    /**
     * Callers get null for both the app id and the app key and must handle that.
     */
    @Override
    public String getAPPID() {
        return null;
    }

    @Override
    public String getAPPKEY() {
        return null;
    }





    /**
     * The context is not read; the result is null.
     */
    @Override
    public String getAppid(Context context) {
        return null;
    }

    @Override
    public void innerPurchase(Context context) {

    }

    /**
     * The flag is discarded, so isHuaWeiSDK below still returns false after a call with true.
     */
    @Override
    public void setHuaWeiSDK(boolean huaWeiSDK) {

    }

    @Override
    public boolean isHuaWeiSDK() {
        return false;
    }

    @Override
    public boolean isMIUISDK() {
        return false;
    }

    /**
     * The value is discarded, like the other setters here.
     */
    @Override
    public void setMIUISDK(boolean miuiSDK) {

    }

    @Override
    public boolean isYYBSDK() {
        return false;
    }

    @Override
    public void setYYBSDK(boolean yybSDK) {

    }


}
