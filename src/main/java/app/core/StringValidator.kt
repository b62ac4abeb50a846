package app.core

/**
 * The last check of a device id (biliid validate): an id made of one repeated character
 * ("000000", "ffffffff") is a placeholder that devices report when they have no real id.
 */
object StringValidator {

    @JvmStatic
    fun isValid(id: String): Boolean = id.isNotEmpty() && id.any { it != id[0] }
}
