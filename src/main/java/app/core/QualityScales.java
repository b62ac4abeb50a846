/*
 * Maps quality to a scale: 1–30 gives 0.25, 31–60 0.5, 61–80 0.75, 150 and up 2.0, anything else
 * including zero 1.0.
 */
package app.core;

public class QualityScales {
    public static float getScaleForQuality(int quality) {
        float scale = 1.0f;
        if (quality > 0) {
            if (quality >= 150) {
                scale = 2.0f;
            } else if (quality <= 30) {
                scale = 0.25f;
            } else if (quality <= 60) {
                scale = 0.5f;
            } else if (quality <= 80) {
                scale = 0.75f;
            }
        }
        return scale;
    }
}
