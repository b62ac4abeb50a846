/*
 * Looks up named instances of T, using "default" when no name is given, and lets providers be
 * added or removed at run time.
 */
package com.bilibili.lib.blrouter

import javax.inject.Provider

interface ServicesProvider<T> {
    val all: Map<String, T>

    fun get(name: String = "default"): T?

    fun getProvider(name: String = "default"): ModularProvider<out T>?

    fun addDynamic(name: String, provider: Provider<out T>)

    /**
     * Returns the removed provider, or null if there was nothing to remove.
     */
    fun removeDynamic(name: String): ModularProvider<out T>?

    @Deprecated(
        message = "Use addDynamic",
        replaceWith = ReplaceWith("addDynamic")
    )
    fun add(name: String, provider: Provider<out T>)

    @Deprecated(
        message = "Use removeDynamic",
        replaceWith = ReplaceWith("removeDynamic")
    )
    fun remove(name: String): ModularProvider<out T>?
}
