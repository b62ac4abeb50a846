/*
 * Declares a lookup of TvVipInfo by VIP spmid, with its implementation fetched from BLRouter.
 */
package com.galrator.tv.yst.vip

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.vip.TvVipInfo

interface IVipApiBiz {
    companion object {
        fun getInstance(): IVipApiBiz? = BLRouter.get(IVipApiBiz::class.java, "default")
    }

    fun getVipInfo(vipSpmid: String?): TvVipInfo?
}
