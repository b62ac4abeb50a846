/*
 * A HashSet that refuses add once built and always refuses remove and clear with
 * UnsupportedOperationException. of builds one from values, dropping duplicates; copyOf builds one
 * from an existing set. Both fill it through the HashSet copy constructor before the built flag is
 * set.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImmutableSet<E> extends HashSet<E> {
    // HashSet's constructor fills the set through add, so changes are refused only once it is built.
    private boolean built;

    private ImmutableSet(Set<E> set) {
        super(set);
        built = true;
    }

    public static <E> ImmutableSet<E> of(E... values) {
        Set<E> data = new HashSet<>(values.length);
        Collections.addAll(data, values);
        return new ImmutableSet<>(data);
    }

    public static <E> ImmutableSet<E> copyOf(Set<E> objects) {
        return new ImmutableSet<>(objects);
    }

    @Override
    public boolean add(E e) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return super.add(e);
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }
}
