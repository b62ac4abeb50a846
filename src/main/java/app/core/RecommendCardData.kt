package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * A looping picture card of a module. subData is the sub card the loop shows now; it starts at the
 * first of the card's sub cards and follows the loop as it switches.
 */
class RecommendCardData(
    recommend: MainRecommendV3?,
    data: MainRecommendV3.Data?
) : RecommendHolder(recommend, data) {
    var subData: MainRecommendV3.Data? = data?.subModCards?.firstOrNull()
}
