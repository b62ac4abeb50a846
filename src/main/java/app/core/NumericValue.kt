/*
 * A JsonConvertible value that exposes its content as a Number.
 */
package app.core

interface NumericValue : JsonConvertible {

    val number: Number
}
