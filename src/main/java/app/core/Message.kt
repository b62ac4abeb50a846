package app.core

/**
 * A message of the cast link: its sequence number and its header attributes.
 */
interface Message {
    val seq: Int

    fun getAttribute(name: String): String?
}
