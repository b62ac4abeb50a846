package app.core;

import androidx.annotation.NonNull;

/**
 * A parsed Content-Range header value, "bytes 0-499/10000": unit, first and last byte, complete
 * length. "*" stands for an unknown range ("bytes *&#47;10000") or length ("bytes 0-499/*"); those
 * parts are then -1.
 */
public final class ContentRange {
    private final String unit;
    private final long start;
    private final long end;
    private final long length;

    private ContentRange(String unit, long start, long end, long length) {
        this.unit = unit;
        this.start = start;
        this.end = end;
        this.length = length;
    }

    /** Throws IllegalArgumentException when the value is not "unit range/length". */
    @NonNull
    public static ContentRange parse(String value) {
        if (value == null) {
            throw new IllegalArgumentException("no Content-Range");
        }
        String v = value.trim();
        int space = v.indexOf(' ');
        int slash = v.indexOf('/', space + 1);
        if (space <= 0 || slash < 0) {
            throw new IllegalArgumentException("bad Content-Range: " + value);
        }
        String range = v.substring(space + 1, slash).trim();
        String len = v.substring(slash + 1).trim();
        long start = -1;
        long end = -1;
        if (!"*".equals(range)) {
            int dash = range.indexOf('-');
            if (dash <= 0) {
                throw new IllegalArgumentException("bad Content-Range: " + value);
            }
            start = Long.parseLong(range.substring(0, dash).trim());
            end = Long.parseLong(range.substring(dash + 1).trim());
        }
        long length = "*".equals(len) ? -1 : Long.parseLong(len);
        return new ContentRange(v.substring(0, space), start, end, length);
    }

    public String getUnit() {
        return unit;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getLength() {
        return length;
    }

    public boolean hasRange() {
        return start >= 0;
    }

    public boolean hasLength() {
        return length >= 0;
    }
}
