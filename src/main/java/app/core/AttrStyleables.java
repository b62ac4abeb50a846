/*
 * Declares mutable static ints and int arrays for style attributes, all assigned at class
 * initialization. Each index field holds 1, and each of the five arrays holds the same single
 * value. Nothing here is final, so any code can reassign a field or overwrite an array element,
 * and every read sees the current value rather than a copy made at compile time.
 */
package app.core;

/**
 * Styleable constants.
 */
public class AttrStyleables {
    /**
     * Not final, so this is not a compile-time constant; callers read the field when they run, and
     * a reassignment anywhere is seen by all later readers.
     */
    public static int ColorStateListItem_alpha = 1;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 1;
    public static int FontFamilyFont_android_font = 1;
    public static int FontFamilyFont_android_fontStyle = 1;
    public static int FontFamilyFont_android_fontVariationSettings = 1;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 1;
    public static int FontFamilyFont_font = 1;
    public static int FontFamilyFont_fontStyle = 1;
    public static int FontFamilyFont_fontVariationSettings = 1;
    public static int FontFamilyFont_fontWeight = 1;
    public static int FontFamilyFont_ttcIndex = 1;
    public static int FontFamily_fontProviderAuthority = 1;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 1;
    public static int FontFamily_fontProviderFetchTimeout = 1;
    public static int FontFamily_fontProviderPackage = 1;
    public static int FontFamily_fontProviderQuery = 1;
    public static int GradientColorItem_android_color = 1;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 1;
    public static int GradientColor_android_centerX = 1;
    public static int GradientColor_android_centerY = 1;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 1;
    public static int GradientColor_android_endY = 1;
    public static int GradientColor_android_gradientRadius = 1;
    public static int GradientColor_android_startColor = 1;
    public static int GradientColor_android_startX = 1;
    public static int GradientColor_android_startY = 1;
    public static int GradientColor_android_tileMode = 1;
    public static int GradientColor_android_type = 1;
    /**
     * Each array holds exactly one element, so its length is 1. Its contents stay writable even if
     * the reference is left alone, because arrays themselves cannot be made read-only.
     */
    public static int[] GradientColorItem = {2130771969};
    public static int[] FontFamily = {2130771969};
    public static int[] GradientColor = {2130771969};
    public static int[] FontFamilyFont = {2130771969};
    public static int[] ColorStateListItem = {2130771969};
}
