/*
 * Declares an empty interface in app.core with no methods.
 */
package app.core;

public interface DanmakuMarker {
}
