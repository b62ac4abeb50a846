/*
 * get supplies a T with no input, and convert maps an arbitrary Object to a T.
 */
package app.core;

public interface ValueProvider2<T> {
    T convert(Object oldValue);
    T get();
}
