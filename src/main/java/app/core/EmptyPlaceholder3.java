/*
 * An empty class with no fields, methods or state.
 */
package app.core;

public class EmptyPlaceholder3 {
}
