/*
 * Single-method callback, so callers may pass an anonymous class or a lambda.
 */
package com.norteria.jsdk.Model.IAPI;

import org.json.JSONObject;

/**
 * 结果回调：状态码与附带数据
 */
public interface IJcallBack {
    void onFinished(int code, JSONObject data);
}
