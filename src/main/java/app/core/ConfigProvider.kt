/*
 * Supplies a JsBridgeCallHandlerAbility.KeyEventThrower value on request through a single getter.
 */
package app.core

interface ConfigProvider {
    fun getConfig(): JsBridgeCallHandlerAbility.KeyEventThrower
}
