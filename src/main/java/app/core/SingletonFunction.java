/*
 * Stateless Function shared through INSTANCE; the private constructor stops other instances.
 */
package app.core;

import org.chromium.base.Function;

public final class SingletonFunction implements Function {
    public static final SingletonFunction INSTANCE = new SingletonFunction();

    private SingletonFunction() {}
}
