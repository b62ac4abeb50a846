/*
 * Checks whether an integer has every bit of a mask set.
 */
package app.core

infix fun Int.hasFlags(bits: Int): Boolean = isFlagSet(flags = bits)

private fun Int.isFlagSet(flags: Int): Boolean {
    return (this and flags) == flags
}
