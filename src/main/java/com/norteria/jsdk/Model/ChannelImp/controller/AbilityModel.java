/*
 * Runs the HTTP side of the built-in account and payment flows: it validates input, sends POST
 * requests through OkHttpUtils and parses JSON replies, where ret == 1 means success. login
 * answers the login or switch callback held by DemoModel and closes the calling screen, and
 * register chains into login with the same credentials. order creates an order, pay opens
 * JsdkPayActivity on the pay URL, and checkOrder reports the final status to DemoModel's pay
 * callback and closes the screen. Requests are asynchronous, so every result arrives in the
 * StringCallback methods rather than as a return value.
 */
package com.norteria.jsdk.Model.ChannelImp.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norteria.jsdk.Model.AppInfo;
import com.norteria.jsdk.Model.ChannelImp.DemoModel;
import com.norteria.jsdk.Model.ChannelImp.DemoUrl;
import com.norteria.jsdk.Model.DeviceUtils;
import com.norteria.jsdk.Model.SharedPreferencesHelper;
import com.norteria.jsdk.Model.UserInfo;
import com.norteria.jsdk.Model.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AbilityModel {
    //登录操作
    public static void login(final String userName, final String password, final Activity context, final boolean isSwitch) {
        // 校验输入
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Utils.show(context, "请填写用户名与密码");
            return;
        }

        if (!Utils.validateUserName(userName)) {
            Utils.show(context, "用户名包含非法字符");
            return;
        }
        if (!Utils.validatePassword(password)) {
            Utils.show(context, "密码有误或包含非法字符");
            return;
        }


        OkHttpUtils.post().url(DemoUrl.LOGIN_URL)
                .addParams("user_name", userName)
                .addParams("password", Utils.generatePassword(password))
                .addParams("jh_app_id", AppInfo.getAPPKEY(context))
                .addParams("jh_channel", "debug")
                .addParams("time", Utils.getSecondsTimestamp())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.show(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any ret other than 1 shows the server's msg and leaves the screen open, so
                    // the user can try again.
                    if (obj.getInt("ret") != 1) {
                        Utils.show(context, obj.getString("msg"));
                    } else {
                        // The server's content.code is forwarded as authorize_code. A reply
                        // missing these keys throws JSONException, and the catch block then shows
                        // the raw response.
                        String authorizeCode = obj.getJSONObject("content").getString("code");

                        // 给SDK 内置登录 返回成功结果
                        JSONObject res = new JSONObject();
                        res.put("authorize_code", authorizeCode);
                        // 说明（先检测是走登录回调还是切换账号的回调）
                        if (!isSwitch) {
                            DemoModel.getLogincallback().onFinished(951, res);
                        } else {
                            DemoModel.getSwitchingAccountCallBack().onFinished(951, res);
                        }

                        // 登录成功，保存临时信息 以免再次登录需填写
                        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
                        // The name and the entered password are both saved, so that
                        // JsdkLoginActivity.initData can fill both fields the next time the screen
                        // opens.
                        helper.setString("temp_user_name", userName);
                        helper.setString("temp_password", password);
                        // Closes whichever activity was passed in: the login screen, or the
                        // register screen when this call was chained from register.
                        context.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.show(context, response);
                }

            }
        });
    }

    //注册操作
    public static void register(final String userName, final String password, final Activity context, final boolean isSwitch) {
        // 校验输入
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            // These are the same checks as in login, so a pair accepted here also passes them when
            // login is called after registration.
            Utils.show(context, "请填写用户名与密码");
            return;
        }
        if (!Utils.validateUserName(userName)) {
            Utils.show(context, "用户名包含非法字符");
            return;
        }
        if (!Utils.validatePassword(password)) {
            Utils.show(context, "密码有误或包含非法字符");
            return;
        }


        // Device details from getExtra go into extra_data. Unlike login, registration sends no
        // time field.
        JSONObject extObj = getExtra(context);
        OkHttpUtils.post().url(DemoUrl.REGISTER_URL)
                .addParams("jh_app_id", AppInfo.getAPPKEY(context))
                .addParams("jh_channel", "debug")
                .addParams("user_name", userName)
                .addParams("password", Utils.generatePassword(password))
                .addParams("extra_data", extObj.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.show(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("ret") != 1) {
                        Utils.show(context, obj.getString("msg"));
                    } else {
                        // Nothing from the registration reply is used. Success starts a full login
                        // with the same credentials, context and isSwitch, and that login delivers
                        // the callback and saves the fields.
                        login(userName, password, context, isSwitch);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.show(context, response);
                }
            }
        });

    }

    //订单操作
    public static void order(final Context context, HashMap<String,Object> user_map){
        // Sends whatever UserInfo.accessToken and UserInfo.userId hold at this moment, so the
        // session must be set before a payment starts.
        JSONObject extra = getExtra(context);
        // Only the ten keys copied in map2Obj reach the server, and any other entries of user_map
        // are dropped.
        final JSONObject order = map2Obj(user_map);


        OkHttpUtils.post().url(DemoUrl.ORDER_URL)
                .addParams("extra_data", extra.toString())
                .addParams("jh_app_id", AppInfo.getAPPKEY(context))
                .addParams("order_data", order.toString())
                .addParams("pay_type", "10")
                .addParams("access_token", UserInfo.accessToken)
                .addParams("uid", UserInfo.userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.show(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("ret") != 1) {
                        Utils.show(context, obj.getString("msg"));
                    } else {
                        // The server-issued order_sn links this order to the pay page and to the
                        // later checkOrder call.
                        String order_sn = obj.getJSONObject("content").getString("order_sn");
                        pay(context, order_sn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.show(context, response);
                }
            }
        });
    }

    //拼接支付
    public static void pay(final Context context, String order_sn) {



        // The query string carries the same app key and session as the order request, plus a fixed
        // sdk_version and os. For an order_sn of A1 it contains &order_sn=A1&os=android followed
        // by the token and uid.
        String payUrl = DemoUrl.PAY_URL + "?"
                +"jh_app_id="+AppInfo.getAPPKEY(context)
                +"&sdk_version=1.1.1"
                +"&order_sn="+order_sn
                +"&os=android"
                +"&access_token="+ UserInfo.accessToken
                +"&uid="+UserInfo.userId;

        // The pay screen receives the full URL and the bare order_sn as two separate extras.
        Intent i = new Intent(context, JsdkPayActivity.class);
        i.putExtra("PARAM_URL", payUrl);
        i.putExtra("order_sn", order_sn);
        context.startActivity(i);

    }

    //获取支付结果
    public static void checkOrder(final Activity context, String order_sn){
        // Every path calls the pay callback exactly once. Network error, a ret other than 1, a
        // pay_status other than 1 and bad JSON all report 645, and only pay_status 1 reports 989.
        OkHttpUtils.post().url(DemoUrl.ORDER_STATUS)
                .addParams("jh_app_id", AppInfo.getAPPKEY(context))
                .addParams("order_sn", order_sn)
                .addParams("access_token", UserInfo.accessToken)
                .addParams("uid", UserInfo.userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure reports 645 and closes the screen at once, without a toast.
                DemoModel.getPayCallback().onFinished(645, Utils.getJsonObj("支付失败"));
                context.finish();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("ret") != 1) {
                        Utils.show(context, obj.getString("msg"));
                        DemoModel.getPayCallback().onFinished(645, Utils.getJsonObj("支付失败"));
                        context.finish();
                        // Returning here skips the finish call at the end of onResponse, so finish
                        // is not reached a second time.
                        return;
                    } else {
                        int status = obj.getJSONObject("content").getInt("pay_status");
                        // Any pay_status other than 1 counts as a failure.
                        if (status != 1) {
                            DemoModel.getPayCallback().onFinished(645, Utils.getJsonObj("支付失败"));
                        } else {
                            DemoModel.getPayCallback().onFinished(989, Utils.getJsonObj("支付成功"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.show(context, response);
                    // After the catch, control falls through to the final finish, so bad JSON
                    // still closes the screen.
                    DemoModel.getPayCallback().onFinished(645, Utils.getJsonObj("支付失败"));
                }
                // Reached by both status branches and by the catch path.
                context.finish();
            }
        });
    }





    //工具类
    private static JSONObject map2Obj(HashMap<String, Object> user_map) {
        // A key missing from user_map yields null, and org.json's put with a null value removes
        // the key. As a result, absent entries are simply left out of order_data.
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("cp_trade_no", user_map.get("cp_trade_no"));
            obj.put("server_id",user_map.get("server_id"));
            obj.put("app_role_id",user_map.get("app_role_id"));
            obj.put("app_role_name",user_map.get("app_role_name"));
            obj.put("total_fee", user_map.get("total_fee"));
            obj.put("exchange_rate",user_map.get("exchange_rate"));
            obj.put("body",user_map.get("body"));
            obj.put("product_id",user_map.get("product_id"));
            obj.put("product",user_map.get("product"));
            obj.put("notify_url",user_map.get("notify_url"));

        } catch (JSONException e) {
            obj = null;
        }
        return obj;
    }

    private static JSONObject getExtra(Context context) {
        // Collects the device and build details that register and order send as extra_data. The
        // fixed jh_channel matches the one login sends.
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("android_sdk_level", DeviceUtils.getAndroidSDKInt());
            extObj.put("android_version", DeviceUtils.getAndroidVersion());
            extObj.put("device_name", DeviceUtils.getDeviceName());
            extObj.put("imei", DeviceUtils.getIMEI(context));
            extObj.put("ip_addr", DeviceUtils.getLocalIpAddress());
            extObj.put("os", "Android");
            extObj.put("jh_channel", "debug");
            extObj.put("sdk_version", "1.1.1");
            extObj.put("device_id", DeviceUtils.getDeviceUUID(context));
        } catch (JSONException e) {
            e.printStackTrace();
            extObj = null;
        }
        return extObj;
    }
}
