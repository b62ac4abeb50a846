/*
 * Defines the danmaku settings vocabulary and the process-wide rendering values. It holds option
 * names, default and bound constants for user settings, comment type and tag keys, and public
 * static fields that init fills from app resources and display metrics. Call init with a Context
 * before reading the static screen, stroke, fly-duration and line-height fields; until then they
 * hold their initializers, which are zero for screen size, fly duration and line-height factor.
 * The two getters at the end read remote config strings on every call and fall back to fixed
 * values when reading or parsing fails.
 */
package tv.danmaku.danmaku.external;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import app.core.DanmakuConfigIds;

import com.bilibili.lib.blconfig.ConfigManager;

import tv.danmaku.android.log.BLog;

/**
 * Every member is static, so the class serves as a namespace and shared store with no instance
 * state.
 */
public class DanmakuConfig {

    /**
     * 弹幕设置项的名称。
     */
    public static enum DanmakuOptionName {
        /**
         * 显示/隐藏 顶部弹幕
         */
        BLOCK_TOP,
        /**
         * 显示/隐藏 滚动弹幕
         */
        BLOCK_SCROLL,
        /**
         * 显示/隐藏 底部弹幕
         */
        BLOCK_BOTTOM,
        /**
         * 显示/隐藏 游客弹幕
         */
        BLOCK_GUEST,
        /**
         * 显示/隐藏 用户弹幕
         */
        BLOCK_USER,
        /**
         * 显示/隐藏 彩色弹幕
         */
        BLOCK_COLORFUL,
        /**
         * 显示/隐藏 "高级弹幕"
         */
        BLOCK_SPECIAL,
        /**
         * 允许/禁止 重复内容合并
         */
        DUPLICATE_MERGING,
        /**
         * 屏幕上弹幕数目的限制
         *
         * @see #DANMAKU_MAX_ON_SCREEN_DEFAULT
         * @see #DANMAKU_MAX_ON_SCREEN_AUTO
         */
        @Deprecated MAX_ON_SCREEN,
        /**
         * 弹幕滚动时间因子
         *
         * @see #DANMAKU_DURATION_DEFAULT
         */
        SCROLL_DURATION_FACTOR,
        /**
         * 弹幕透明度，Range：0.2-1.0
         *
         * @see #DANMAKU_ALPHA_FACTOR_DEFAULT
         */
        TRANSPARENCY,
        /**
         * 文字缩放，Range: 0.5-2.0
         *
         * @see #DANMAKU_TEXTSIZE_SCALE_FACTOR_DEFAULT
         */
        TEXTSIZE_SCALE,
        /**
         * 弹幕描边等级
         *
         * @see #DANMAKU_STROKE_WIDTH_SCALING_DEFAULT
         */
        @Deprecated
        STROKEWIDTH_SCALING,
        /**
         * 热点数据做补充
         */
        DANMAKU_RECOMMAND,
        /**
         * 屏蔽屏幕上的弹幕
         */
        BLOCK_DANMAKU_ON_SCREEN,
        /**
         * 显示弹幕区域
         */
        SCREEN_DOMAIN,
        /**
         * 字幕屏蔽
         */
        DANMAKU_BLOCK_BY_SUBTITLE,
        /**
         * 蒙版分割是否被开启
         */
        DANMAKU_MASK_ENABLE,
        /**
         * 字幕分割
         */
        DANMAKU_SUBTITLE_RESOLVED,
        /**
         * 字幕屏蔽
         */
        DANMAKU_SUBTITLE_BLOCK,
        /**
         * 蒙版分割重启动程
         */
        DANMAKU_MASK_RESTART,
        /**
         * 蒙版和弹幕之间的间隔
         */
        DANMAKU_TOP_DISTANCE
    }

