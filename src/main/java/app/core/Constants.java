/*
 * Declares an empty final class with no fields, methods or constants.
 */
package app.core;

public final class Constants {
}
