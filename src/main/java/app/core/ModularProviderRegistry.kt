package app.core

import com.bilibili.lib.blrouter.ModularProvider
import com.bilibili.lib.blrouter.ServicesProvider

/**
 * 模块提供者注册接口
 */
interface ModularProviderRegistry<T> : ServicesProvider<T> {
    /**
     * 注册模块提供者
     */
    fun register(name: String, provider: ModularProvider<out T>)
}
