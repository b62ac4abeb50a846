/*
 * Maps a patch file extension, dot included, to a numeric type, otherwise -1.
 */
package app.core

fun String.patchTypeOf(): Int =
    when (this) {
        ".bspatch" -> 103
        ".patch" -> 102
        ".sdiff" -> 101
        else -> -1
    }
