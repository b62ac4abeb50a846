package app.core

/**
 * Bundle 监听器接口
 */
interface BundleListener {
    /**
     * 当 Bundle 被选中时调用此方法
     * @param bundleName Bundle 名称
     */
    fun onBundleSelected(bundleName: String)
}
