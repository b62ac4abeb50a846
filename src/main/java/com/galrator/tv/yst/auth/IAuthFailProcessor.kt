/*
 * Declares the contract for registering and clearing an auth-failure callback, resolved from
 * BLRouter under the "default" name.
 */
package com.galrator.tv.yst.auth

import com.bilibili.lib.blrouter.BLRouter

interface IAuthFailProcessor {
    fun registerAuthFail(onFail:() -> Unit)
    fun unRegisterAuthFail()

    companion object {
        fun getInstance(): IAuthFailProcessor? {
            return BLRouter.get<IAuthFailProcessor>("default")
        }
    }
}
