package com.galrator.tv.yst.ui.main.content.my

import com.galrator.tv.yst.ui.main.content.my.follow.BaseFollowViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowReportHelper

/**
 * Click action of the follow cards: reports the click with the card's report parameters, then lets
 * the card do its jump with the page spmid as from_spmid.
 */
class FollowItemClickAction(
    private val fragment: MyTabFragment,
) : (BaseFollowViewData, (String?) -> Unit) -> Unit {
    override fun invoke(item: BaseFollowViewData, jump: (String?) -> Unit) {
        FollowReportHelper.clickReport(item, fragment.getCardReportParam(item))
        jump(fragment.meta?.spmid)
    }
}
