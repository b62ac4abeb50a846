package app.core

import com.bilibili.common.chronosinterface.IChronosPackage
import java.util.concurrent.ConcurrentHashMap

/**
 * The chronos packages loaded in this process, by key (the package md5). Entries stay for the
 * life of the process.
 */
class StringCache<K : Any> {
    private val packages = ConcurrentHashMap<K, IChronosPackage>()

    operator fun get(key: K): IChronosPackage? = packages[key]

    operator fun set(key: K, value: IChronosPackage) {
        packages[key] = value
    }
}
