/*
 * A task whose run may throw any checked exception, unlike Runnable.
 */
package app.core;

public interface ThrowingRunnable {
    void run() throws Exception;
}
