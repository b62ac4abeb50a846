package app.core

import com.fenrafen.bilibili.metadata.network.NetworkType

/**
 * 将数值类型的NetworkType转换为对应的枚举类型
 * @param networkType 网络类型数值
 * @return 对应的NetworkType枚举值，如果转换失败则返回UNKNOWN
 */
fun toNetworkType(networkType: Int): NetworkType = NetworkType.forNumber(networkType) ?: NetworkType.NT_UNKNOWN
