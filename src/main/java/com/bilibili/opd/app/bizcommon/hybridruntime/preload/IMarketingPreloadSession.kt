package com.bilibili.opd.app.bizcommon.hybridruntime.preload

/**
 * 营销页专用预加载接口（block 主动调用）
 */
interface IMarketingPreloadSession {
  /**
   * 营销预加载创建
   *
   * @param key 预加载Key
   * @param url 页面Url
   * @param onComplete 预加载完成回调
   */
  fun onPreCreate(key: String, url: String, onComplete: (() -> Unit)? = null)
  /**
   * 取消营销预加载，需与[onPreCreate]成对出现
   * @param key 预加载Key
   */
  fun onPreCreateCancel(key: String)
}
