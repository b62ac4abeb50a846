/*
 * Builds a lookup table from JSON escape letters to the characters they stand for.
 */
package app.core

import kotlin.jvm.JvmField

/**
 * JSON 转义字母到其所代表字符的查找表。
 *
 * 下标为转义字母（如 'n'），值为该转义所代表的原字符（如换行符）。
 */
public object JsonEscapes {

    /**
     * Sized 117 so the highest letter stored, 't', fits as an index.
     */
    @JvmField
    internal val escapeTable = CharArray(117)

    init {
        for (index in 0..0x1f) {
            // setEscape ignores 'u', so control characters get no entry. Only the named escape
            // letters are filled in.
            setEscape(index, 'u') // by default \u%04x
        }
        // special escape characters
        setEscape('\b'.code, 'b')
        setEscape('\t'.code, 't')
        setEscape('\n'.code, 'n')
        setEscape('\u000C'.code, 'f') // '\f'
        setEscape('\r'.code, 'r')

        addEscape('/', '/')
        addEscape('\"', '\"')
        addEscape('\\', '\\')
    }

    private fun addEscape(char: Char, esc: Char) {
        setEscape(char.code, esc)
    }

    private fun setEscape(index: Int, esc: Char) {
        if (esc != 'u') {
            // Indexed by the escape letter, e.g. escapeTable['n'.code] holds '\n'.
            escapeTable[esc.code] = index.toChar()
        }
    }
}
