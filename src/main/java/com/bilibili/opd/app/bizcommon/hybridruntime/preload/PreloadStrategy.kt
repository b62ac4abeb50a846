/*
 * Boolean switches that choose which WebView preload steps run, plus a page expiry interval that
 * defaults to 30 unless an implementation overrides it.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

interface PreloadStrategy {
  fun abortWhenCoreNotReady(): Boolean


    /**
     * 是否对webView进行预热
     */
    fun warmCore(): Boolean



    /**
   * 是否等待Core预热完成后再执行业务逻辑
   */
  fun awaitCoreReady(): Boolean

  /**
   * 是否开启webView复用机制
   */
  fun viewReuse(): Boolean

  /**
   * 是否开启web页预加载机制
   */
  fun urlPreLoad(): Boolean

  /**
   * 是否开启webView预创建机制
   */
  fun webViewPreCreate(): Boolean

  /**
   * 预加载页面过期时间，默认为 30
   */
  fun expiredInterval(): Int = 30
}
