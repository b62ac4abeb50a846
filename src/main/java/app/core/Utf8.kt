package app.core

/**
 * Byte counts of the UTF-8 form that [writeString] produces.
 */
object Utf8 {
    /**
     * A char below 0x80 takes 1 byte, below 0x800 2, a high surrogate followed by a low one 4 for
     * the pair, a lone surrogate 1 (written as '?'), any other char 3.
     */
    @JvmStatic
    fun utf8Length(value: String): Int {
        var length = 0
        var i = 0
        while (i < value.length) {
            val c = value[i].code
            when {
                c < 0x80 -> length += 1
                c < 0x800 -> length += 2
                c in HIGH_SURROGATE..LOW_SURROGATE_END ->
                    if (c < LOW_SURROGATE && i + 1 < value.length && value[i + 1].code in LOW_SURROGATE..LOW_SURROGATE_END) {
                        length += 4
                        i++
                    } else {
                        length += 1
                    }
                else -> length += 3
            }
            i++
        }
        return length
    }
}
