/*
 * Final class with no members, so it cannot be extended.
 */
package app.core;

public final class Constants2 {
}
