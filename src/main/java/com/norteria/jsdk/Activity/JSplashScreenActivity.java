/*
 * Shows a plain view for one second, then reports RESULT_OK and finishes, so the activity that
 * started it for a result can go on.
 */
package com.norteria.jsdk.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 闪屏页：显示片刻后结束，并把结果交给启动它的页面
 */
public class JSplashScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        // When the app defines no jsdk_splash color, getIdentifier gives 0 and the view gets no
        // background.
        splash.setBackgroundResource(getResources().getIdentifier("jsdk_splash", "color", getPackageName()));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 1000);
    }
}
