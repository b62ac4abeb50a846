/*
 * Builds a lookup table from ASCII characters to lexer character classes, and exposes small
 * helpers for a JSON lexer: class lookup, hex-digit parsing inside unicode escapes, matching fixed
 * text, and translating escape characters.
 */
package app.core

// Character class of each ASCII character below '~'; characters not set below stay 0
private val charClasses = ByteArray('~'.code).apply {
    // Control characters and space
    for (i in 0x00..0x20) {
        // Every control character and space first gets class 11. The lines below then overwrite
        // tab, newline, carriage return and space with 3, so this loop must run first.
        setByteAt(this, i, 11)
    }
    // Whitespace
    setByteAt(this, 0x9, 3) // \t
    setByteAt(this, 0xA, 3) // \n

    setByteAt(this, 0xD, 3) // \r
    setByteAt(this, 0x20, 3) // space

    // Structural characters
    setCharClass(this, ',', 4)
    setCharClass(this, ':', 5)
    setCharClass(this, '{', 6)
    setCharClass(this, '}', 7)
    setCharClass(this, '[', 8)
    setCharClass(this, ']', 9)
    setCharClass(this, '"', 1)
    setCharClass(this, '\\', 2)
}

private fun setCharClass(table: ByteArray, c: Char, cl: Byte) = setByteAt(table, c.code, cl)

private fun setByteAt(table: ByteArray, c: Int, cl: Byte) {
    table[c] = cl
}

private fun parseHexDigit(source: String, curPos: Int): Int {
    // Running out of input inside an escape throws with the current position instead of indexing
    // past the end.
    if (curPos >= source.length) throw InvalidJsonException(curPos, "Unexpected end in unicode escape")
    val code = source[curPos]
    // Accepts both cases, so 'b' and 'B' both give 11 and 'F' gives 15.
    return when (code) {
        in '0'..'9' -> code - '0'
        in 'a'..'f' -> code - 'a' + 10
        in 'A'..'F' -> code - 'A' + 10
        else -> throw InvalidJsonException(curPos, "Invalid toHexChar char '$code' in unicode escape")
    }
}

private fun matchesRegion(source: String, start: Int, length: Int, expected: String): Boolean {
    // Only the lengths are compared up front, so the caller must make sure start + length lies
    // within source.
    if (length != expected.length) return false
    return expected.indices.all { i -> source[start + i] == expected[i] }
}

fun hexDigitAt(source: String, curPos: Int): Int = parseHexDigit(source, curPos)
fun matchesAt(source: String, start: Int, length: Int, expected: String): Boolean = matchesRegion(source, start, length, expected)

fun charClass(c: Char): Byte {
    // The table has 0x7e entries, so '~' itself and every code above it, including all non-ASCII
    // characters, get class 0.
    return if (c.code < 0x7e) charClasses[c.code] else 0
}

fun unescapeChar(c: Int): Char {
    return when {
        // Lower codes index JsonEscapes.escapeTable, which must have at least 117 entries; codes
        // of 117 and above map to NUL.
        c < 117 -> JsonEscapes.escapeTable[c]
        else -> '\u0000'
    }
}
