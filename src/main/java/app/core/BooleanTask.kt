/*
 * Runs work on demand and wraps its boolean outcome in a Result2.
 */
package app.core

/**
 * 返回布尔结果的任务类型。
 */
interface BooleanTask {
    fun execute(): Result2<Boolean>
}
