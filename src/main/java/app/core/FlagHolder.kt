/*
 * Mutable boolean; @Volatile makes each write visible to other threads.
 */
package app.core

class FlagHolder {
    @Volatile
    var flag: Boolean = false
}
