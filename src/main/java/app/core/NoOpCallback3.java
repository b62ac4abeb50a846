/*
 * Implements MarkerInterface3 and adds no members of its own.
 */
package app.core;

public class NoOpCallback3 implements MarkerInterface3 {
}
