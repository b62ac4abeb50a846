/*
 * Supplies a value of type T each time get is called.
 */
package app.core;

/**
 * 值的提供者
 */
public interface ConfigValue<T> {
    T get();
}
