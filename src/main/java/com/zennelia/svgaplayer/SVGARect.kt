package com.zennelia.svgaplayer

/**
 * A rectangle in the movie's own units: the view box of a movie is (0, 0, width, height).
 */
data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
