/*
 * When invoked, writes the route arguments for a request made from OGVV3Fragment into a
 * MutableBundleLike.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.category.CategoryMeta

class OGVV3FragmentTimeTableRequest(private val notSupportstreamType:Boolean,
                                    private val mParamFocusLabel:String?,
                                    private val fragment: OGVV3Fragment,
                                    private val categoryMeta: CategoryMeta?
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(p1: MutableBundleLike) {
        // Exactly one of the two label keys is set, chosen by notSupportstreamType, and the label
        // itself may be null.
        if(notSupportstreamType){
            p1.put("moreType", mParamFocusLabel)
        }else{
            p1.put("bundle_focus_label_type", mParamFocusLabel)
        }
        // tabRegionId is read from the fragment when invoke runs, not when this object is built.
        p1.put("bundle_tab_region_id", fragment.tabRegionId)
        // Falls back to an empty string when there is no category or no spmid.
        p1.put("from_spmid", categoryMeta?.spmid ?: "")
    }
}
