/*
 * Writes strings as quoted JSON text, using a lookup table of escapes for ASCII control
 * characters, quotes and backslashes. Also parses Booleans strictly while ignoring case.
 */
package app.core

private val ESCAPES = arrayOfNulls<String?>(0x80).apply {
    for (i in 0x00..0x1F) {
        this[i] = "\\u" + i.hexDigit(3) + i.hexDigit(2) + i.hexDigit(1) + i.hexDigit(0)
    }
    this['\"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
    this[0x0C] = "\\f"
}

fun StringBuilder.printQuoted(value: String) {
    append('"')
    var lastPos = 0
    for (i in value.indices) {
        val c = value[i]
        when {
            c.code < ESCAPES.size -> {
                val escaped = ESCAPES[c.code]
                if (escaped != null) {
                    // Copies the unescaped run before this character in one call. For example, a"b
                    // becomes "a\"b", and characters at or above 0x80 pass through unchanged.
                    append(value, lastPos, i)
                    append(escaped)
                    lastPos = i + 1
                }
            }
        }
    }
    append(value, lastPos, value.length)
    append('"')
}

fun String.toBooleanStrictOrNull(): Boolean? {
    return when {
        equals("true", ignoreCase = true) -> true
        equals("false", ignoreCase = true) -> false
        else -> null
    }
}

fun String.toBooleanStrict(): Boolean =
    toBooleanStrictOrNull() ?: error("$this does not represent a Boolean")

private fun Int.hexDigit(offs: Int): Char {
    val n = (this shr (offs * 4)) and 0xF
    // Example: 0x1F at offs 0 gives nibble 15, which becomes 'f'.
    return if (n < 10) '0' + n else 'a' + n - 10
}
