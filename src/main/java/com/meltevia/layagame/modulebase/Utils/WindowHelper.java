/*
 * Public static fields carry app-wide flags that MainActivity fills from manifest meta-data and
 * GameTest partly resets; the static methods keep no state and ask Android system services on
 * every call.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.meltevia.layagame.modulebase.JsCall;

/**
 * The shell's shared state and device checks.
 */
public class WindowHelper {
    /** Umeng app key; "" keeps Umeng off. */
    public static String UMENG = "";
    /** The launcher (privacy) activity. */
    public static Class<?> firstAct;
    public static Activity MainAct;
    public static JsCall jsCall;
    public static boolean MustOnline = false;
    /** Connection state seen at the last timer tick. */
    public static boolean IS_ONLINE = true;
    public static boolean isPurchasePackage = false;

    public static boolean NetOline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline, and so does one that is still
        // connecting.
        return info != null && info.isConnected();
    }

    public static boolean phoneOnLine(Activity activity) {
        return NetOline(activity);
    }

    public static boolean isForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.processName.equals(activity.getPackageName())) {
                // The first entry with this app's package name decides, and only
                // IMPORTANCE_FOREGROUND counts, so a visible but not foreground process gives
                // false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The application's manifest meta-data value of that name, null when absent.
     */
    public static Object getMetaDate(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data; the value comes back as
            // the manifest parsed it, such as a Boolean for true or a String for text.
            return metaData == null ? null : metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isWhite(Activity activity) {
        // Only a Boolean true qualifies, so a missing entry or a String value gives false without
        // throwing.
        return Boolean.TRUE.equals(getMetaDate(activity, "white_package"));
    }
}
