/*
 * Holds the danmaku view settings (the underlying view, transparency and a separate drawing
 * thread), and the nested enums turn stored integers back into constants.
 */
package com.bilibili.danmaku.lite.container

data class DmViewConfig (
    val viewType: ViewType = ViewType.VIEW,  // 底层View来源
    val transparencyMode: TransparencyMode = TransparencyMode.TRANSPARENT,
    val drawWorkerThreadEnabled: Boolean = false  // 是否开启独立绘制线程
) {
    /**
     * 底层view，包含View和SurfaceView。
     */
    enum class ViewType(val value: Int) {
        VIEW(0), SURFACE_VIEW(1);

        companion object {
            fun fromValue(value: Int): ViewType {
                // Looks up by position in entries, so -1 or 5 yields VIEW.
                return entries.getOrElse(value) {
                    VIEW
                }
            }
        }
    }

    enum class TransparencyMode(val value: Int) {
        OPAQUE(0),  // 不透明
        TRANSPARENT(1),  // 透明
        ;

        companion object {
            fun fromValue(value: Int): TransparencyMode {
                // Unknown values fall back to OPAQUE, not the constructor default TRANSPARENT.
                return entries.getOrElse(value) {
                    OPAQUE
                }
            }
        }
    }

}
