/*
 * Declares a second empty public class with no members.
 */
package app.core;

public class EmptyMarkerTwo {
}
