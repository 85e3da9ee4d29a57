/*
 * Singleton channel implementation of IJAppStatus. It keeps the game's login, pay and
 * account-switch callbacks in static fields and sends requests either to the built-in login screen
 * or to AbilityModel. invokeAction with 355, onPay and the setters store callbacks, and
 * JsdkLoginActivity and AbilityModel later read them through the static getters. Because of that,
 * each callback must be stored before its flow starts. Most lifecycle hooks are left empty.
 */
package com.norteria.jsdk.Model.ChannelImp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norteria.jsdk.Model.ChannelImp.controller.AbilityModel;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkLoginActivity;
import com.norteria.jsdk.Model.IAPI.IJAppStatus;
import com.norteria.jsdk.Model.IAPI.IJcallBack;
import com.norteria.jsdk.Model.Utils;

import java.util.HashMap;

public class DemoModel implements IJAppStatus {
    /**
     * Static so that JsdkLoginActivity and AbilityModel can read it without holding the instance.
     * It is replaced each time invokeAction runs with 355, so only the latest login request
     * receives the result.
     */
    private static IJcallBack logincallback;
    private static IJcallBack payCallback;
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static DemoModel demoModel = new DemoModel();
    private static IJcallBack switchingAccountCallBack;
    /**
     * Checked first by switchingAccount, so when it is set it takes priority over
     * switchingAccountCallBack.
     */
    private static IJcallBack saStartCallback;

    public static IJcallBack getLogincallback() {
        return logincallback;
    }

    public static IJcallBack getSwitchingAccountCallBack() {
        return switchingAccountCallBack;
    }

    public static IJcallBack getPayCallback() {
        return payCallback;
    }

    public static DemoModel getInstance() {
        return demoModel;
    }

    private DemoModel() {
    }

    @Override
    public void init(Activity context, int GAME_ORIENTATION, IJcallBack initCallBack) {
        // Only the orientation values 183 and 611 are accepted, and both report 909 with no data.
        // Any other value shows an error toast, and initCallBack is never invoked.
        switch (GAME_ORIENTATION) {
            case 183:
                initCallBack.onFinished(909, null);
                break;
            case 611:
                initCallBack.onFinished(909, null);
                break;
            default:
                Utils.show(context, "传入方向参数错误");
        }

    }

    @Override
    public void onCreate(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 保存“接收切换账号回调”接口，SDK内部切换账号登录成功后回传登录信息。
     */
    public void setSwitchingAccountCallBack(IJcallBack callback) {
        switchingAccountCallBack = callback;
    }

    /**
     * 演示：可调起SDK内置的登录浮层。
     */
    public void invokeAction(Activity context, int jh_sdk_action,
                             Bundle data, IJcallBack iLoadinterface) {
        // Action 273 hands both the activity and the caller's callback to Utils.normalQuit. Action
        // 355 must store the callback before the login screen opens, because AbilityModel.login
        // looks it up only when the server answers. Any other value shows a toast and drops the
        // callback.
        switch (jh_sdk_action) {
            case 273:
                // 发起退出游戏
                Utils.normalQuit(context, iLoadinterface);
                break;
            case 355:
                // 发起自有渠道的登录验证
                logincallback = iLoadinterface;
                context.startActivity(new Intent(context, JsdkLoginActivity
                        .class));
                break;
            default:
                Utils.show(context, "传入类型错误");
                break;
        }
    }

    public void initBugReport(Context context) {

    }

    /**
     * Every log type falls to the default branch and returns, so params are never read.
     */
    public void logReport(int logType, HashMap<String, String> params) {
        switch (logType){
            default:
                return;
        }
    }

    /**
     * 演示如何启动“切换账号”过程
     * <p>
     * 若已设置“开始切换账号”回调，则通知CP开始切换；
     * 否则若已设置“切换账号”回调，则打开SDK内置登录页进行切换。
     */
    public void switchingAccount(Activity context) {
        // 说明，此情况为CP调用切换账号
        if (saStartCallback != null) {
            // The game receives 951 with no data, and the built-in login screen is not opened in
            // this branch.
            saStartCallback.onFinished(951, null);
        } else {
            // When neither callback is set, the call does nothing.
            if (switchingAccountCallBack != null) {
                // 说明，切换账号入口在SDK
                // 给SDK 内置登录传入此参数以示区分
                Intent intent = new Intent(context, JsdkLoginActivity.class);
                // JsdkLoginActivity reads this flag and forwards it to login or register, so a
                // successful result goes to switchingAccountCallBack instead of the login
                // callback.
                intent.putExtra("isSwitch", true);
                context.startActivity(intent);
            }
        }

    }

    public void onShowFloatWidget(Activity context) {
        // no need to implement

    }

    public void onCloseFloatWidget() {
        // no need to implement
    }

    public void initUserInfo(String token, String userID, String userName) {
        // no need to implement

    }

    public void initRoleInfo(HashMap<String,Object> user_map) {

    }

    public void updateRoleInfo(HashMap<String,Object> user_map) {

    }

    /**
     * 给App CP调起支付的接口
     * 具体实现：先生成订单，生成订单成功后跳转支付页面。
     */
    public void onPay(final Activity activity, final HashMap<String,Object> user_map, final IJcallBack callBack) {
        // Stored before the order request so that AbilityModel.checkOrder can report the outcome.
        // A later onPay overwrites it, so only the most recent payment is answered.
        this.payCallback = callBack;
        AbilityModel.order(activity,user_map);
    }

    public void setStartSwitchingAccountCallback(IJcallBack saStartCallback) {
        // Written through this, but the field is static and so shared by every caller. Passing
        // null makes switchingAccount fall back to the built-in switch screen.
        this.saStartCallback = saStartCallback;
    }




}
