/*
 * Lets an observer of T, or of a supertype, subscribe to this source.
 */
package app.core;

public interface Source2<T> {
    void subscribe(SourceObserver<? super T> observer);
}
