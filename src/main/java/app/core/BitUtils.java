/*
 * Rounds an int up to a power of two; 5 gives 8.
 */
package app.core;

public final class BitUtils {
    public static int nextPowerOfTwo(int num) {
        return 1 << (32 - Integer.numberOfLeadingZeros(num - 1));
    }
}
