/*
 * Singleton marker whose attributes are fetched from the factory on each read.
 */
package app.core

object AttributedElementSingleton : BridgeMarker {
    override val attributes: AttributeContainer
        get() = AttributeFactory.defaultAttributes()
}
