/*
 * Ignores the error text it gets and shows a fixed short failure toast on the application context.
 */
package com.galrator.tv.yst.video.unite.decoupling

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvToastHelper

object FollowFailureCallback : (String?) -> Unit {
    override fun invoke(error: String?) {
        TvToastHelper.showToastShort(
            FoundationAlias.getFapp(), "添加开播提醒失败，请稍后再试～"
        )
    }
}
