/*
 * Empty class with no members or behavior.
 */
package app.core;

public class UnusedStub {}
