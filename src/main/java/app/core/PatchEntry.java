package app.core;

/**
 * One delta of a file-by-file patch: its format, the ranges of the delta-friendly old and new
 * files it works on, and the length of its bytes in the patch stream.
 */
public final class PatchEntry {
    /** The only delta format: bsdiff. */
    public static final int FORMAT_BSDIFF = 0;

    private final int format;
    private final Span<Void> oldRange;
    private final Span<Void> newRange;
    private final long deltaLength;

    public PatchEntry(int format, Span<Void> oldRange, Span<Void> newRange, long deltaLength) {
        this.format = format;
        this.oldRange = oldRange;
        this.newRange = newRange;
        this.deltaLength = deltaLength;
    }

    public int getFormat() {
        return format;
    }

    public Span<Void> getOldRange() {
        return oldRange;
    }

    public Span<Void> getNewRange() {
        return newRange;
    }

    public long getDeltaLength() {
        return deltaLength;
    }
}