    /**
     * Danmaku Related Config Values.
     */
    public static final int DANMAKU_ENGINE_DEFAULT = -1;// Danmaku 选用弹幕引擎的策略
    /**
     * Shares the value -1 with DANMAKU_ENGINE_DEFAULT, so the default engine choice is the
     * automatic one; V1 and DFM are the explicit picks.
     */
    public static final int DANMAKU_ENGINE_AUTO = -1;// 自动选择弹幕引擎
    public static final int DANMAKU_ENGINE_V1 = 1;// 原生弹幕引擎
    public static final int DANMAKU_ENGINE_DFM = 2;// DFM弹幕引擎

    public static final int DANMAKU_BLOCK_LEVEL_DEFAULT = -1; // 弹幕等级

    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_DEFAULT = 1.0f; // 文字放大因子
    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_MIN = 0.5f;
    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_MAX = 2.0f;

    public static final float DANMAKU_VERTICAL_SCALE_FACTOR_DEFAULT = 1.0f;

    public static final float DANMAKU_STROKE_WIDTH_SCALING_DEFAULT = 0.8f;
    public static final float DANMAKU_STROKE_WIDTH_SCALING_MIN = 0.5f;
    public static final float DANMAKU_STROKE_WIDTH_SCALING_MAX = 2.5f;

    public static final float DANMAKU_DURATION_DEFAULT = 8.0f;

    public static final float DANMAKU_ALPHA_FACTOR_DEFAULT = 1.0f;
    public static final float DANMAKU_ALPHA_FACTOR_MIN = 0.2f;
    public static final float DANMAKU_ALPHA_FACTOR_MAX = 1.0f;

    /**
     * DanmakuParams starts its screen domain here; the value equals DANMAKU_SCREEN_DOMAIN_CLOCK_0,
     * so a comparison against 0.0f matches both.
     */
    public static final float DANMAKU_SCREEN_DOMAIN_UNKNOWN = 0.0f;

    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_0 = 0.0f;
    /**
     * CLOCK_3 through CLOCK_12 step by 0.25, so the clock position divided by 12 gives the value,
     * e.g. 9 / 12 = 0.75.
     */
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_3 = 0.25f;//三点钟以上
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_6 = 0.5f;//半屏
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_9 = 0.75f;//九点钟以上
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_12 = 1.0f;//全屏

    public static final float DANMAKU_SCREEN_DOMAIN_DEFAULT = DANMAKU_SCREEN_DOMAIN_CLOCK_12;//默认显示全屏
    public static final float DANMAKU_SCREEN_DOMAIN_FULL = 2.0f;

    public static final int DANMAKU_TOP_DISTANCE_DEFAULT = 90;

    /**
     * 未进行调整的值。
     *
     * @see #DANMAKU_MAX_ON_SCREEN_DEFAULT
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_AUTO = -1;

    /**
     * Equal to DANMAKU_MAX_ON_SCREEN_AUTO, so the default is the unadjusted -1, and DanmakuParams
     * starts with it.
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_DEFAULT = -1;

    /**
     * 弹幕在屏幕上存在的最大数目。
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_MIN = 5;
    /**
     * The deprecated on-screen caps rise 5, 15, 40, 100, 150; NO_LIMIT is still a finite 150.
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_FEW = 15;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_NORMAL = 40;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_MANY = 100;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_NO_LIMIT = 150;

    /**
     * 未设置。
     */
    public static final int DANMAKU_TEXT_STYLE_AUTO = -1;

    /**
     * 发光效果
     */
    public static final int DANMAKU_TEXT_STYLE_SHADOW = 1;

    /**
     * 描边效果
     */
    public static final int DANMAKU_TEXT_STYLE_THICK_STROKE = 2;

    /**
     * 投影效果
     */
    public static final int DANMAKU_TEXT_STYLE_PROJECTION = 3;

    /**
     * NONE is 0, distinct from AUTO at -1, so an explicit no-style choice and an unset style never
     * compare equal.
     */
    public static final int DANMAKU_TEXT_STYLE_NONE = 0;

