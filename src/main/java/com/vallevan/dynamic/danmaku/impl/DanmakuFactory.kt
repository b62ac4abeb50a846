/*
 * Singleton factory that builds danmaku objects for a DanmakuHost. createView passes a DanmakuBean
 * and the host to DanmakuViewFactory, and createRenderer wraps a DynamicDanmakuBean in a new
 * MethodInteractDanmaku.
 */
package com.vallevan.dynamic.danmaku.impl

import app.core.DanmakuBean
import app.core.DanmakuFactory2
import app.core.DanmakuHost
import app.core.DanmakuViewFactory
import app.core.DynamicDanmakuBean
import com.vallevan.dynamic.danmaku.core.BaseInteractDanmaku
import com.vallevan.dynamic.danmaku.core.MethodInteractDanmaku

class DanmakuFactory private constructor() : DanmakuFactory2 {
    companion object {
        @JvmStatic
        val instance: DanmakuFactory = DanmakuFactory()
    }
    override fun createView(
        bean: DanmakuBean,
        provider: DanmakuHost
    ): BaseInteractDanmaku {
        return DanmakuViewFactory(bean , provider)
    }

    override fun createRenderer(
        bean: DynamicDanmakuBean,
        provider: DanmakuHost
    ): MethodInteractDanmaku = MethodInteractDanmaku(bean,provider)


}
