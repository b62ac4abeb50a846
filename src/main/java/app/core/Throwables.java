/*
 * Helpers that rethrow a Throwable unchanged when it matches a type. throwIfUnchecked rethrows
 * Errors and RuntimeExceptions. propagate also wraps any other throwable in a RuntimeException, so
 * it always throws and its declared return value is never produced.
 */
package app.core;

import javax.annotation.Nullable;

public final class Throwables {
    public static RuntimeException propagate(Throwable throwable) {
        throwIfUnchecked(Preconditions2.checkNotNull(throwable));
        throw new RuntimeException(throwable);
    }
    public static <X extends Throwable> void throwIfInstance(@Nullable Throwable throwable, Class<X> cls) throws X {
        if (throwable != null && cls.isInstance(throwable)) {
            throw cls.cast(throwable);
        }
    }
    public static void throwIfUnchecked(@Nullable Throwable throwable) {
        throwIfInstance(throwable, Error.class);
        throwIfInstance(throwable, RuntimeException.class);
    }
}
