/*
 * Declares a nullable BLRouter lookup, under the name "default", of an implementation that fetches
 * a tourist account.
 */
package com.galrator.tv.yst.account

import com.bilibili.lib.blrouter.BLRouter

/**
 * 游客空账号登录
 */
interface ITouristAccount {

    companion object {
        fun getInstance(): ITouristAccount? =
            BLRouter.get(ITouristAccount::class.java, "default")
    }

    fun getAccount()
}
