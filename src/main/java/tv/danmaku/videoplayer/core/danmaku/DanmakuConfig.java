/*
 * Holds process-wide danmaku settings as static fields: fixed comment-type, size, colour and
 * timing constants, plus values that init fills from resources and display metrics. init must run
 * before text sizes are computed, because line height depends on sScreenWidth, sScreenHeight and
 * sLineHeightFactor, which are 0 until then. The text-size-to-line-height cache used by the parser
 * also lives here and is shared by every parser.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.collection.LongSparseArray;

import app.core.DanmakuConfigIds;

import tv.danmaku.android.log.BLog;

public class DanmakuConfig {

    private static final String TAG = "DanmakuConfig";
    public static final int ALPHA_VALUE_MAX = 255;
    public static final int ALPHA_VALUE_DEFAULT = 184;
    public static final int DEFULAT_GUEST_ID = 0;
    public static final int COMMENT_TYPE_BAS = 9;
    public static final int COMMENT_TYPE_SCRIPT = 8;
    public static final int COMMENT_TYPE_ABSOLUTE = 7;
    public static final int COMMENT_TYPE_FLY_TO_RIGHT = 6;
    public static final int COMMENT_TYPE_TOP = 5;
    public static final int COMMENT_TYPE_BOTTOM = 4;
    public static final int COMMENT_TYPE_FLY_TO_LEFT = 1;

    public static final int TEXT_SIZE_6 = 6;
    public static final int TEXT_SIZE_SMALL = 18;
    public static final int TEXT_SIZE_MEDIUM = 25;
    public static final int TEXT_SIZE_LARGE = 36;
    public static final int COLOR_DEFAULT = 0xFFFFFFFF;
    public static final int ALPHA_MASK_DEFAULT = 0xB8000000;
    public static final int SHADOW_COLOR_DEFAULT = 0xFF000000;
    public static final int MIN_TAKE_OFF_DURATION = 2000;
    public static final int DEFAULT_FLY_DURATION_MILLIS = 6000;
    public static final int DEFAULT_STATIC_DURATION_MILLIS = 4000;
    public static final float GAP_HEIGHT_PER_LINE = 0.2F;
    // default 10行
    public static final int DEFAULT_LARGE_CHARACTER_PER_COLUMN = 10;
    // 默认弹幕屏幕展示时间，毫秒
    public static long sFlyDuration = 0;
    /**
     * Set by init; with 10 large characters per column it is 1/10/38 = 1/380.
     */
    public static float sLineHeightFactor;
    // 弹幕裸文本描边宽度，用来适应不同分辨率的视觉效果一致化
    public static float sDanmakuStrokenWidth = 3.0F;
    public static float sDanmakuStrokenWidthScaled = 3.0F;

    /**
     * init sets these offsets to 2 on screens of 400 dpi or more and to 1 otherwise.
     */
    public static float sProjectionOffsetX = 1.0F;
    public static float sProjectionOffsetY = 1.0F;
    public static int sProjectionAlpha = 204;

    public static final int START_DISTANCE_RADIO = 0;

    public static int sScreenWidth = 0;
    public static int sScreenHeight = 0;
    /**
     * Keyed by raw text size and filled on demand by the parser.
     */
    public static final LongSparseArray<Integer> sTextSizeToLineHeightCache = new LongSparseArray<Integer>();

    /**
     * Reads an integer resource, falling back to the default value when resources are unavailable.
     */
    private static int getInteger(Context context, int resId, int defaultValue) {
        // The default is used only when getResources returns null; an unknown resource ID still
        // throws Resources.NotFoundException.
        Resources res = context.getResources();
        return (res == null) ? defaultValue : res.getInteger(resId);
    }

    public static void init(Context context) {
        BLog.ifmt(TAG, "====================");
        sFlyDuration = getInteger(context, DanmakuConfigIds.config_danmaku_fly_duration, DEFAULT_FLY_DURATION_MILLIS);
        BLog.ifmt(TAG, "= fly duration %d", sFlyDuration);
        int lcpc = getInteger(context, DanmakuConfigIds.config_danmaku_large_character_per_column, DEFAULT_LARGE_CHARACTER_PER_COLUMN);
        BLog.ifmt(TAG, "= %d large character(number 36) per column", lcpc);
        // The 38 matches a size-36 line plus 2, so with 10 per column a size-36 line takes (36 +
        // 2) / 380 = 1/10 of the shorter screen side.
        sLineHeightFactor = 1F / lcpc / 38;
        Resources res = context.getResources();
        if (res != null) {
            DisplayMetrics metrics = res.getDisplayMetrics();
            if (metrics != null) {
                sScreenWidth = metrics.widthPixels;
                sScreenHeight = metrics.heightPixels;
                // Example: density 3 gives a 4.5-pixel stroke; sDanmakuStrokenWidthScaled is left
                // unchanged.
                sDanmakuStrokenWidth = metrics.density * 1.5F;
                if (metrics.densityDpi >= 400) {
                    sProjectionOffsetX = 2.0F;
                    sProjectionOffsetY = 2.0F;
                } else {
                    sProjectionOffsetX = 1.0F;
                    sProjectionOffsetY = 1.0F;
                }
            }
        }
        sProjectionAlpha = 204;
        BLog.ifmt(TAG, "====================");
    }
}
