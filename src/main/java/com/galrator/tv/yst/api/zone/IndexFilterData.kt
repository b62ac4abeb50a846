/*
 * List item that wraps the filter rows for the zone index list. It answers the list's diff checks
 * and always reports the FILTER view type.
 */
package com.galrator.tv.yst.api.zone

import com.galrator.tv.yst.widget.itembinder.bean.IIndexBaseModel
import com.galrator.tv.yst.widget.itembinder.bean.ZoneIndexType

class IndexFilterData(
        var list: List<IndexLabel>? = null,
) : IIndexBaseModel {

    override fun areItemsTheSame(t: IIndexBaseModel): Boolean {
        // Counts as the same item only when both hold the very same list instance, so a null list
        // never matches. The cast throws if t is not an IndexFilterData.
        return list != null && list === (t as IndexFilterData).list
    }

    override fun areContentsTheSame(t: IIndexBaseModel): Boolean {
        // Once items match, their contents always count as unchanged.
        return true
    }

    override fun getItemViewType(): ZoneIndexType {
        return ZoneIndexType.FILTER
    }
}
