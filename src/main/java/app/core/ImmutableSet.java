package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImmutableSet<E> extends HashSet<E> {
    private ImmutableSet(Set<E> set) {
        super(set);
    }

    /**
     * Duplicate values collapse to one entry, since the values pass through a HashSet first.
     */
    public static <E> ImmutableSet<E> of(E... values) {
        Set<E> data = new HashSet<>(values.length);
        Collections.addAll(data, values);
        return new ImmutableSet<>(data);
    }

    public static <E> ImmutableSet<E> copyOf(Set<E> objects) {
        return new ImmutableSet<>(objects);
    }
}