    public static final int DANMAKU_TEXT_STYLE_DEFAULT = DANMAKU_TEXT_STYLE_AUTO;

    /**
     * The six tag keys cover each value from 2002 to 2007 exactly once.
     */
    public static final int DANMAKU_TAG_KEY_HIGHLIGHT = 2004;
    public static final int DANMAKU_TAG_KEY_AIRBORNE = 2002;
    public static final int DANMAKU_TAG_KEY_PICTURE = 2003;
    public static final int DANMAKU_TAG_KEY_HIDE = 2005;
    public static final int DANMAKU_TAG_KEY_HEADICON = 2006;
    public static final int DANMAKU_TAG_KEY_TAILICON = 2007;

    public static int TAG_KEY_POSITIVE_CLICK_RECT = 0x00001000;
    public static int TAG_KEY_NEGATIVE_CLICK_RECT = 0x00001001;

    /**
     * COMMENT_TYPE
     */
    public static final int COMMENT_TYPE_SCRIPT = 8;
    /**
     * The comment type codes are 1, 4, 5, 6, 7, 8 and 9; 2 and 3 have no constant here.
     */
    public static final int COMMENT_TYPE_BOTTOM = 4;
    public static final int COMMENT_TYPE_ABSOLUTE = 7;
    public static final int COMMENT_TYPE_FLY_TO_LEFT = 1;
    public static final int COMMENT_TYPE_FLY_TO_RIGHT = 6;
    public static final int COMMENT_TYPE_BAS = 9;
    public static final int COMMENT_TYPE_TOP = 5;

    /**
     * DEFAULT_VALUES
     */
    public static final int COLOR_DEFAULT = Color.WHITE;
    public static final int SHADOW_COLOR_DEFAULT = Color.BLACK;
    public static final int ALPHA_VALUE_MAX = 255;
    /**
     * 184 of 255 is about 72% opacity; ALPHA_MASK_DEFAULT below shifts it into the top byte, and
     * 184 << 24 is 0xB8000000, a negative int whose color bytes are all zero.
     */
    public static final int ALPHA_VALUE_DEFAULT = 184;
    // ALPHA_VALUE_DEFAULT in the alpha byte, black
    public static final int ALPHA_MASK_DEFAULT = (ALPHA_VALUE_DEFAULT << 24) | 0x00000000;

    public static final int TEXT_SIZE_LARGE = 36;
    public static final int TEXT_SIZE_MEDIUM = 25;
    public static final int TEXT_SIZE_SMALL = 18;
    public static final int TEXT_SIZE_6 = 6;

    public static final int DEFAULT_LARGE_CHARACTER_PER_COLUMN = 10;
    public static final int DEFAULT_STATIC_DURATION_MILLIS = 4000;
    public static final int DEFAULT_FLY_DURATION_MILLIS = 6000;
    public static final int MIN_TAKE_OFF_DURATION = 2000;

    public static final String DANMAKU_SUBTITLE_LAN_MAIN_DEFAULT = "main_subtitle_default";
    public static final String DANMAKU_SUBTITLE_LAN_NODISPLAY = "nodisplay";
    public static final String DANMAKU_SUBTITLE_LAN_NONE = "none";

    public final static int DEFULAT_GUEST_ID = 0;

    /**
     * public variables
     */
    public static int sScreenWidth;
    /**
     * Screen size in pixels, copied from DisplayMetrics by init; it stays 0 until init finds
     * non-null resources and metrics.
     */
    public static int sScreenHeight;
    /**
     * The initial 3 equals what init computes at density 2.0 (2.0 * 1.5); init overwrites it with
     * density * 1.5.
     */
    public static float sDanmakuStrokenWidth = 3;
    /**
     * init never sets the scaled stroke width, so it keeps 3 unless other code writes it.
     */
    public static float sDanmakuStrokenWidthScaled = 3;

