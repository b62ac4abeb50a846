/*
 * Holds a single fixed integer resource identifier named banner.
 */
package app.core;

public final class BannerRes {
    public static final int banner = 0x7f0c0074;
}
