/*
 * Immutable record of an offset, a length and a metadata value. Ordering uses the offset alone,
 * while equals and hashCode use all three fields. So two spans with the same offset but different
 * lengths compare as 0 yet are not equal, and a sorted collection treats them as one.
 */
package app.core;

public class Span<T> implements Comparable<Span<T>> {

    private final long offset;

    private final long length;

    private final T metadata;

    public Span(long offset, long length, T metadata) {
        this.offset = offset;
        this.length = length;
        this.metadata = metadata;

    }

    @Override
    public int compareTo(Span<T> other) {
        if (this.getOffset() < other.getOffset()) {
            return -1;
        } else if (this.getOffset() > other.getOffset()) {
            return 1;
        }

        return 0;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Span other = (Span) obj;
        if (length != other.length) {
            return false;
        }
        if (metadata == null) {
            if (other.metadata != null) {
                return false;
            }
        } else if (!metadata.equals(other.metadata)) {
            return false;
        }
        if (offset != other.offset) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds each long into an int by XOR of its high and low halves, as Long.hashCode does;
        // for example, length 5 contributes 5, giving 31 + 5 = 36 before the metadata is mixed in.
        result = prime * result + (int) (length ^ (length >>> 32));
        result = prime * result + ((metadata == null) ? 0 : metadata.hashCode());
        result = prime * result + (int) (offset ^ (offset >>> 32));

        return result;
    }

    public long getLength() {
        return length;
    }

    public T getMetadata() {
        return metadata;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "offset " + offset + ", length " + length + ", metadata " + metadata;
    }
}
