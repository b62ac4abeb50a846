/*
 * Contract for releasing a resource and asking whether it was released.
 */
package app.core;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
