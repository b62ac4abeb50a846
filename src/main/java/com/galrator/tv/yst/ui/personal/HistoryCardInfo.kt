/*
 * Describes the history card. It has display type 4, which CardTypeSelector renders as a footer, a
 * fixed title, and a subtitle chosen by login state.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class HistoryCardInfo : ICardInfo {
    override fun getCardDisplayType(): Int = 4

    override fun getCardTitle(): String? = "历史记录"

    /**
     * The cached account is re-read on every call. No account, or no cached info, yields the login
     * prompt text.
     */
    override fun getCardSubTitle(): String? {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        return if (account?.accountInfoFromCache != null) "点击查看全部观看历史" else "登录账号同步历史记录"
    }
}
