/*
 * List item for a loading row that carries an Empty or Error status.
 */
package com.galrator.tv.yst.api.zone

import com.galrator.tv.yst.widget.itembinder.bean.IIndexBaseModel
import com.galrator.tv.yst.widget.itembinder.bean.ZoneIndexType

class IndexLoadingData(val status: LoadStatus) : IIndexBaseModel {

    /**
     * Never matches any other item, so the list treats every instance as new.
     */
    override fun areItemsTheSame(t: IIndexBaseModel): Boolean {
        return false
    }

    override fun areContentsTheSame(t: IIndexBaseModel): Boolean {
        return false
    }

    override fun getItemViewType(): ZoneIndexType {
        return ZoneIndexType.LOAD
    }
}
