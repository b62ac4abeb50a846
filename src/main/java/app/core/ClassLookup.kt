/*
 * Contract for resolving classes by name, throwing ClassNotFoundException when lookup fails.
 */
package app.core

interface ClassLookup {
    @Throws(ClassNotFoundException::class)
    fun loadClassByName(name: String): Class<*>
    @Throws(ClassNotFoundException::class)
    fun findClass(name: String): Class<*>
}
