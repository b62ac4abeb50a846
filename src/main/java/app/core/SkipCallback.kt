package app.core

/** Told by OgvSkipService when it skips the opening of an OGV episode. */
interface SkipCallback {
    fun onSkip()
}
