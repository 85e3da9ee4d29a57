/*
 * Shows the pay page named by the PARAM_URL extra in a WebView and, on back, checks the order of
 * the order_sn extra through AbilityModel.checkOrder.
 */
package com.norteria.jsdk.Model.ChannelImp.controller;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 支付页：加载服务器的支付页面，离开时查询订单结果
 */
public class JsdkPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("PARAM_URL"));
    }

    /**
     * super is not called, so back never closes the page by itself.
     */
    @Override
    public void onBackPressed() {
        // checkOrder 回调支付结果后关闭本页
        AbilityModel.checkOrder(this, getIntent().getStringExtra("order_sn"));
    }
}
