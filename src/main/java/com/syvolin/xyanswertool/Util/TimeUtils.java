package com.syvolin.xyanswertool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long mLastId;

    /** A time-based ID, one millisecond later than the last when two are asked for at once. */
    public static synchronized String createID() {
        // Two calls in the same millisecond give t and t+1, so IDs stay unique and rising within
        // one process.
        mLastId = Math.max(System.currentTimeMillis(), mLastId + 1);
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(mLastId));
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
