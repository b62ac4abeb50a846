/*
 * Declares an internal class with no members, arguments or behavior.
 */
package app.core

internal class EmptyHolder8
