/*
 * Reasons a loading row can show: no data, or a failed load.
 */
package com.galrator.tv.yst.api.zone

sealed class LoadStatus {
    /**
     * 空数据
     */
    object Empty : LoadStatus()

    /**
     * 加载异常
     */
    object Error : LoadStatus()
}
