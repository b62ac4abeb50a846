// Stand-in for the SVGA player's rectangle: a movie's view box or a sprite's layout, in movie units.
package com.opensource.svgaplayer

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
