/*
 * Maps a recommend holder to an integer data-type code by its runtime class. For example, an
 * IndexCardViewData yields 1 and a TopChartModule yields 6.
 */
package app.core

object DataTypeClassifier {
    private const val DATA_TYPE_RECOMMEND = 1
    private const val DATA_TYPE_NEXT_VIDEO = 3
    private const val DATA_TYPE_BACK_RECOMMEND = 2
    private const val DATA_TYPE_TOP_CHART = 6

    fun classify(data: RecommendHolder): Int {
        // Branches are tested top to bottom, so a holder matching several listed types gets the
        // first code. Anything unmatched falls to DATA_TYPE_BACK_RECOMMEND, which is 2.
        return when (data) {
            is TopLargeCardForPlayViewData,
            is RecommendCardData,
            is TopLargeCardViewData -> DATA_TYPE_NEXT_VIDEO
            is IndexCardViewData -> DATA_TYPE_RECOMMEND
            is MembershipMarketingViewData,
            is SubModuleViewData,
            is ModuleTitleViewData,
            is BottomButtonViewData -> DATA_TYPE_TOP_CHART
            is TopChartModule -> DATA_TYPE_TOP_CHART
            else -> DATA_TYPE_BACK_RECOMMEND
        }
    }
}
