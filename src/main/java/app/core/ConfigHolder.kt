/*
 * Creates one Logger4 from LoggerFactory under "ABs" and returns that same instance every call.
 */
package app.core

object ConfigHolder {
    private val conf = LoggerFactory.create("ABs")

    fun getConfig(): Logger4 {
        return conf
    }
}
