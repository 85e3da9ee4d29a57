/*
 * Debug-channel endpoints, each made by joining JConstants.SERVER with a path when the class
 * loads, so a jsdk.server property set afterwards does not change them.
 */
package com.norteria.jsdk.Model.ChannelImp;

import com.norteria.jsdk.Model.JConstants;

/**
 * 调试渠道的服务器接口
 */
public class DemoUrl {
    public static final String LOGIN_URL = JConstants.SERVER + "/login";
    public static final String REGISTER_URL = JConstants.SERVER + "/register";
    public static final String ORDER_URL = JConstants.SERVER + "/order";
    public static final String PAY_URL = JConstants.SERVER + "/pay";
    public static final String ORDER_STATUS = JConstants.SERVER + "/order_status";
}
