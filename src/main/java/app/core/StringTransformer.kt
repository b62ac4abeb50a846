/*
 * Single-method contract mapping one string to another.
 */
package app.core

/**
 * 字符串转换接口
 */
interface StringTransformer {

    fun transform(text: String): String
}
