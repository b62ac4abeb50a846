package tv.danmaku.biliplayerv2.service

/**
 * DESC: 简易进度条显示的附加条件
 */
interface SimpleProgressCondition {

    /**
     * 决定简易进度条是否显示
     * @return true 表示开启显示简易进度条
     *         false 表示关闭显示简易进度条
     */
    fun canSimpleProgressShow(): Boolean
}
