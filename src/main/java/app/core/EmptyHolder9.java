/*
 * Declares an empty public class with no members or explicit constructor.
 */
package app.core;

public class EmptyHolder9 {}
