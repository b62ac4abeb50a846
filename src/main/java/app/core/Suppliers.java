/*
 * Builds Supplier instances that always return a fixed value. constantOf wraps any given object,
 * null included, and returns that same reference on every call. ALWAYS_TRUE and ALWAYS_FALSE are
 * shared ready-made boolean suppliers.
 */
package app.core;

import com.facebook.common.internal.Supplier;

public class Suppliers {

    public static <T> Supplier<T> constantOf(final T o) {
        return new Supplier<T>() {
            @Override
            public T get() {
                return o;
            }
        };
    }

    public static final Supplier<Boolean> ALWAYS_TRUE = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return Boolean.TRUE;
        }
    };
    public static final Supplier<Boolean> ALWAYS_FALSE = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return Boolean.FALSE;
        }
    };

}
