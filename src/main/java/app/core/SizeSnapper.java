/*
 * Rounds a float width and height to integers and then acts on the ratio code. It returns the size
 * unchanged, snaps it to a preset with a similar aspect ratio, or snaps it to a preset with one
 * fixed ratio. Both searches scan PRESETS in list order and return the first matching preset at
 * least as wide as the request. Failing that, they return the last matching preset, and failing
 * that, the rounded input.
 */
package app.core;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SizeSnapper {
    /**
     * Grouped by aspect ratio in ascending size: squares, 3:4, 8:5, roughly 3.4:1 and 4.8:1,
     * followed by the ThumbnailSizes entries.
     */
    static final List<Point> PRESETS = new ArrayList<>();

    static {
        PRESETS.add(new Point(90    , 90));
        PRESETS.add(new Point(180   , 180));
        PRESETS.add(new Point(270   , 270));
        PRESETS.add(new Point(360   , 360));
        PRESETS.add(new Point(84    , 112));
        PRESETS.add(new Point(126   , 168));
        PRESETS.add(new Point(210   , 280));
        PRESETS.add(new Point(336   , 448));
        PRESETS.add(new Point(504   , 672));
        PRESETS.add(new Point(80    , 50));
        PRESETS.add(new Point(120   , 75));
        PRESETS.add(new Point(160   , 100));
        PRESETS.add(new Point(200   , 125));
        PRESETS.add(new Point(320   , 200));
        PRESETS.add(new Point(480   , 300));
        PRESETS.add(new Point(640   , 400));
        PRESETS.add(new Point(360   , 106));
        PRESETS.add(new Point(720   , 212));
        PRESETS.add(new Point(1080  , 318));
        PRESETS.add(new Point(1440  , 424));
        PRESETS.add(new Point(672   , 140));
        PRESETS.add(new Point(1344  , 280));
        PRESETS.addAll(ThumbnailSizes.sizes);
    }

    public static Point snapSize(float w, float h, int ratio) {
        final int roundedW = Math.round(w);
        final int roundedH = Math.round(h);
        final Point size = new Point(roundedW, roundedH);
        final float wRatio;
        switch (ratio) {
            case 0:
                return new Point(roundedW, roundedH);
            case -1:
                return snapToPreset(size);
            // Codes 1 to 5 select fixed width-to-height ratios. For example, code 3 with 300 by
            // 190 finds 320x200, the first 1.6 preset at least 300 wide.
            case 1:
                wRatio = 4.8f;
                break;
            case 2:
                wRatio = 3.4f;
                break;
            case 3:
                wRatio = 1.6f;
                break;
            case 4:
                wRatio = 0.75f;
                break;
            case 5:
                wRatio = 1;
                break;
            default:
                throw new IllegalArgumentException("Unknown ratio");
        }
        return snapToRatio(size, wRatio);
    }

    /**
     * A ratio within 0.01 of 1 matches only another near-square. Other ratios match when they
     * differ by less than 0.1, so 1.55 and 1.6 match. The test is one-sided: a near-square first
     * ratio never matches a non-square second one.
     */
    static boolean isRatioClose(float ratioA, float ratioB) {
        boolean result = false;
        if (Math.abs(ratioA - 1) < 0.01f) {
            if (Math.abs(ratioB - 1) < 0.01f) {
                result = true;
                return result;
            }
        }

        if (Math.abs(ratioA - 1) >= 0.01f) {
            float scale = 100.0f;
            if (Math.abs((ratioA * scale) - (scale * ratioB)) < 10.0f) {
                result = true;
                return result;
            }
        }

        return result;
    }

    static Point snapToPreset(Point size) {
        Point result = size;
        float targetRatio = ((float) size.x) * 1.0f / ((float) size.y);
        Iterator<Point> iter = PRESETS.iterator();
        while (iter.hasNext()) {
            Point p = iter.next();
            // Unlike snapToRatio, matching here tolerates about 0.1. A 310 by 200 request (1.55)
            // therefore passes 80x50 and returns 320x200, the first 1.6 preset at least 310 wide.
            if (isRatioClose(targetRatio, ((float) p.x) * 1.0f / ((float) p.y))) {
                result = p;
                if (size.x <= p.x) {
                    return p;
                }
            }
        }
        return result;
    }

    static Point snapToRatio(Point size, float ratio) {
        final float EPSILON = 0.01f;
        if (ratio < EPSILON) {
            return size;
        }

        Point sizeToReturn = size;
        Iterator<Point> iter = PRESETS.iterator();
        while (iter.hasNext()) {
            Point cur = iter.next();
            float curRatio = ((float) cur.x) * 1.0f / ((float) cur.y);
            if (Math.abs(curRatio - ratio) < EPSILON) {
                sizeToReturn = cur;
                if (size.x <= cur.x) {
                    break;
                }
            }
        }

        return sizeToReturn;
    }
}
