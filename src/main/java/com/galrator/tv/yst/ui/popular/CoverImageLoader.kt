/*
 * Shows a cover through injected clear and load callbacks: each new URL clears the image first,
 * and a generation counter lets only the latest load's refusal clear it again.
 */
package com.galrator.tv.yst.ui.popular

class CoverImageLoader(
    private val clearImage: () -> Unit,
    private val loadImage: (url: String, onRefused: () -> Unit) -> Unit,
) {
    private var currentUrl: String? = null
    private var generation = 0

    fun load(url: String?) {
        // Null or blank URLs become null, which only clears the image.
        val normalizedUrl = url?.trim()?.takeIf { it.isNotEmpty() }
        if (normalizedUrl == currentUrl) return

        val generation = ++this.generation
        currentUrl = normalizedUrl
        clearImage()
        normalizedUrl ?: return
        loadImage(normalizedUrl) {
            // Ignore callbacks from loads that were superseded by a newer request.
            if (generation == this.generation && currentUrl == normalizedUrl) {
                currentUrl = null
                clearImage()
            }
        }
    }
}
