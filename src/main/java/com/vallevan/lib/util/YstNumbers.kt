package com.vallevan.lib.util

import java.text.DecimalFormat

/** 将数字格式化 */
fun Number?.format(pattern: String?): String =
    if (this == null) "" else DecimalFormat(pattern.orEmpty().ifBlank { "#.#" }).format(this)

/** 将布尔值转成 Int 型的 0 或 1 */
fun Boolean.getIntValue(): Int = if (this) 1 else 0

/** 布尔值对应的 0 或 1，同 [getIntValue] */
val Boolean.intValue: Int
    @JvmName("intValueOf")
    get() = getIntValue()
