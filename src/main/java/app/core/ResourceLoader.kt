package app.core

/**
 * A null result means no resource for the key; data may still be null.
 */
interface ResourceLoader {
    /**
     * @return a name/data pair for the key, or null.
     */
    fun loadResource(key: String): Pair<String, ByteArray?>?
}
