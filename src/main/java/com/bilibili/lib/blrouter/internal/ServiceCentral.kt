/*
 * Lookup side of the service system: fetch providers or instances by class and name, list every
 * service of a class, or inject one directly.
 */
package com.bilibili.lib.blrouter.internal

import com.bilibili.lib.blrouter.ServicesProvider
import javax.inject.Provider

interface ServiceCentral {
    fun <T> getProvider(clazz: Class<T>, name: String): Provider<T?>?
    fun <T> getProviderWildcard(clazz: Class<T>, name: String): Provider<out T?>?

    fun <T> getService(clazz: Class<T>, name: String): T?
    fun <T> getServices(clazz: Class<T>): ServicesProvider<T>

    fun <T> inject(clazz: Class<T>, service: T)
}
