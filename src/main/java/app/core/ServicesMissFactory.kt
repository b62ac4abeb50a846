package app.core

/**
 * Makes a service that no module registered; null when it can't.
 */
interface ServicesMissFactory {
    fun <T> create(clazz: Class<out T>): T?

    /** Builds the class through its no-argument constructor. */
    object Reflective : ServicesMissFactory {
        override fun <T> create(clazz: Class<out T>): T? = try {
            clazz.getDeclaredConstructor().let {
                it.isAccessible = true
                it.newInstance()
            }
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
