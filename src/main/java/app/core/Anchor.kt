/*
 * Value type pairing a float offset with an AnimatedFrames layout, with equality, hashing and
 * destructuring over both fields.
 */
package app.core

class Anchor(
    val offset: Float,
    val layout: AnimatedFrames
) {
    val anchorOffset: Float
        get() = offset
    val layoutRef: AnimatedFrames
        get() = layout

    operator fun component1(): Float = offset
    operator fun component2(): AnimatedFrames = layout

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Anchor) return false
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Float.hashCode.
        if (java.lang.Float.compare(offset, o.offset) != 0) return false
        if (layout != o.layout) return false
        return true
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        result = 31 * result + layout.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels come from the code: y shows layout.label and x shows offset.
        return "Anchor(y=" + layout.label + ", x=" + offset + ", w=" + layout.width + ", h=" + layout.height + " id=" + layout.meta.id + " i=" + layout.index + " lTs=" + layout.getDuration() + ")"
    }
}
