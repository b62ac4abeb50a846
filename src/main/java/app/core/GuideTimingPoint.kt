/*
 * Pairs a guide time in seconds with a mutable flag recording whether it was shown.
 */
package app.core

data class GuideTimingPoint(val guideSeconds: Long) {

    var shown = false
}
