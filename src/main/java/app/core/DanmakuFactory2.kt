/*
 * Contract that builds interactive danmaku from a bean and a host, either as a view or as a
 * renderer.
 */
package app.core

import com.vallevan.dynamic.danmaku.core.BaseInteractDanmaku
import com.vallevan.dynamic.danmaku.core.MethodInteractDanmaku

interface DanmakuFactory2 {
    fun createView(bean: DanmakuBean, host: DanmakuHost): BaseInteractDanmaku

    fun createRenderer(bean: DynamicDanmakuBean, host: DanmakuHost): MethodInteractDanmaku
}
