/*
 * Bounds are inclusive at both ends, so 2 and 8 pass while 1 and 9 fail.
 */
package app.core;

/**
 * 判断数值是否在 [2, 8] 区间内
 */
public class RangeChecker {
    public static boolean isInSupportedRange(int value) {
        return value >= SUPPORTED_RANGE_MIN && value <= SUPPORTED_RANGE_MAX;
    }

    private static final int SUPPORTED_RANGE_MIN = 2;
    private static final int SUPPORTED_RANGE_MAX = 8;
}
