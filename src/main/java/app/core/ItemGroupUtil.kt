package app.core

/**
 * Sorts the membership page's root items by how their exposure is reported.
 */
object ItemGroupUtil {
    /**
     * Items whose holder reports its nested cards itself (loop, sub-module, top-chart and
     * marketing rows); the page's own visibility pass skips them.
     */
    fun exposesByHolder(item: RecommendHolder): Boolean {
        return item is RecommendCardData || item is SubModuleViewData || item is TopChartModule ||
            item is MembershipMarketingViewData
    }

    /**
     * Module titles and the bottom button are never reported.
     */
    fun skipsExposure(item: RecommendHolder): Boolean {
        return item is ModuleTitleViewData || item is BottomButtonViewData
    }
}
