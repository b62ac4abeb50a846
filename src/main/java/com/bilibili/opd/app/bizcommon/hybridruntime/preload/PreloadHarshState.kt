package com.bilibili.opd.app.bizcommon.hybridruntime.preload

/**
 * 预加载的严苛度
 */
sealed class PreloadHarshState {
  /**
   * 预加载的高严苛模式状态
   */
  object HighHarshState : PreloadHarshState()

  /**
   * 预加载的低严苛模式状态
   */
  object LowHarshState : PreloadHarshState()
}
