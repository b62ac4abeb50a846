/*
 * Declares a single method, request, which takes a long count n.
 */
package app.core;

public interface Requestable {
    void request(long n);
}
