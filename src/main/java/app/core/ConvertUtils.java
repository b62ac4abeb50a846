/*
 * Static helpers that convert strings and ints without throwing: null, empty or non-numeric input
 * to parseIntOrZero gives 0. Also converts pixels to dp.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ConvertUtils {

    public static int parseIntOrZero(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String intToSafeString(int value) {
        String result = "";
        try {
            result = String.valueOf(value);
        } catch (Exception ignored) {
        }
        return result;
    }


    //像素转dp
    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before truncating rounds positive results to the nearest integer: 300px at
        // density 2.0 gives 150, and 301px gives 150.5 + 0.5, which is 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
