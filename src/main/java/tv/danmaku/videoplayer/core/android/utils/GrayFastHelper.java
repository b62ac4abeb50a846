/*
 * Gets the red, green and blue bytes of a packed 32-bit colour and tests how bright the colour is,
 * using integer or float weighted sums. The top byte is masked away in every case, so alpha never
 * affects a result.
 */
package tv.danmaku.videoplayer.core.android.utils;

public class GrayFastHelper {

    private static int getBlueFromRGB32(int mrgb) {
        return mrgb & 0xFF;
    }

    private static int getGreenFromRGB32(int mrgb) {
        return (mrgb & 0xFF00) >> 8;
    }

    private static int getRedFromRGB32(int mrgb) {
        return (mrgb & 0xFF0000) >> 16;
    }

    private static int getGray1000FromRGB32(int mrgb) {
        return getRedFromRGB32(mrgb) * 299 + getGreenFromRGB32(mrgb) * 587 + getBlueFromRGB32(mrgb) * 114 + 500;
    }

    /**
     * The weights 38, 75 and 15 add up to 128, so the result is the brightness times 128, from 0
     * to 32640.
     */
    private static int getGrayLeftShifted7FromRGB32(int mrgb) {
        return getRedFromRGB32(mrgb) * 38 + getGreenFromRGB32(mrgb) * 75 + getBlueFromRGB32(mrgb) * 15;
    }

    private static int getGrayFromRGB32(int mrgb) {
        return getGrayLeftShifted7FromRGB32(mrgb) >> 7;
    }

    public static boolean isDarkGray(int mrgb) {
        // Example: grey 0x808080 gives 128 × 128 = 16384, which is not below 128 << 7, so it is
        // not dark. 0x7F7F7F gives 16256 and is dark.
        return getGrayLeftShifted7FromRGB32(mrgb) < (128 << 7);
    }

    public static float getLuma(int mrgb) {
        float red = getRedFromRGB32(mrgb);
        float green = getGreenFromRGB32(mrgb);
        float blue = getBlueFromRGB32(mrgb);

        // The weights add up to about 1, so the result runs from 0 for black to about 1 for white.
        return red / 255f * 0.2989f + green / 255f * 0.5870f + blue / 255f * 0.114f;
    }

    public static boolean isDeepDark(int mrgb) {
        float red = getRedFromRGB32(mrgb) / 255f;
        float green = getGreenFromRGB32(mrgb) / 255f;
        float blue = getBlueFromRGB32(mrgb) / 255f;
        // 0.3 × 255 is 76.5, so a channel value of 76 passes and 77 fails.
        return red <= 0.3 && green <= 0.3 && blue <= 0.3;
    }

}
