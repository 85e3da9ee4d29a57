/*
 * Reads the game's id, secret and app key from the application's manifest meta-data, each through
 * one shared lookup.
 */
package com.norteria.jsdk.Model;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 游戏在 AndroidManifest 的 meta-data 中配置的参数
 */
public class AppInfo {
    public static String getJGAMEID(Context context) {
        return getMetaData(context, "J_GAME_ID");
    }

    public static String getJGAMESECRET(Context context) {
        return getMetaData(context, "J_GAME_SECRET");
    }

    public static String getAPPKEY(Context context) {
        return getMetaData(context, "J_APP_KEY");
    }

    private static String getMetaData(Context context, String name) {
        try {
            // A key missing from meta-data comes back as the text "null" through String.valueOf,
            // so a real null is returned only when the package lookup fails.
            return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
