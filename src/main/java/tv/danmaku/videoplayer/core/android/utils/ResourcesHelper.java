/*
 * Static resource lookups through a Context that fall back when getResources returns null. The dp
 * and px conversions then return the input unchanged, getColor returns 0, getInteger returns the
 * caller's default and the others return null. The context itself must not be null.
 */
package tv.danmaku.videoplayer.core.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

@Deprecated
public class ResourcesHelper {
    public static float dp2px(Context context, float dp) {
        Resources rs = context.getResources();
        if (rs == null) {
            return dp;
        }
        // Example: density 3.0 and 10 dp give 30 px; px2dp reverses it, so 30 px gives 10 dp.
        return (rs.getDisplayMetrics().density * dp);
    }

    public static int getColor(Context context, int rId) {
        Resources rs = context.getResources();
        if (rs == null) {
            return 0;
        }
        return rs.getColor(rId);
    }

    public static Drawable getDrawable(Context context, int rId) {
        Resources rs = context.getResources();
        if (rs == null) {
            return null;
        }
        return rs.getDrawable(rId);
    }

    public static int[] getIntArray(Context context, int rId) {
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        return res.getIntArray(rId);
    }

    /**
     * defaultValue is used only when resources are null; an unknown id still throws from
     * Resources.
     */
    public static int getInteger(Context context, int rId, int defaultValue) {
        Resources rs = context.getResources();
        if (rs == null) {
            return defaultValue;
        }
        return rs.getInteger(rId);
    }

    public static String getString(Context context, int rId) {
        Resources rs = context.getResources();
        if (rs == null) {
            return null;
        }
        return rs.getString(rId);
    }

    public static String[] getStringArray(Context context, int rId) {
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        return res.getStringArray(rId);
    }

    public static String getStringArrayElement(Context context, int rId, int i) {
        // Negative or too-large indexes and a missing array all yield null; for a three-element
        // array, index 3 gives null.
        if (i < 0) {
            return null;
        }
        String[] array = getStringArray(context, rId);
        if (array == null || i >= array.length) {
            return null;
        }
        return array[i];
    }

    public static float px2dp(Context context, float px) {
        Resources rs = context.getResources();
        if (rs == null) {
            return px;
        }
        return (px / rs.getDisplayMetrics().density);
    }
}
