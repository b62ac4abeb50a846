package app.core

/**
 * Index-based access to a JSON array; bounds behaviour is up to each implementation.
 */
interface JsonArrayNode : JsonConvertible {
    /**
     * Element count
     */
    fun length(): Int

    /**
     * Get JsonConvertible at [index]
     */
    fun getElement(index: Int): JsonConvertible

    /**
     * Set JsonConvertible to [index]
     */
    fun setElement(index: Int, element: JsonConvertible)
}
