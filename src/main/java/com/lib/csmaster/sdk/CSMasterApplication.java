/*
 * Application subclass whose onCreate, after the base setup runs, registers the whole app with
 * UnionJSDK's Bugly crash reporting.
 */
package com.lib.csmaster.sdk;

import android.app.Application;
import android.content.Context;

import com.norteria.jsdk.UnionJSDK;

/**
 * <p>
 * 在这个类的onCreate方法中初始化第三方的SDK
 * </p>
 */
public class CSMasterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UnionJSDK.getInstance().initBuglyReport(this);
    }
}
