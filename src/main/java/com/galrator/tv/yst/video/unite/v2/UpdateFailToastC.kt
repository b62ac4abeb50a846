/*
 * Shows a fixed short toast through TvToastHelper with the application context fapp; the String
 * argument is ignored, so every call shows the same message.
 */
package com.galrator.tv.yst.video.unite.v2

import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.support.TvToastHelper

internal object UpdateFailToastC : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        TvToastHelper.showToastShort(
            fapp,
            "\u6dfb\u52a0\u66f4\u65b0\u63d0\u9192\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff5e"
        )
    }
}
