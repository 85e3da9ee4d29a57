/*
 * Plain static fields, null until set and held only in memory.
 */
package com.norteria.jsdk.Model;

/**
 * 当前登录用户，由 UnionJSDK.initUserInfo 写入
 */
public class UserInfo {
    public static String accessToken;
    public static String userId;
}
