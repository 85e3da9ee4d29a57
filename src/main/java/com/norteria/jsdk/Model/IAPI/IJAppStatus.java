/*
 * Callbacks a channel receives: init with the game's orientation and a result callback, then the
 * host activity's lifecycle events, new intents and activity results.
 */
package com.norteria.jsdk.Model.IAPI;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道需要接收的初始化与生命周期事件
 */
public interface IJAppStatus {
    void init(Activity context, int GAME_ORIENTATION, IJcallBack initCallBack);

    void onCreate(Activity context);

    void onResume(Activity context);

    void onPause(Activity context);

    void onDestroy(Activity context);

    void onStop(Activity context);

    void onRestart(Activity context);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);
}
