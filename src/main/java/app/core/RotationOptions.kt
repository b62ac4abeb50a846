/*
 * Empty class with no members; only its type carries meaning.
 */
package app.core

class RotationOptions
