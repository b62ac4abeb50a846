/*
 * Classifies packed RGB pixels by brightness from weighted channel sums; only the low 24 bits are
 * read, so alpha never matters.
 */
package tv.danmaku.videoplayer.core.danmaku.utils;

public class GrayFastHelper {
    private static int getGray1000FromRGB32(int rgb) {
        // Weights add up to 1000, so the result is gray times 1000, and the extra 500 rounds to
        // nearest when divided by 1000.
        return 299 * getRedFromRGB32(rgb) + 587 * getGreenFromRGB32(rgb) + 114
                * getBlueFromRGB32(rgb) + 500;
    }

    private static int getGrayFromRGB32(int rgb) {
        return getGrayLeftShifted7FromRGB32(rgb) >> 7;
    }

    private static int getGrayLeftShifted7FromRGB32(int rgb) {
        // Weights 38, 75 and 15 add up to 128, so white gives 32640 and shifting right by 7 yields
        // a gray from 0 to 255.
        return 38 * getRedFromRGB32(rgb) + 75 * getGreenFromRGB32(rgb) + 15
                * getBlueFromRGB32(rgb);
    }

    public static float getLuma(int pixel) {
        float r = getRedFromRGB32(pixel) / 255.0f;
        float g = getGreenFromRGB32(pixel) / 255.0f;
        float b = getBlueFromRGB32(pixel) / 255.0f;
        return r * 0.2989f + g * 0.587f + b * 0.114f;
    }

    public static boolean isDarkGray(int rgb) {
        // Same as gray below 128, since 128 << 7 is 16384; mid gray 0x808080 gives exactly 16384
        // and is not dark.
        return getGrayLeftShifted7FromRGB32(rgb) < (128 << 7);
    }

    public static boolean isDeepDark(int rgb) {
        float r = getRedFromRGB32(rgb) / 255.0f;
        float g = getGreenFromRGB32(rgb) / 255.0f;
        float b = getBlueFromRGB32(rgb) / 255.0f;
        // Each channel must be at most 76, since 0.3 of 255 is 76.5.
        return r <= 0.3 && g <= 0.3 && b <= 0.3;
    }

    private static int getBlueFromRGB32(int rgb) {
        return rgb & 0xff;
    }

    private static int getGreenFromRGB32(int rgb) {
        return (rgb & 0xff00) >> 8;
    }

    private static int getRedFromRGB32(int rgb) {
        return (rgb & 0xff0000) >> 16;
    }
}
