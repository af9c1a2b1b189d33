/*
 * Keeps three boolean flags in the private "xy_data" preferences, plus two static strings that
 * hand texts between screens. Each getter has its own default, and each setter writes with apply,
 * which does not wait for the disk.
 */
package com.syvolin.xyanswertool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in SharedPreferences, and the texts handed to the answer screen.
 */
public class DataUtil {
    /**
     * Process-wide: FindAnswerActivity reads strFrom as it stands when it opens, and both values
     * are lost with the process.
     */
    public static String strFrom = "";
    public static String strTo = "";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("xy_data", Context.MODE_PRIVATE);
    }

    public static boolean getFirstTip(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until setFirstTip(false);
        // floatRecord defaults to false.
        return getSp(context).getBoolean("fisrtTip", true);
    }

    public static void setFirstTip(Context context, boolean value) {
        getSp(context).edit().putBoolean("fisrtTip", value).apply();
    }

    public static boolean getFloatRecord(Context context) {
        return getSp(context).getBoolean("floatRecord", false);
    }

    public static void setFloatRecord(Context context, boolean value) {
        getSp(context).edit().putBoolean("floatRecord", value).apply();
    }

    public static boolean getFirstData(Context context) {
        return getSp(context).getBoolean("fisrtData", true);
    }

    public static void setFirstData(Context context, boolean value) {
        getSp(context).edit().putBoolean("fisrtData", value).apply();
    }
}
