/*
 * Empty abstract base class parameterized by type T, with no members.
 */
package app.core;

public abstract class GenericBase<T> {
}
