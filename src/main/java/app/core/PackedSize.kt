package app.core

// Width in the high 32 bits, height in the low 32 bits.
@JvmInline
value class PackedSize private constructor(val data: Long) {
    /**
     * Height must be non-negative, or sign extension overwrites the width bits.
     */
    constructor(width: Int, height: Int) : this(width.toLong() shl Int.SIZE_BITS or height.toLong())

    fun unpackWidth() = (data shr Int.SIZE_BITS).toInt()

    fun unpackHeight() = data.toInt()
}
