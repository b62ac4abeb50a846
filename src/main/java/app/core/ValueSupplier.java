/*
 * Declares a generic value getter whose result callers may ignore.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface ValueSupplier<T> {
    @CanIgnoreReturnValue
    T get();
}
