/*
 * Generic interface with two type parameters and no methods.
 */
package app.core;

public interface TypePair<T1, T2> {
}
