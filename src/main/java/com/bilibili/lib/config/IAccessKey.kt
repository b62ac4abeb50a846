package com.bilibili.lib.config

import com.bilibili.lib.blrouter.BLRouter

interface IAccessKey {

    /**
     * @return access_key
     */
    val accessKey: String

    /**
     * default throws if BLRouter has no implementation named default.
     */
    companion object {
        /**
         * 通过 BLRouter 获取名为 default 的实现
         */
        val default: IAccessKey
            get() = BLRouter.get(IAccessKey::class.java, "default")!!
    }
}
