package app.core

@JvmInline
value class PackedSize2(val raw: Long) {

    fun getWidth(): Int = raw.toInt()
    fun getHeight(): Int = raw.shr(32).toInt()

    companion object {
        // The first argument fills the high 32 bits; masking keeps a negative second value from
        // overwriting them.
        fun pack(widthMeasureSpec: Int, heightMeasureSpec: Int): PackedSize2 =
            PackedSize2(widthMeasureSpec.toLong().shl(32) or heightMeasureSpec.toLong().and(0xFFFFFFFFL))

        /** The same halves as the members, read from a raw packed value. */
        fun getWidth(raw: Long): Int = PackedSize2(raw).getWidth()

        fun getHeight(raw: Long): Int = PackedSize2(raw).getHeight()
    }
}
