package app.core;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

/**
 * Reusable pair whose fields may be null. set changes hashCode, so do not mutate an instance while
 * it sits in a hash-based collection.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {

    @Nullable
    T first;

    @Nullable
    T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective equals() methods.
     *
     * @param object the {@link androidx.core.util.Pair} to which this one is to be checked for equality
     * @return true if the underlying objects of the {@link Pair} are both considered
     * equal to the underlying objects of this {@link Pair}.
     */
    @Override
    public boolean equals(Object object) {
        // Only androidx Pair instances can compare equal; another MutablePair always returns false
        // here.
        if (!(object instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) object;
        return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
    }

    private static boolean objectsEqual(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }

        if (this.second != null) {
            secondHash = this.second.hashCode();
        }

        // Null counts as 0. Swapped elements hash the same, and two equal elements give 0.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
