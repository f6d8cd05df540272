package com.selmevia.muse.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands navigation to an installed map app (AMap or Baidu Map).
 */
public class MapUtils {

    /** True when the app with this package name is installed. */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens AMap with a route to the point (AMap uses GCJ-02, as the app's data does). */
    public static void openGaoDe(Context context, double latitude, double longitude) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0");
        start(context, uri, "com.autonavi.minimap");
    }

    /** Opens Baidu Map with a driving route to the point, given in GCJ-02. */
    public static void openBaidu(Context context, double latitude, double longitude) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=" + latitude + "," + longitude
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
        start(context, uri, "com.baidu.BaiduMap");
    }

    private static void start(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开地图", Toast.LENGTH_SHORT).show();
        }
    }
}
