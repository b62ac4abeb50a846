package app.core

/**
 * 拼接完整键：接收者 + 名称 + `__`。
 */
fun String.toFullKey(name: String): String = "$this$name" + "__"
