/*
 * Adapts the CSMaster base SDK to the "norteria" channel by forwarding each game call to the
 * UnionJSDK singleton and turning its numeric result codes into CSMaster callbacks. Login goes
 * UnionJSDK action, then onGotUserInfo, then UnionJSDK.initUserInfo and the float widget. Payment
 * goes onGotOrderInfo, then UnionJSDK.onPay, and a broadcast receiver set up in initGameActivity
 * can replay the last order through the same path. Lifecycle and role events are forwarded with
 * the shared mActivity, so the base class must have that activity before these calls run. Result
 * codes not listed in a callback produce no CSMaster callback at all.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterBroadcastCallBack;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.cs.master.utils.LogUtil;
import com.norteria.jsdk.Model.IAPI.IJcallBack;
import com.norteria.jsdk.UnionJSDK;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CSMasterSDK extends CSMasterBaseSDK {
    private final String CHANNEL_NAME = "norteria";
    private static CSMasterSDK masterSDk;
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    private long registerTime;
    private long curTime;
    private int pay_times = 0;
    /**
     * Latest order handed to doPayBySDK; the broadcast receiver resubmits it, asking for a fresh
     * order through onGotOrderInfo each time.
     */
    private CSMasterCpPayInfo mPayInfo;
    private String userName;

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static CSMasterSDK getInstance() {
        if (masterSDk == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDk == null) {
                    masterSDk = new CSMasterSDK();
                }
            }
        }
        return masterSDk;
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        // Every broadcast received reruns channelPay with whatever mPayInfo holds at that moment,
        // so it depends on doPayBySDK having stored an order first.
        BroadCastUtils.setBroadcastReceiverBack(new CSMasterBroadcastCallBack() {
            @Override
            public void onReceiver(Context context, Intent intent) {
                channelPay(mPayInfo);
            }
        });
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        //初始化SDK
        UnionJSDK.getInstance().init(mActivity, 183, new IJcallBack() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                //初始化SDK成功返回code = 909
                if (909 == code) {
                    Log.e("tag", "初始化成功");
                }
            }
        });
        UnionJSDK.getInstance().onCreate(mActivity);
    }

    @Override
    public void login(Context context, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.login(context, callBack);
        // Results are reported through the inherited loginCallBack field, not the callBack
        // parameter; super.login runs first.
        UnionJSDK.getInstance().invokeAction(mActivity, 355, null, new IJcallBack() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                if (code == 951) {
                    // If authorize_code is missing the exception is only printed, and
                    // onGotUserInfo is still called with an empty map.
                    Map<String, String> map = new HashMap<>();
                    try {
                        map.put("authorize_code", jsonObject.getString("authorize_code"));
                        Log.e("authorize_code", jsonObject.getString("authorize_code"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onGotUserInfo(mActivity, getChannelName(), map, new CSMasterCallBack<CSMasterGotUserInfo>() {
                        @Override
                        public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                            // Runs before the float widget is shown and before the game hears of
                            // success, so UnionJSDK has the user's token, id and name by then.
                            initUserInfo(csMasterGotUserInfo.getExtra());
                            //登录成功后显示 SDK 悬浮按钮
                            UnionJSDK.getInstance().onShowFloatWidget(mActivity);
                            //这里回调不要修改
                            loginCallBack.onSuccess(csMasterGotUserInfo);
                        }

                        @Override
                        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                            UnionJSDK.getInstance().onCloseFloatWidget();
                            loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                        }
                    });
                } else if (code == 83) {
                    UnionJSDK.getInstance().onCloseFloatWidget();
                    loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                } else if (code == 24) {//登录失败
                    UnionJSDK.getInstance().onCloseFloatWidget();
                    loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                }

            }
        });
    }

    /**
     * Expects extra to be JSON with token, userID and userName; bad JSON or a missing key is
     * printed and UnionJSDK.initUserInfo is skipped, but login still succeeds.
     */
    private void initUserInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            UnionJSDK.getInstance().initUserInfo(jsonObject.getString("token"), jsonObject.getString("userID"), jsonObject.getString("userName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void doPayBySDK(final Context context, final CSMasterCpPayInfo masterCpPayInfo, final CSMasterCallBack<Bundle> masterPayCallBack) {
        //防频繁点击
        if (timeOut(startTime)) {
            super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
            mPayInfo = masterCpPayInfo;
            channelPay(masterCpPayInfo);
        } else {
            Log.e("libMaster", "支付操作频繁");
        }
    }

    /**
     * Gets a server order first, then hands UnionJSDK the parameters it needs; cp_trade_no is the
     * id returned by onGotOrderInfo, and the same id is returned to the game on success.
     */
    private void channelPay(final CSMasterCpPayInfo masterCpPayInfo) {
        Map<String, Object> paymap = new HashMap<>();
        onGotOrderInfo(mActivity, getChannelName(), masterCpPayInfo, paymap, new CSMasterCallBack<CSMasterGotPayInfo>() {
            @Override
            public void onSuccess(final CSMasterGotPayInfo csMasterGotPayInfo) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("cp_trade_no", csMasterGotPayInfo.getOrderId());
                params.put("server_id", masterCpPayInfo.getZoneId());
                params.put("app_role_id", masterCpPayInfo.getCpUserInfo().getRoleId());
                params.put("app_role_name", masterCpPayInfo.getCpUserInfo().getRoleName());
                // The amount, whole or with cents, multiplied by 100: "6" becomes 600, "6.5" 650.
                params.put("total_fee", new BigDecimal(masterCpPayInfo.getAmount()).movePointRight(2).intValue());
                // Values pass through as the CSMaster getters return them; body and product both
                // carry the product name.
                params.put("exchange_rate", masterCpPayInfo.getRatio());
                params.put("body", masterCpPayInfo.getProductName());
                params.put("product_id", masterCpPayInfo.getProductId());
                params.put("product", masterCpPayInfo.getProductName());
                // Digits past the second decimal place are dropped by intValue above, so "6.505"
                // gives 650.
                try {
                    // notify_url comes from the order's ext JSON; if ext is not JSON or lacks the
                    // key, onPay is never called and no pay callback fires.
                    params.put("notify_url", new JSONObject(csMasterGotPayInfo.getExt()).getString("notify_url"));
                    UnionJSDK.getInstance().onPay(mActivity, params, new IJcallBack() {
                        @Override
                        public void onFinished(int code, JSONObject jsonObject) {
                            Log.e("libMaster", "retCode:" + code + "   " + "jsonObject:" + jsonObject.toString());
                            // 989 reports success with the order id under key_order_id; 645 and
                            // 867 report the same order failure; other codes produce no callback.
                            if (code == 989) {
                                Bundle bundle = new Bundle();
                                bundle.putString("key_order_id", csMasterGotPayInfo.getOrderId());
                                payCallBack.onSuccess(bundle);
                            } else if (code == 645) {
                                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                            } else if (code == 867) {//支付失败
                                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                // Any failure to create the server order is reported to the game as the same
                // order-creation error.
                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
            }
        });

    }

    @Override
    public void quit(Context context, final CSMasterQuitCallBack quitCallBack) {
        LogUtil.i("==========quit==========");
        // Any result other than 322 cancels the quit, so the game keeps running.
        UnionJSDK.getInstance().invokeAction(mActivity, 273, null, new IJcallBack() {
            @Override
            public void onFinished(int code, JSONObject data) {
                //退出成功返回code = 322
                if (code == 322) {
                    //退出成功后，关闭 SDK 悬浮按钮
                    UnionJSDK.getInstance().onCloseFloatWidget();
                    //这里回调不要修改
                    quitCallBack.quit();
                } else {
                    quitCallBack.cancel();
                }

            }
        });
    }

    @Override
    public void onPause(Context context) {
        // Each lifecycle hook below forwards to UnionJSDK before the base class handles it, using
        // mActivity rather than the passed context.
        UnionJSDK.getInstance().onPause(mActivity);
        super.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        UnionJSDK.getInstance().onResume(mActivity);
        super.onResume(context);
    }

    @Override
    public void onRestart(Context context) {
        UnionJSDK.getInstance().onRestart(mActivity);
        super.onRestart(context);
    }


    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        //提供接收第三方平台返回信息的入口。
        UnionJSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        super.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Context context, Intent data) {
        // UnionJSDK receives only the intent here, with no activity.
        UnionJSDK.getInstance().onNewIntent(data);
        super.onNewIntent(context, data);
    }

    @Override
    public void onStop(Context context) {
        UnionJSDK.getInstance().onStop(mActivity);
        super.onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        UnionJSDK.getInstance().onDestroy(mActivity);
        super.onDestroy(context);
    }

    @Override
    public void submitUserInfo(final Context context, CSMasterGameAction userAction, CSMasterPlatformSubUserInfo userInfo) {
        super.submitUserInfo(context, userAction, userInfo);
        // Each of three actions maps to its own UnionJSDK report code with the same role map; any
        // other action reaches only the base class.
        if (userAction == CSMasterGameAction.CREATE_ROLE) {//创建角色
            UnionJSDK.getInstance().logReport(353, getRoleInfo(userInfo));
        } else if (CSMasterGameAction.ENTER_SERVER == userAction) {//选择区服上报
            UnionJSDK.getInstance().logReport(634, getRoleInfo(userInfo));
        } else if (CSMasterGameAction.LEVEL_UP == userAction) {//等级提升
            UnionJSDK.getInstance().logReport(214, getRoleInfo(userInfo));
        }
    }

    /**
     * Copies role fields into the keys UnionJSDK reports use; a null getter value is stored as
     * null.
     */
    private HashMap<String, String> getRoleInfo(CSMasterPlatformSubUserInfo userInfo) {
        HashMap<String, String> roleInfo = new HashMap<>();
        roleInfo.put("role_id", userInfo.getRoleId());
        roleInfo.put("role_name", userInfo.getRoleName());
        roleInfo.put("server_id", userInfo.getZoneId());
        roleInfo.put("server_name", userInfo.getZoneName());
        roleInfo.put("level", userInfo.getGameLevel());
        roleInfo.put("balance", userInfo.getBalance());
        //公会信息固定为"无"
        roleInfo.put("guild", "无");
        roleInfo.put("vip_level", userInfo.getVipLevel());
        return roleInfo;
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getPlatformVersion() {
        return "v1.1.1";
    }

    @Override
    public String[] getConfigKeys() {
        return new String[0];
    }

    /**
     * @return 渠道SDK是否提供退出界面
     */
    @Override
    public boolean hadPlatformQuitUI() {
        return true;
    }


}
