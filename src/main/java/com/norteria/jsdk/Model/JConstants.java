/*
 * Holds the SDK server's base address, read once from the jsdk.server system property at class
 * load, and endpoints that append paths to it.
 */
package com.norteria.jsdk.Model;

public class JConstants {
    /** SDK 服务器地址，可用 -Djsdk.server=... 指定，默认为本机 */
    public static final String SERVER = System.getProperty("jsdk.server", "http://127.0.0.1:8087");

    public static class URL {
        /** 用授权码换取 access_token */
        public static final String TOKEN_URL = SERVER + "/token";
        /** 演示用的支付结果通知地址 */
        public static final String DEMO_NOTIFY = SERVER + "/notify";
    }
}
