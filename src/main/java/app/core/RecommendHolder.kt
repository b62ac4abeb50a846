/*
 * Holds a nullable MainRecommendV3 and its Data, both open for subclasses to override.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

open class RecommendHolder(open val recommend: MainRecommendV3?, open val data: MainRecommendV3.Data?) {

}
