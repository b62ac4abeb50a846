package com.galrator.tv.yst.account.login

/**
 * 三方登录初始化入口
 */
 interface IThirdPartyLoginInitializer {

    /**
     * 初始化所有三方登录
     */
     fun init()

}
