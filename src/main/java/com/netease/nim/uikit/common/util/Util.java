/*
 * Static helpers that convert screen units and angles and read typed values out of loosely typed
 * Map<String, Object> records. The pixel conversions read the given Context's display metrics. The
 * getItem readers return false, an empty string or 0 for a null map or an absent key, so callers
 * such as list adapters can bind map rows directly.
 */
package com.netease.nim.uikit.common.util;

import android.content.Context;

import java.util.Map;

public class Util {
    /***
     * 获取屏幕宽
     */
    public static int screenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dip2px but with scaledDensity, which also follows the user's font size
        // setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    /***
     * 将角度转化为弧度
     */
    public static double change(double degrees) {
        // e.g. 180 degrees gives π and 90 gives π/2; changeAngle below is the inverse.
        return Math.PI * degrees / 180.0;
    }

    /***
     * 将弧度转化为角度
     */
    public static double changeAngle(double mRadius) {
        return 180 * (mRadius) / Math.PI;
    }

    public static double parseDouble(Object obj) {
        // Unlike the getItem readers nothing is caught here: an unparsable String or an object
        // that is not a Number throws.
        if (obj == null) {
            return 0;
        } else if (obj instanceof Double) {
            return ((Double) obj).doubleValue();
        } else if (obj instanceof String) {
            return Double.parseDouble(obj.toString());
        } else {
            return ((Number) obj).doubleValue();
        }
    }

    public static boolean getItemBoolean(Map<String, Object> data, String key) {
        boolean ret = false;
        if (data != null) {
            Object obj = data.get(key);
            // Only a real Boolean counts, so the String "true" still yields false.
            if (obj != null && obj instanceof Boolean) {
                ret = (boolean) obj;
            }
        }
        return ret;
    }

    public static String getItemString(Map<String, Object> data, String key) {
        String ret;
        if (data == null) {
            ret = "";
        } else {
            Object obj = data.get(key);
            // Both non-null branches build the text by string concatenation, e.g. Integer 5
            // becomes "5", while a null map or a missing key gives "".
            if (obj != null && obj instanceof Integer) {
                ret = obj + "";
            } else if (obj != null) {
                ret = obj + "";
            } else {
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Long and String values are parsed from their text, and any other number is truncated.
     * Failures are caught and give 0, e.g. "12.7" fails while Double 12.7 truncates to 12.
     */
    public static long getItemLong(Map<String, Object> data, String key) {
        long ret = 0;
        if (data != null) {
            try {
                Object obj = data.get(key);
                if (obj != null) {
                    if (obj instanceof Long || obj instanceof String) {
                        return Long.parseLong(obj.toString());
                    } else {
                        return ((Number) obj).longValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static int getItemInt(Map<String, Object> data, String key) {
        int ret = 0;
        if (data != null) {
            try {
                Object obj = data.get(key);
                if (obj != null) {
                    // Integer and String values go through parseInt, so "42" gives 42 but "4.2"
                    // throws and the catch returns 0; other Numbers are truncated by intValue,
                    // e.g. Double 4.9 gives 4.
                    if (obj instanceof Integer || obj instanceof String) {
                        return Integer.parseInt(obj.toString());
                    } else {
                        return ((Number) obj).intValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


}
