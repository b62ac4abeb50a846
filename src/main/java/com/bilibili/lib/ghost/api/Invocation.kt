package com.bilibili.lib.ghost.api

/**
 * Marks a function that the bytecode weaving step puts in place of every call of the method
 * [name] of [owner] made the way [category] says. Without weaving, the callers keep calling the
 * original method.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Invocation(
    val category: InvocationCategory,
    val owner: String,
    val name: String
)
