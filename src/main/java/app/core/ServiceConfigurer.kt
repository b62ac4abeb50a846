package app.core

import com.bilibili.lib.blrouter.internal.ServiceCentral

/**
 * 服务配置器接口
 * @param T 配置项类型
 */
interface ServiceConfigurer<T> {
    /**
     * 配置服务
     * @param config 配置项
     * @param serviceCentral 服务中心
     */
    fun configure(config: T, serviceCentral: ServiceCentral)
}
