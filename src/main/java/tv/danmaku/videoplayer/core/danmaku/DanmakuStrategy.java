/*
 * Constant sets for danmaku settings: on-screen density, text style, engine, block level, opacity,
 * duration, stroke width, screen area, text size, vertical scale and subtitle language. Each float
 * group pairs a MIN and MAX with a DEFAULT that lies inside them, and several int groups use -1 as
 * an AUTO or default sentinel. The class holds no state and checks nothing, so callers that take
 * user values must keep them within these bounds themselves.
 */
package tv.danmaku.videoplayer.core.danmaku;

/**
 * 弹幕相关策略
 */
public class DanmakuStrategy {

    /**
     * 弹幕密度档位
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_NO_LIMIT = 150;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_MANY = 100;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_NORMAL = 40;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_FEW = 15;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_MIN = 5;
    /**
     * The -1 sentinel sits outside the positive counts 5 to 150, so auto can be told apart from
     * any real cap.
     */
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_AUTO = -1;
    @Deprecated
    public static final int DANMAKU_MAX_ON_SCREEN_DEFAULT = DANMAKU_MAX_ON_SCREEN_AUTO;

    /**
     * 文字样式
     */
    public static final int DANMAKU_TEXT_STYLE_NONE = 0;
    public static final int DANMAKU_TEXT_STYLE_SHADOW = 1;
    public static final int DANMAKU_TEXT_STYLE_THICK_STROKE = 2;
    public static final int DANMAKU_TEXT_STYLE_PROJECTION = 3;
    /**
     * Style values 0 to 3 are distinct codes; -1 marks auto and is also the default.
     */
    public static final int DANMAKU_TEXT_STYLE_AUTO = -1;
    public static final int DANMAKU_TEXT_STYLE_DEFAULT = DANMAKU_TEXT_STYLE_AUTO;

    /**
     * 弹幕引擎
     */
    public static final int DANMAKU_ENGINE_V1 = 1;
    public static final int DANMAKU_ENGINE_DFM = 2;
    public static final int DANMAKU_ENGINE_AUTO = -1;
    public static final int DANMAKU_ENGINE_DEFAULT = DANMAKU_ENGINE_AUTO;

    /**
     * 屏蔽等级
     */
    public static final int DANMAKU_BLOCK_LEVEL_DEFAULT = -1;

    /**
     * 弹幕不透明度
     * [0.2f, 1.0f]
     */
    public static final float DANMAKU_ALPHA_FACTOR_MIN = 0.2f;
    public static final float DANMAKU_ALPHA_FACTOR_MAX = 1f;
    /**
     * The default equals the maximum, so opacity starts at full.
     */
    public static final float DANMAKU_ALPHA_FACTOR_DEFAULT = 1f;

    /**
     * 弹幕时长因子
     * [0.3f, 2.0f]
     */
    public static final float DANMAKU_DURATION_FACTOR_MIN = 0.3f;
    public static final float DANMAKU_DURATION_FACTOR_MAX = 2f;
    public static final float DANMAKU_DURATION_FACTOR_DEFAULT = 1f;

    /**
     * 描边宽度因子
     * [0.5f, 2.5f]
     */
    public static final float DANMAKU_STROKE_WIDTH_SCALING_MIN = 0.5f;
    public static final float DANMAKU_STROKE_WIDTH_SCALING_MAX = 2.5f;
    public static final float DANMAKU_STROKE_WIDTH_SCALING_DEFAULT = 0.8f;

    /**
     * 弹幕显示区域（屏幕占比）
     * 其中0未知尺寸
     */
    public static final float DANMAKU_SCREEN_DOMAIN_UNKNOWN = 0f;
    /**
     * CLOCK_0 and UNKNOWN share 0f, so a stored 0 cannot show which one was meant; the CLOCK
     * values step by 0.25 up to 1f, and FULL at 2f lies above them.
     */
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_0 = 0f;
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_3 = 0.25f;
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_6 = 0.5f;
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_9 = 0.75f;
    public static final float DANMAKU_SCREEN_DOMAIN_CLOCK_12 = 1f;
    public static final float DANMAKU_SCREEN_DOMAIN_FULL = 2f;
    public static final float DANMAKU_SCREEN_DOMAIN_DEFAULT = DANMAKU_SCREEN_DOMAIN_CLOCK_12;

    /**
     * 文字缩放因子
     * [0.5f, 2.0f]
     */
    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_MIN = 0.5f;
    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_MAX = 2.0f;
    public static final float DANMAKU_TEXTSIZE_SCALE_FACTOR_DEFAULT = 1.0f;

    /**
     * 垂直缩放因子
     */
    public static final float DANMAKU_VERTICAL_SCALE_FACTOR_DEFAULT = 1.0f;

    /**
     * 字幕语言
     */
    public static final String DANMAKU_SUBTITLE_LAN_NONE = "none";//无字幕
    /**
     * These are compared as text, so equality checks need equals rather than ==.
     */
    public static final String DANMAKU_SUBTITLE_LAN_NODISPLAY = "nodisplay";//不显示字幕


}
