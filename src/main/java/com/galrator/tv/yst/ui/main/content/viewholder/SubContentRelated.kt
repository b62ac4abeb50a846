package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.widget.SubContentRecyclerView

/**
* The View Holder that holds the recommendation list of related seasons
*/
class SubContentRelated protected constructor() : RecyclerView.ViewHolder(null as View?) {

    /**
     * Read by SubContentRelatedLayoutManager for focus handling; it must be set before that
     * manager's first focus search or layout.
     */
    lateinit var mRecommendRv: SubContentRecyclerView
        private set

    companion object

}
