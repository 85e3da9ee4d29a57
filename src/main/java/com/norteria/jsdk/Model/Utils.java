/*
 * Helpers for the SDK's screens: toasts, login-form checks, the MD5 form of a password, a seconds
 * timestamp, a {"msg": ...} JSON result and a quit dialog whose buttons report through IJcallBack.
 */
package com.norteria.jsdk.Model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.norteria.jsdk.Model.IAPI.IJcallBack;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 用户名只允许字母、数字与下划线 */
    public static boolean validateUserName(String userName) {
        // matches needs the whole string to fit, and + rejects the empty string; "player 2" fails
        // on its space.
        return userName.matches("\\w+");
    }

    /** 密码只允许可见的 ASCII 字符，不含空格 */
    public static boolean validatePassword(String password) {
        // [!-~] spans the printable ASCII from ! to ~, which leaves out the space, so "secret 2"
        // and the empty string both fail.
        return password.matches("[!-~]+");
    }

    /** 密码以 MD5 摘要上传，不传明文 */
    public static String generatePassword(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The sign argument 1 keeps the digest positive, and %032x pads with leading zeros, so
            // a digest whose first byte is 0x0f still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, md.digest(password.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSecondsTimestamp() {
        // Whole seconds, rounded down: 1234567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static JSONObject getJsonObj(String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /** 退出确认框：确定回调 322，取消回调 0 */
    public static void normalQuit(Activity context, final IJcallBack callBack) {
        // The dialog can't be cancelled, so it closes only through one of its two buttons.
        new AlertDialog.Builder(context)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFinished(322, getJsonObj("退出游戏"));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFinished(0, getJsonObj("取消退出"));
                    }
                })
                .setCancelable(false)
                .show();
    }
}
