package com.bilibili.lib.ghost.api

/**
 * Marks a static hook that the bytecode weaving step places at the start of the method [name] of
 * every class matching an [owner] pattern ("com.example.**Activity"); [isStatic] tells whether that
 * target method is static. The hook receives the instance and the method's arguments and returns
 * its result. The annotation only records the rule: a class that needs the hook without weaving
 * calls it itself.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Insertion(
    vararg val owner: String,
    val name: String,
    val isStatic: Boolean = false
)
