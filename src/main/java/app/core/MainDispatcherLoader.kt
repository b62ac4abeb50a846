/*
 * Creates the main dispatcher once, when the object is first initialized. It loads the
 * MainDispatcherFactory implementations, takes the one with the highest loadPriority and builds
 * the dispatcher from the full list. It falls back to createMissing when no factory exists, when
 * creation yields null, or when any step throws.
 */
package app.core

import java.util.ServiceLoader
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Singleton holding the main dispatcher, created by the [MainDispatcherFactory] with the highest priority.
 */
object MainDispatcherLoader {

    /**
     * Read once from this system property, with true as the fallback; true loads through
     * ServiceRegistry3 and false through the JDK ServiceLoader.
     */
    private val fastServiceLoader: Boolean = systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val main: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                ServiceRegistry3.loadMainDispatcherFactory()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }

            // maxByOrNull gives null for an empty list, which leads to createMissing.
            val mainFactory = factories.maxByOrNull { it.loadPriority }
            if (mainFactory != null) {
                mainFactory.tryCreateDispatcher(factories) ?: createMissing()
            } else {
                createMissing()
            }
        } catch (e: Throwable) {
            createMissing(e)
        }
    }
}
