/*
 * Public class with no members; it only supplies a type name.
 */
package app.core;

public class ReservedStubA {}
