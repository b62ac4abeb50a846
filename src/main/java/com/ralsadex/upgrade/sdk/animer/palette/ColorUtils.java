/*
 * Converts between packed Android colors, 0–255 RGB channels and HSL float triples, with hue in
 * degrees 0 to 360 and saturation and lightness from 0 to 1. colorToHSL unpacks a color and passes
 * it to RGBToHSL, which writes into a caller-supplied array of at least three elements. HSLToColor
 * reads such an array back into an opaque color. Each direction clamps its output, so hue,
 * saturation, lightness and channel values stay in range.
 */
package com.ralsadex.upgrade.sdk.animer.palette;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Fills hsL[0..2]. For pure red (255,0,0), max is 1 and min is 0, so l is 0.5, h is 0 and s is
     * 1 / (1 - 0) = 1.
     */
    public static void RGBToHSL(int r, int g, int b, float[] hsL) {
        float rf = (float) r / 255.0F;
        float gf = (float) g / 255.0F;
        float bf = (float) b / 255.0F;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float deltaMaxMin = max - min;
        float h;
        float s;
        float l = (max + min) / 2.0F;
        // Grey input has no chroma, so hue and saturation are set to 0 and the division by a zero
        // delta is never reached.
        if (max == min) {
            s = h = 0.0F;
        } else {
            // When red is the maximum, the sector value can be negative. For (255,0,128) it is
            // -0.502, which becomes -30.1 degrees after scaling and is wrapped to about 329.9
            // below.
            if (max == rf) {
                h = (gf - bf) / deltaMaxMin % 6.0F;
            } else if (max == gf) {
                h = (bf - rf) / deltaMaxMin + 2.0F;
            } else {
                h = 4.0F + (rf - gf) / deltaMaxMin;
            }

            s = deltaMaxMin / (1.0F - Math.abs(2.0F * l - 1.0F));
        }

        h = h * 60.0F % 360.0F;
        if (h < 0.0F) {
            h += 360.0F;
        }

        hsL[0] = clampFloat(h, 0.0F, 360.0F);
        hsL[1] = clampFloat(s, 0.0F, 1.0F);
        hsL[2] = clampFloat(l, 0.0F, 1.0F);
    }

    public static int HSLToColor(float[] hsl) {
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];
        // c is the chroma, m lifts every channel to the target lightness, and x is the secondary
        // channel inside the 60-degree sector.
        float c = (1.0F - Math.abs(2.0F * l - 1.0F)) * s;
        float m = l - 0.5F * c;
        float x = c * (1.0F - Math.abs(h / 60.0F % 2.0F - 1.0F));
        // The sector index decides which channel gets c and which gets x. A hue of 360 gives 6 and
        // is handled like 5; x is then 0, so the result is pure red again. Sectors outside 0 to 6
        // fall to the default and leave all channels at 0.
        int hueSegment = (int) h / 60;
        int r = 0;
        int g = 0;
        int b = 0;
        switch (hueSegment) {
            case 0:
                r = Math.round(255.0F * (c + m));
                g = Math.round(255.0F * (x + m));
                b = Math.round(255.0F * m);
                break;
            case 1:
                r = Math.round(255.0F * (x + m));
                g = Math.round(255.0F * (c + m));
                b = Math.round(255.0F * m);
                break;
            case 2:
                r = Math.round(255.0F * m);
                g = Math.round(255.0F * (c + m));
                b = Math.round(255.0F * (x + m));
                break;
            case 3:
                r = Math.round(255.0F * m);
                g = Math.round(255.0F * (x + m));
                b = Math.round(255.0F * (c + m));
                break;
            case 4:
                r = Math.round(255.0F * (x + m));
                g = Math.round(255.0F * m);
                b = Math.round(255.0F * (c + m));
                break;
            case 5:
            case 6:
                r = Math.round(255.0F * (c + m));
                g = Math.round(255.0F * m);
                b = Math.round(255.0F * (x + m));
                break;
            default:
                break;
        }

        r = clampInt(r, 0, 255);
        g = clampInt(g, 0, 255);
        b = clampInt(b, 0, 255);
        return Color.rgb(r, g, b);
    }

    public static void colorToHSL(int color, float[] hsL) {
        RGBToHSL(Color.red(color), Color.green(color), Color.blue(color), hsL);
    }

    private static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    private static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }
}
