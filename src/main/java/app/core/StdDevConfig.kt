package app.core

/** One band of the fps benchmark: a frame-rate standard deviation up to [threshold] scales the score by [weight]. */
data class StdDevConfig(val threshold: Double, val weight: Double)
