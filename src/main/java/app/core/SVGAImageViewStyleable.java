/*
 * Holds the attribute resource ids of an SVGAImageView styleable, plus named positions into that
 * array.
 */
package app.core;

public final class SVGAImageViewStyleable {
    public static final int[] SVGAImageView = {
            2130968642,
            2130968651,
            2130968762,
            2130968763,
            2130968953,
            2130969208,
            2130969430,
            2130969524
    };
    /**
     * Each constant is an index into SVGAImageView; e.g. SVGAImageView_source, 7, selects the
     * eighth and last id.
     */
    public static final int SVGAImageView_antiAlias = 0;
    public static final int SVGAImageView_autoPlay = 1;
    public static final int SVGAImageView_clearsAfterDetached = 2;
    public static final int SVGAImageView_clearsAfterStop = 3;
    public static final int SVGAImageView_fillMode = 4;
    public static final int SVGAImageView_loopCount = 5;
    public static final int SVGAImageView_releaseAfterStop = 6;
    public static final int SVGAImageView_source = 7;
}
