/*
 * Base handler with empty lifecycle hooks and a handleMessage that declines every message by
 * returning false.
 */
package app.core

import android.os.Message

/** Base class for message handlers. */
open class MessageHandler2 protected constructor() : NamedEntry {
    open fun onStart() {}
    open fun onStop() {}
    open fun handleMessage(msg: Message): Boolean = false
    override val name: String
        get() {
            val fullName = javaClass.name
            // For example, "Outer$Inner" gives "Inner". A name with no '$' is returned whole.
            return fullName.substringAfterLast('$')
        }
}
