/*
 * Defines a contract for applying one danmaku option by name.
 */
package app.core

import tv.danmaku.danmaku.external.DanmakuConfig

interface DanmakuOptionSetter {
  fun setOption(
    type: DanmakuConfig.DanmakuOptionName,
    option: Any?,
  )
}
