/*
 * Codes 1, 4 and 10 map to "1", "2" and "3"; every other code, and null, maps to "".
 */
package app.core

object CodeMapper {

    fun toCodeString(code: Int?): String {
        return when (code) {
            1 -> "1"
            2 -> ""
            3 -> ""
            4 -> "2"
            5 -> ""
            6 -> ""
            10 -> "3"
            else -> ""
        }
    }

    fun isCode1(code: Int?) = code == 1
    fun isCode2(code: Int?) = code == 2
    fun isCode3(code: Int?) = code == 3
}
