package app.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Immutable outcome holding either a value or an error, depending on the constructor used; the
 * other field is always null. Equality and hashing treat errors by their toString text, so two
 * results each holding new IOException("x") are equal and hash alike.
 */
public final class Result3<V> {

    @Nullable
    private final V value;

    @Nullable
    private final Throwable error;


    public Result3(V value) {
        this.value = value;
        this.error = null;
    }

    public Result3(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    @Nullable
    public V getValue() {
        return value;
    }

    /**
     * error : toString相等
     * success : equals
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Result3) {
            Result3 other = (Result3) obj;
            // A null value never matches here, so results without a value fall through to the
            // error comparison.
            if (getValue() != null && getValue().equals(other.getValue())) {
                return true;
            }
            if (getError() != null && other.getError() != null) {
                return getError().toString().equals(other.getError().toString());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The error enters the hash as its string, matching how equals compares errors.
        return Arrays.hashCode(new Object[]{getValue(), getError() == null ? null : getError().toString()});
    }
}
