/*
 * Runs a demo integration of the UnionJSDK singleton. onCreate starts a splash activity for a
 * result, and only when request code 563 comes back does onActivityResult set the layout, bind the
 * buttons and call init. If init reports 909, the code registers the switch-account start callback
 * and calls login. When login reports 951, the authorize_code goes to accessUserInfo, which signs
 * it with an MD5 digest and posts it to the token URL; the returned token, user id and name are
 * kept in static fields and passed to initUserInfo. Button clicks go through onClick to pay,
 * account switching, float widget and log-report helpers, and lifecycle events are forwarded to
 * the SDK.
 */
package com.brivovex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norteria.jsdk.Activity.JSplashScreenActivity;
import com.norteria.jsdk.Model.AppInfo;
import com.norteria.jsdk.Model.IAPI.IJcallBack;
import com.norteria.jsdk.Model.JConstants;
import com.norteria.jsdk.UnionJSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ywan DEMO";

    private Context mContext;
    private Activity mActivity;


    /**
     * Holds the last authorize code taken from the login callback; being static, every instance of
     * this activity shares it.
     */
    private static String authroizeCode = null;

    /**
     * Set together with uid and userName from the token response in accessUserInfo; static, so a
     * later instance still sees an earlier login's values until they are overwritten.
     */
    private static String accessToken = null;
    private static String uid = null;
    private static String userName = null;

    /** 登录 */
    private Button btn_login;
    /** 支付 */
    private Button btn_pay;
    /** 悬浮窗显示 */
    private Button btn_show;
    /** 悬浮窗隐藏 */
    private Button btn_close;
    /** 切换账号 */
    private Button btn_sa;



    /** [Log]选服界面 */
    private Button btn_enter_chose_server;
    /** [Log]创角界面 */
    private Button btn_enter_create_role;
    /**
     * [Log]创建角色
     * 角色创建成功时上报
     */
    private Button btn_create_role_success;
    /**
     * [Log]进入游戏
     * 角色登陆时调用
     */
    private Button btn_enter_game;

    /** 更新角色信息 */
    private Button btn_updata_role;

    // 闪屏页结束后置为true，防止重复启动
    private static boolean isFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFront is only set true in onActivityResult once the splash has returned, and reset in
        // onDestroy, so an instance started while such an instance exists finishes itself here.
        if (isFront) {
            finish();
        }
        if (!isFront) {
            // No layout is set at this point; the screen stays empty until the splash activity
            // returns with request code 563, which onActivityResult matches before building the
            // UI.
            Intent intent = new Intent(this, JSplashScreenActivity.class);
            startActivityForResult(intent, 563);
        }
        UnionJSDK.getInstance().onCreate(this);

    }
    /** 初始化界面 */
    public void initView() {
        // findViewById needs the layout that onActivityResult sets first; called before
        // setContentView, every lookup returns null and the setOnClickListener calls below throw.
        btn_login = findViewById(R.id.btn_login);
        btn_pay = findViewById(R.id.btn_pay);
        btn_sa = findViewById(R.id.btn_sa);

        btn_show = findViewById(R.id.btn_show);
        btn_close = findViewById(R.id.btn_close);

        btn_enter_chose_server = findViewById(R.id.btn_enter_chose_server);
        btn_enter_create_role = findViewById(R.id.btn_enter_create_role);
        btn_create_role_success = findViewById(R.id.btn_create_role_success);
        btn_enter_game = findViewById(R.id.btn_enter_game);

        btn_updata_role = findViewById(R.id.btn_updata_role);

        btn_login.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        btn_sa.setOnClickListener(this);
        btn_show.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_enter_chose_server.setOnClickListener(this);
        btn_enter_create_role.setOnClickListener(this);
        btn_create_role_success.setOnClickListener(this);
        btn_enter_game.setOnClickListener(this);

        btn_updata_role.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every button shares this one listener and the view id picks the action; an id not listed
        // reaches default and does nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                closeFloatWidget();
                break;
            case R.id.btn_show:
                showFloatWidget();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.btn_sa:
                switchingAccount();
                break;

            case R.id.btn_enter_chose_server:
                onServerPage();
                break;
            case R.id.btn_enter_create_role:
                onRoleCreate();
                break;
            case R.id.btn_create_role_success:
                onRoleCreateSuccess();
                break;
            case R.id.btn_enter_game:
                onEnterGame();
                break;

            case R.id.btn_updata_role:
                onUpdateRole();
                break;
            default:
                break;
        }
    }

    /**选服界面*/
    private void onServerPage() {
        HashMap<String, Object> data = new HashMap<>();
        // Sends code 873 with an empty map, unlike the role events below, which send the sample
        // role fields.
        UnionJSDK.getInstance().logReport(873, data);
    }
    /**创角界面*/
    private void onRoleCreate() {
        HashMap<String, Object> data = new HashMap<>();
        UnionJSDK.getInstance().logReport(141, data);
    }

    /**创建角色*/
    private void onRoleCreateSuccess() {
        // Uses the fixed sample role from getRoleInfo, so this map holds String values, while
        // onServerPage passes an Object map.
        HashMap<String, String> data = getRoleInfo();

        UnionJSDK.getInstance().logReport(353, data);

    }
    /**进入游戏*/
    private void onEnterGame() {
        /**上传信息示例*/
        HashMap<String, String> data = getRoleInfo();

        UnionJSDK.getInstance().logReport(634, data);
    }
    /**角色升级*/
    private void onRoleUpgrade() {
        /**上传信息示例*/
        HashMap<String, String> data = getRoleInfo();
        // Sends the same sample role data as the enter-game report, with code 214.
        UnionJSDK.getInstance().logReport(214, data);
    }

    private void onUpdateRole() {
        // These sample values differ from getRoleInfo, for example role_id 111111 against 1, and a
        // money key where getRoleInfo uses balance.
        HashMap<String, Object> data = new HashMap<>();
        data.put("server_id", "123456");
        data.put("server_name", "测试服");
        data.put("role_id", "111111");
        data.put("role_name", "test_name");
        data.put("level", "01");
        data.put("guild", "公会");
        data.put("money", "10");
        UnionJSDK.getInstance().updateRoleInfo(data, new IJcallBack() {
            @Override
            public void onFinished(int code, JSONObject jsonObject) {
                // Codes 0 and 1 are ignored. Any other code shows the msg field in a toast, using
                // mActivity as context, which is assigned only in onActivityResult.
                if(code==0||code==1){
                }else{
                    Toast.makeText(mActivity, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**角色信息获取示例*/
    private HashMap<String, String> getRoleInfo() {
        // Builds a new map on each call, so a caller can change it without touching another
        // report's data; every value is a fixed sample string.
        HashMap<String, String> data = new HashMap<>();
        data.put("role_id", "1");
        data.put("role_name", "测试用户名");
        data.put("server_id", "21");
        data.put("server_name", "测试服务器名");
        data.put("level", "1");
        data.put("balance", "500");
        data.put("guild", "测试公会名");
        data.put("vip_level", "1");
        return data;
    }

    /** 初始化sdk */
    public void init() {
        // Only code 909 counts as success. That path alone registers saStartCallBack and starts
        // login automatically; any other code just logs, and login is then left to the button.
        UnionJSDK.getInstance().init(this, 183,
                new IJcallBack() {
                    @Override
                    public void onFinished(int code, JSONObject obj) {
                        if (909 == code) {
                            UnionJSDK.getInstance().setStartSwitchingAccountCallback(saStartCallBack);
                            Log.i(TAG, "union sdk init ok");
                            login();

                        } else {
                            Log.e(TAG, "union sdk init fail");
                        }
                    }
                });
    }
    /** 登录sdk */
    public void login() {
        // Action 355 with no extra data; results arrive in callback, which continues to the token
        // exchange on code 951.
        UnionJSDK.getInstance().invokeAction(this, 355, null, callback);
    }
    /** 切换账号sdk */
    public void switchingAccount() {
        // The SDK performs the switch itself; the only hook this class registers for it is
        // saStartCallBack, set in init.
        UnionJSDK.getInstance().switchingAccount(this);
    }
    /** 支付sdk */
    public void pay() {
        HashMap<String, Object> data = new HashMap<>();
        // The trade number is the current Unix time in seconds, so two payments started within the
        // same second get the same cp_trade_no.
        data.put("cp_trade_no", unixTimeString());
        data.put("server_id", 1);
        data.put("app_role_id", "role_id_test");
        data.put("app_role_name", "role_name_中文_test");
        data.put("total_fee", 1);
        data.put("exchange_rate", 10);
        data.put("body", "春节优惠包");
        data.put("product_id", "product_id_test");
        data.put("product", "test_月卡_2");
        data.put("notify_url", JConstants.URL.DEMO_NOTIFY);

        // The outcome arrives in payCallback, which only logs it.
        UnionJSDK.getInstance().onPay(this, data, payCallback);
    }



    /**
     * 访问授权服务器接口，获取用户信息
     *
     * @param authorizedCode
     *            登录成功后获取的授权码
     */
    public void accessUserInfo(String authorizedCode) {
        String time = unixTimeString();
        String game_id = AppInfo.getJGAMEID(this);

        // Keys are joined as name=value pairs with & in a fixed order; with code abc, game id 7,
        // secret s and time 100 the hashed text is
        // authorize_code=abc&j_game_id=7&j_game_secret=s&time=100. The secret is part of the
        // digest but is not sent as a parameter.
        String sign = generateMD5String("authorize_code=" + authorizedCode + "&j_game_id=" + game_id
                + "&j_game_secret=" + AppInfo.getJGAMESECRET(this) + "&time=" + time);
        // The post is asynchronous and both callbacks run later; a network failure prints the
        // exception and shows its message in a toast.
        OkHttpUtils.post()
                .url(JConstants.URL.TOKEN_URL)
                .addParams("authorize_code", String.valueOf(authorizedCode))
                .addParams("j_game_id", game_id)
                .addParams("time", time)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonRoot = new JSONObject(response);
                            // Success needs ret equal to 1; a missing ret defaults to 0 and takes
                            // the else branch, where getString throws if msg is also missing.
                            if (jsonRoot.optInt("ret", 0) == 1) {
                                JSONObject jsonContent = jsonRoot.getJSONObject("content");
                                // getString throws when a field is missing, which jumps to the
                                // catch and shows the raw response; fields read before the missing
                                // one have already been stored.
                                accessToken = jsonContent.getString("access_token");
                                uid = jsonContent.getString("user_id");
                                userName = jsonContent.getString("user_name");

                                // Reached only after all three values were read without an
                                // exception.
                                UnionJSDK.getInstance().initUserInfo(accessToken,
                                        uid, userName);
                            } else {
                                String msg = jsonRoot.getString("msg");
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, response, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    // 退出游戏回调

    IJcallBack quitCallback = new IJcallBack() {

        @Override
        public void onFinished(int code, JSONObject json) {
            // Only code 322 exits: the activity finishes and then the whole process is killed; any
            // other code leaves the app running.
            if (322 == code) {
                finish();
                int pid = android.os.Process.myPid();
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
                return;
            }

        }

    };
    public void showFloatWidget() {
        UnionJSDK.getInstance().onShowFloatWidget(this);
    }

    public void closeFloatWidget() {
        UnionJSDK.getInstance().onCloseFloatWidget();
    }

    // 返回键弹出退出页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled (repeat count 0), so held-key repeats go to super.
        // Returning true consumes the event, and exit then goes through action 273 and
        // quitCallback instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            UnionJSDK.getInstance().invokeAction(mActivity, 273, null, quitCallback);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // 登录回调处理
    IJcallBack callback = new IJcallBack() {
        @Override
        public void onFinished(int code, JSONObject json) {
            switch (code) {
                // The float widget is shown before authorize_code is read, so it appears even when
                // the JSON lacks that key; in that case the exception is printed and no token
                // exchange happens.
                case 951:
                    Log.i(TAG, "login success");
                    UnionJSDK.getInstance().onShowFloatWidget(mActivity);
                    try {
                        String authorizedCode = json
                                .getString("authorize_code");
                        authroizeCode = authorizedCode;
                        // 用授权码换取access_token,user_id,user_name
                        accessUserInfo(authorizedCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 24:
                    // 取消登录
                    Log.i(TAG, "union sdk login cancel");
                    break;

                case 83:
                    // 登录失败
                    Log.i(TAG, "union sdk login fail");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the same codes as callback, but on 951 it does not store the code in authroizeCode.
     */
    IJcallBack saCallBack = new IJcallBack() {
        @Override
        public void onFinished(int code, JSONObject json) {
            switch (code) {
                case 951:
                    Log.i(TAG, "login success");
                    UnionJSDK.getInstance().onShowFloatWidget(mActivity);
                    try {
                        String authorizedCode = json
                                .getString("authorize_code");
                        // 用授权码换取access_token,user_id,user_name
                        accessUserInfo(authorizedCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 24:
                    // 取消登录
                    Log.i(TAG, "union sdk login cancel");
                    break;

                case 83:
                    // 登录失败
                    Log.i(TAG, "union sdk login fail");
                    break;
                default:
                    break;
            }
        }
    };
    IJcallBack saStartCallBack=new IJcallBack(){
        @Override
        public void onFinished(int code, JSONObject json) {
            Log.i(TAG, "switch account start");
        }
    };
    private IJcallBack payCallback = new IJcallBack() {

        @Override
        public void onFinished(int code, JSONObject json) {
            // Codes other than 989, 645 and 867 are ignored without logging.
            if (989 == code) {
                Log.i(TAG, "union sdk pay success");
            } else if (645 == code) {
                Log.i(TAG, "union sdk pay fail");
            } else if (867 == code) {
                Log.i(TAG, "union sdk pay cancel");
            }
        }
    };


    public static String unixTimeString() {
        // The literal is returned only if the try block throws; normally the result is whole
        // seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        String format_unix_time = "19970701";
        try {
            long unix_time = System.currentTimeMillis() / 1000L;
            format_unix_time = String.valueOf(unix_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format_unix_time;
    }

    public String generateMD5String(String content) {
        // Starts as an empty array so that bytesToHex always gets a non-null array even when a
        // digest exception is caught.
        byte[] secretBytes = new byte[0];
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(content.getBytes("UTF-8"));
            secretBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytesToHex(secretBytes);
    }

    /**
     * 将字节数组转化成16进制
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking turns the signed byte into 0..255; byte -1 gives 255, then 255 >>> 4 = 15
            // and 255 & 0x0F = 15 both pick 'f'. Each byte therefore becomes two lowercase digits,
            // high nibble first, and an MD5 digest of 16 bytes yields 32 characters.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**---------------生命周期------------------*/
    @Override
    protected void onResume() {
        // Each lifecycle override calls super first, then the matching SDK method; onStart only
        // logs and forwards nothing.
        super.onResume();
        UnionJSDK.getInstance().onResume(this);
        Log.i(TAG, "onResume: ");

    }

    @Override
    protected void onStop() {
        super.onStop();
        UnionJSDK.getInstance().onStop(this);
        Log.i(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnionJSDK.getInstance().onPause(this);
        Log.i(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnionJSDK.getInstance().onDestroy(this);
        Log.i(TAG, "onDestroy: ");
        // 只有闪屏后进入主界面的实例才清除，重复启动而结束的实例不清除
        if (mActivity != null) {
            isFront = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        UnionJSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order matters: initView needs the layout set first, and init's success path calls
        // login on this activity. isFront is set last, so any launch after this point finishes in
        // onCreate.
        if (requestCode == 563) {
            setContentView(com.jsqq.wdjt.wdsxywp.R.layout.activity_main);
            mContext = this;
            mActivity = this;
            initView();
            init();
            isFront = true;
        }
        // Every result, the splash one included, is also passed on to the SDK.
        UnionJSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UnionJSDK.getInstance().onNewIntent(intent);
    }
}
