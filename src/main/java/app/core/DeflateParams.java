package app.core;

/**
 * The deflate settings a compressed range of the new file was made with: level 1-9, strategy
 * (Deflater.DEFAULT_STRATEGY, FILTERED or HUFFMAN_ONLY) and whether the zlib wrapper is left out.
 */
public final class DeflateParams {
    public final int level;
    public final int strategy;
    public final boolean nowrap;

    public DeflateParams(int level, int strategy, boolean nowrap) {
        if (level < 1 || level > 9 || strategy < 0 || strategy > 2) {
            throw new IllegalArgumentException("Only levels 1-9 and strategies 0-2 are valid.");
        }
        this.level = level;
        this.strategy = strategy;
        this.nowrap = nowrap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeflateParams)) return false;
        DeflateParams other = (DeflateParams) o;
        return level == other.level && strategy == other.strategy && nowrap == other.nowrap;
    }

    @Override
    public int hashCode() {
        return ((31 + level) * 31 + strategy) * 31 + (nowrap ? 1 : 0);
    }

    @Override
    public String toString() {
        return "level=" + level + ",strategy=" + strategy + ",nowrap=" + nowrap;
    }
}
