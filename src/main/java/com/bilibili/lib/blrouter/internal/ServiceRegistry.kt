/*
 * Collects named service providers; deferred() returns the ServiceCentral used to look them up.
 */
package com.bilibili.lib.blrouter.internal

import com.bilibili.lib.blrouter.ModularProvider

interface ServiceRegistry {
    fun <T> registerService(clazz: Class<T>, name: String, provider: ModularProvider<out T>)
    fun deferred(): ServiceCentral
}
