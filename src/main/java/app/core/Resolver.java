/*
 * Single-method contract that produces a value of T from a typed resolve context.
 */
package app.core;

public interface Resolver<T> {
    T resolve(ResolveContext<T> context);
}
