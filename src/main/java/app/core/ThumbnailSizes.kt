/*
 * Holds a shared, mutable list of eleven fixed width-height points, filled once when the object is
 * first used.
 */
package app.core

import android.graphics.Point
import kotlin.jvm.JvmField

object ThumbnailSizes {

    @JvmField
    val sizes: MutableList<Point> = ArrayList()

    /**
     * The points come in three aspect groups: 16:9, 13:10 and roughly 27:10.
     */
    init {
        sizes.add(Point(160, 90))
        sizes.add(Point(320, 180))
        sizes.add(Point(480, 270))
        sizes.add(Point(640, 360))

        sizes.add(Point(130, 100))
        sizes.add(Point(260, 200))
        sizes.add(Point(390, 300))

        sizes.add(Point(270, 100))
        sizes.add(Point(540, 200))
        sizes.add(Point(720, 267))
        sizes.add(Point(1080, 400))

    }
}