    public static long sFlyDuration;
    public static float sLineHeightFactor;
    /**
     * Projection alpha is 204 of 255 (80%); init resets it to 204 on every call.
     */
    public static int sProjectionAlpha = 204;
    /**
     * Projection offsets default to 1, and init raises them to 2 on displays of 400 dpi or more.
     */
    public static float sProjectionOffsetX = 1.0f;
    public static float sProjectionOffsetY = 1.0f;

    /**
     * static functions
     */
    public static void init(Context context) {
        BLog.ifmt("DanmakuConfig", "====================");
        // Both reads go through getIntegerOrDefault, so the code defaults apply only when
        // getResources returns null.
        sFlyDuration = getIntegerOrDefault(context, DanmakuConfigIds.config_danmaku_fly_duration, DEFAULT_FLY_DURATION_MILLIS);
        BLog.ifmt("DanmakuConfig", "= fly duration %d", sFlyDuration);
        int largeCharacterCountPerColumn = getIntegerOrDefault(context, DanmakuConfigIds.config_danmaku_large_character_per_column, DEFAULT_LARGE_CHARACTER_PER_COLUMN);
        BLog.ifmt("DanmakuConfig", "= %d large character(number 36) per column", largeCharacterCountPerColumn);
        // With the default of 10 characters per column this is 1 / 10 / 38 = 1/380 ≈ 0.00263; a
        // resource value of 0 gives float Infinity rather than an exception.
        sLineHeightFactor = 1.0f / largeCharacterCountPerColumn / 38.0f;
        Resources resources = context.getResources();
        // When resources or metrics are null, the screen size, stroke width and projection offsets
        // keep whatever values they held before.
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                sScreenWidth = displayMetrics.widthPixels;
                sScreenHeight = displayMetrics.heightPixels;
                // Stroke width is 1.5 dp in pixels, e.g. a density of 3.0 gives 4.5.
                sDanmakuStrokenWidth = displayMetrics.density * 1.5f;
                // DENSITY_400 is 400 dpi, so a 420 dpi screen gets offsets of 2 and a 320 dpi
                // screen gets 1; the else branch also resets the offsets on a repeated init.
                if(displayMetrics.densityDpi >= DisplayMetrics.DENSITY_400) {
                    sProjectionOffsetX = 2f;
                    sProjectionOffsetY = 2f;
                }else {
                    sProjectionOffsetX = 1f;
                    sProjectionOffsetY = 1f;
                }
            }
        }
        sProjectionAlpha = 204;
        BLog.ifmt("DanmakuConfig", "====================");
    }

    /**
     * Falls back to defaultValue only when there are no Resources; a missing resource id makes
     * Resources.getInteger throw Resources.NotFoundException instead.
     */
    private static int getIntegerOrDefault(Context context, int resId, int defaultValue) {
        Resources resources = context.getResources();
        if (resources == null) {
            return defaultValue;
        }
        return resources.getInteger(resId);
    }

    /**
     * Reads the remote percentage on every call: "100" gives 1.0 and "150" gives 1.5; any
     * exception while reading or parsing, such as a non-numeric string, yields 1.0.
     */
    public static float getFontScaleFactor() {
        try {
            String fontScale = ConfigManager.config().get("danmaku.font_scale", "100");
            return Float.valueOf(fontScale) / 100f;
        } catch (Exception e) {
            return 1.0f;
        }
    }

    /**
     * Follows the same pattern as getFontScaleFactor, parsing the remote string as an int on each
     * call and returning 300 when the key is absent or any exception is thrown, e.g. "250.5" fails
     * Integer.valueOf and returns 300.
     */
    public static int getOverlapMaxCountInScreen() {
        try {
            String count = ConfigManager.config().get("danmaku.overlap_max_count", "300");
            return Integer.valueOf(count);
        } catch (Exception e) {
            return 300;
        }
    }
}
