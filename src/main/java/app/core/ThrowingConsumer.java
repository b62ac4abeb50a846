/*
 * Consumer whose accept may throw any checked exception to its caller.
 */
package app.core;

public abstract interface ThrowingConsumer<T>
{
    public abstract void accept(T value) throws Exception;
}
