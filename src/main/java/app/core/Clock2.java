/*
 * Interface with one method, now, that returns a long and is marked DoNotStrip.
 */
package app.core;

public interface Clock2 {

    @com.facebook.common.internal.DoNotStrip
    long now();
}
