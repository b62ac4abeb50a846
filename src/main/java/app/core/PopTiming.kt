/*
 * Three constants whose ordinals follow their order: PRE_POP is 0, IN_POP is 1 and POST_POP is 2.
 */
package app.core

/**
 * 弹窗时机定义
 */
enum class PopTiming {
    PRE_POP,
    IN_POP,
    POST_POP
}
