/*
 * Declares a final class with no members of its own.
 */
package app.core;

public final class DanmakuConstants {
}
