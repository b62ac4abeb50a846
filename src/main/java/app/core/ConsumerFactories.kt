/*
 * Makes a Factory that builds a new ConsumerRequestCallback around the given listener each time.
 */
package app.core

object ConsumerFactories {
    fun createFactory(consumer: BizEventListener): Factory {
        return Factory {
            ConsumerRequestCallback(
                consumer
            )
        }
    }
}
