/*
 * Declares an empty abstract class with no members, for subclasses to extend.
 */
package app.core

abstract class BaseMarker
