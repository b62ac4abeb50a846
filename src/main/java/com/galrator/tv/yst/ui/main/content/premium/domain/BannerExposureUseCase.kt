/*
 * Records which banner Data objects have been marked exposed, keyed by object identity rather than
 * content, until clear empties the set.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import com.galrator.tv.yst.api.main.MainRecommendV3

class BannerExposureUseCase {
    private val mExposureHashSet by lazy { HashSet<DataHolder>() }

class DataHolder(private val mRaw: MainRecommendV3.Data?) {

/**
 * Equality is by reference, so two content-equal Data objects count as separate exposures.
 */
override fun equals(other: Any?): Boolean = mRaw === (other as? DataHolder)?.mRaw

override fun hashCode(): Int = mRaw.hashCode()
    }

fun clear() {
        mExposureHashSet.clear()
    }

fun isExposed(data: MainRecommendV3.Data?): Boolean {
        return mExposureHashSet.contains(data.toDataHolder())
    }

    fun markAsExposed(data: MainRecommendV3.Data?) {
        // Null is never stored, so isExposed(null) returns false.
        if (data == null) return
        mExposureHashSet.add(data.toDataHolder())
    }

    private fun MainRecommendV3.Data?.toDataHolder() = DataHolder(this)
}
