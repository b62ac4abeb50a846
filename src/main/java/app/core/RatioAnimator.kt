package app.core

abstract class RatioAnimator {

    /**
     * Starts at 0.8; setRatio never replaces it with zero or a negative value.
     */
    private var ratio = 0.8f

    protected fun getRatio(): Float {
        return ratio
    }

    open fun setRatio(ratio: Float) {
        // only positive ratios are accepted; the refresh happens either way
        if (ratio > 0f) {
            this.ratio = ratio
        }
        refresh()
    }

    abstract fun refresh()

    companion object {

    }
}
