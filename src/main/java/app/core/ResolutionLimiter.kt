/*
 * Clamps a requested resolution into the range from LimitConfig, falling back to 3 and 15 when it
 * returns null; for example, 20 becomes 15 and 1 becomes 3.
 */
package app.core

fun limitResolution(host: String, path: String, resolution: Int): ResolutionLimit {
    val minLimit = getMinLimit()
    val maxLimit = getMaxLimit()

    return when {
        resolution < minLimit -> ResolutionLimit(minLimit)
        resolution > maxLimit -> ResolutionLimit(maxLimit)
        else -> ResolutionLimit(resolution)
    }
}

private fun getMaxLimit(): Int {
    return LimitConfig.maxLimit() ?: 15
}

private fun getMinLimit(): Int {
    return LimitConfig.minLimit() ?: 3
}
