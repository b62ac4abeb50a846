/*
 * Holds a recommendation module and one data item as a RecommendHolder, and exposes the module as
 * recommend.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

class IndexCardViewData(
        private var module: MainRecommendV3?,
        override var data: MainRecommendV3.Data?
) : RecommendHolder(module, data){

    override val recommend: MainRecommendV3? get() = module

    /**
     * Two instances are equal when both module and data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexCardViewData) return false

        if (module != other.module) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so null fields hash without error.
     */
    override fun hashCode(): Int {
        var result = module.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "IndexCardViewData(moduleRaw=$module, dataRaw=$data)"
    }
}
