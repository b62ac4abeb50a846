/*
 * Describes what a display supports through default methods, so an implementation overrides only
 * the answers it knows. The size queries by default return the requested width and height
 * unchanged as a Point. The nested Resolutions class holds two fixed height lists and picks the
 * entry nearest a target height.
 */
package app.core;

import android.graphics.Point;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface DisplayCapabilities {
    /** Every answer has a default (off, 0, or the size asked for): a config overrides what it sets. */
    default int getColorDepth() { return 0; }

    default Boolean getOrientationLock() { return Boolean.FALSE; }

    default int getScreenDensity() { return 0; }

    default boolean isHdrEnabled() { return false; }

    default boolean isLandscape() { return false; }

    default boolean isLowPowerMode() { return false; }

    default boolean isTouchEnabled() { return false; }

    default boolean isTablet() { return false; }

    default boolean isSupportedUri(Uri uri) { return false; }

    default int getMaxWidth() { return 0; }

    /**
     * Unless overridden, getSizeFor(640, 360) returns Point(640, 360).
     */
    default Point getSizeFor(@IntRange(from = 1) int width, @IntRange(from = 1) int height) { return new Point(width, height); }

    default Point getRecommendedSize(@NonNull String uri, @IntRange(from = 1) int width, @IntRange(from = 1) int height) { return new Point(width, height); }

    default boolean isRoundScreen() { return false; }

    final class Resolutions {
        static final List<Integer> ALL_RESOLUTIONS = Arrays.asList(
                2160, (int) 0x708, 1440, (int) 0x4ec,
                1080, (int) 0x384, 720, (int) 0x276, 540, (int) 0x1c2, 360, (int) 0x10e, 180, 0x87, 90, 0x45,
                48
        );
        /**
         * Heights run in descending order, and that order matters: findClosest keeps the earlier
         * entry when two are equally near.
         */
        static final List<Integer> STANDARD_RESOLUTIONS = Arrays.asList(
                2160, 1440, 1080, 720, 540, 360, 180, 90, 48
        );

        /**
         * Negative when candidate lies nearer to targetHeight than current, zero when both are
         * equally far.
         */
        private static int compareDistance(int targetHeight, Integer candidate, Integer current) {
            return Math.abs(targetHeight - candidate) - Math.abs(targetHeight - current);
        }

        // Returns the entry nearest to targetHeight.
        static int findClosest(@NonNull List<Integer> resolutions, int targetHeight) {
            // With STANDARD_RESOLUTIONS, target 1000 gives 1080 (distance 80 against 280 for 720).
            // Target 630 ties 720 and 540 at 90 each, and Collections.min keeps the first, 720. An
            // empty list throws NoSuchElementException.
            return Collections.min(resolutions, (first, second) ->
                    compareDistance(targetHeight, first, second));
        }
    }
}
