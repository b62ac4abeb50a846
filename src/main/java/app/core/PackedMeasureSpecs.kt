package app.core

/**
 * Unpacks the two measure specs that [DynamicBackground.measureWithAspectRatio] packs into one
 * Long (see [PackedSize2.pack]): the width spec in the high 32 bits, the height spec in the low.
 */
object PackedMeasureSpecs {
    fun widthSpec(packed: Long): Int = (packed shr 32).toInt()

    fun heightSpec(packed: Long): Int = packed.toInt()
}
