/*
 * Cuts text to a width budget in which CJK ideographs and full-width characters cost two units and
 * all others cost one.
 */
package app.core

object TextTruncator {

    /**
     * Returns the leftover budget and the kept text: "ab中" with budget 3 runs 2, 1, -1, giving -1
     * and "ab" plus the suffix; budget 4 ends at 0 with "ab中" and no suffix.
     */
    fun truncateToWidth(text: String?, maxBytes: Int, suffix: String): Pair<Int, String> {
        if (text.isNullOrEmpty()) return maxBytes to ""
        if (maxBytes <= 0) return 0 to ""

        var remaining = maxBytes
        val truncated = StringBuilder()

        for (char in text.toCharArray()) {
            if (isCjkIdeograph(char) || isFullWidthChar(char)) {
                remaining -= 2
                if (remaining < 0) return remaining to truncated.append(suffix).toString()
                truncated.append(char)
            } else {
                remaining -= 1
                if (remaining < 0) return remaining to truncated.append(suffix).toString()
                truncated.append(char)
            }
        }

        return remaining to truncated.toString()
    }

    private fun isCjkIdeograph(c: Char): Boolean = c.code >= 0x4E00 && c.code < 0x9FBC

    private fun isFullWidthChar(c: Char): Boolean =
        (c.code in 0xFF01..0xFF5E) || c.code == 0x3000
}
