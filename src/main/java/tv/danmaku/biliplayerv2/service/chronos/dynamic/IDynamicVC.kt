package tv.danmaku.biliplayerv2.service.chronos.dynamic

/**
 * 动态 ACTION 接口
 */
interface IDynamicVC {

    /**
     * 投屏二维码登录 - 扫码
     */
    fun onProjectionLoginWithCode(code: String)

    /**
     * 大屏点击二维码曝光上报
     */
    fun reportProjLoginShow()
}
