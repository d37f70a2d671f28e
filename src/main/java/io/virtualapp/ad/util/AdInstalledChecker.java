/*
 * Tells whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is absent and becomes false.
 */
package io.virtualapp.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断广告应用是否已经安装
 */
public class AdInstalledChecker {

    public static boolean isInstalled(Context context, String packageName)
    {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
