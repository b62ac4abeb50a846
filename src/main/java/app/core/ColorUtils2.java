/*
 * Color blending helper: the RGB channels pass through the sRGB transfer curve to linear values
 * and back, while alpha is mixed directly without conversion.
 */
package app.core;

public class ColorUtils2 {
    /** Blends two ARGB colors, interpolating the RGB channels in linear color space. */
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colors return at once and skip the pow calls.
        if (startColor == endColor) {
            return startColor;
        }
        float startA = (startColor >> 24 & 0xff) / 255.0F;
        float startR = toLinear((startColor >> 16 & 0xff) / 255.0F);
        float startG = toLinear((startColor >> 8 & 0xff) / 255.0F);
        float startB = toLinear((startColor & 0xff) / 255.0F);
        float endR = toLinear((endColor >> 16 & 0xff) / 255.0F);
        float endG = toLinear((endColor >> 8 & 0xff) / 255.0F);
        float endB = toLinear((endColor & 0xff) / 255.0F);
        // Example: black to white at fraction 0.5 mixes linear 0 and 1 to 0.5, which maps back to
        // about 0.735, giving channel 188 rather than 128. The fraction is used as given, without
        // clamping.
        float red = toSrgb(startR + (endR - startR) * fraction) * 255.0F;
        float green = toSrgb(startG + (endG - startG) * fraction) * 255.0F;
        float blue = toSrgb(startB + fraction * (endB - startB)) * 255.0F;
        // Alpha is shifted straight into the top byte; the channels can be ORed in any order
        // because each occupies its own byte.
        int alpha = Math.round((startA + ((endColor >> 24 & 0xff) / 255.0F - startA) * fraction) * 255.0F) << 24;
        return Math.round(red) << 16 | alpha | Math.round(green) << 8 | Math.round(blue);
    }

    private static float toLinear(float value) {
        return value <= 0.04045F ? value / 12.92F : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    private static float toSrgb(float value) {
        return value <= 0.0031308F ? value * 12.92F
                : (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }
}
