package com.vallevan.lib.util

/** 确保数值不为空 */
@JvmOverloads
fun Int?.nullOr(dft: Int = 0): Int = this ?: dft
/** 确保字符序列不为空 */
fun CharSequence?.nullOr(dft: String = ""): CharSequence = this ?: dft
/** 确保长整数不为空 */
@JvmOverloads
fun Long?.nullOr(dft: Long = 0L): Long = this ?: dft
/** 确保浮点数不为空 */
@JvmOverloads
fun Float?.nullOr(dft: Float = 0f): Float = this ?: dft
/** 确保双精度浮点数不为空 */
@JvmOverloads
fun Double?.nullOr(dft: Double = 0.0): Double = this ?: dft
/** 确保短整数不为空 */
@JvmOverloads
fun Short?.nullOr(dft: Short = 0.toShort()): Short = this ?: dft
/** 确保字节不为空 */
@JvmOverloads
fun Byte?.nullOr(dft: Byte = 0.toByte()): Byte = this ?: dft

/** 确保布尔值不为空（返回 false） */
fun Boolean?.orFalse(): Boolean = this ?: false
/** 确保布尔值不为空 */
fun Boolean?.orTrue(): Boolean = this ?: true
/** Call form of [orFalse]: `orFalse(x)`. */
@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value.orFalse()
/** Call form of [orTrue]: `orTrue(x)`. */
@JvmName("orTrueOf")
fun orTrue(value: Boolean?): Boolean = value.orTrue()

/** 空值取 0 */
fun Int?.orZero(): Int = this ?: 0
/** 空值取 0 */
fun Long?.orZero(): Long = this ?: 0L
/** 空值取默认值 */
fun Int?.orDefault(dft: Int = 0): Int = this ?: dft
/** 空值取默认值 */
fun <T> nullOr(value: T?, dft: T): T = value ?: dft
/** 空字符串兜底为 "" */
fun nullOr(value: String?): String = value ?: ""
