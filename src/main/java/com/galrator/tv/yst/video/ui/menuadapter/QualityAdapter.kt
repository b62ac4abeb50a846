/*
 * Adapter for the quality menu that gives each QualityItem one of four view types and maps those
 * types to holder classes. Page 10 always uses QualityHolder and registers it for focus changes.
 * On other pages the VIP, title and sponsor holders are chosen only in decoupling mode, and
 * QualityHolder is used otherwise.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData

class QualityAdapter(menuData: QualityMenuData) :
    BaseAdapter<QualityItem, QualityMenuData>(menuData) {

    private var typeDefault = 0
    private val typeSingle = 1
    private val typeDouble = 2
    private val typeTriple = 3

    /**
     * locked wins over selected. A selected item splits on its own position field, not the adapter
     * position: position 4 gives typeDouble and 3 gives typeSingle. Unselected or missing items
     * are typeDefault.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)
        return if (item != null) {
            if (item.locked) {
                typeTriple
            } else if (item.selected) {
                if ((item.position and 1) == 0) {
                    typeDouble
                } else {
                    typeSingle
                }
            } else {
                typeDefault
            }
        } else {
            typeDefault
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Decoupling is true when the player config says so or TvUtils.isProjectionNew() returns
        // true.
        val isDecoupling =
            menuData.playerContainer.playerParams.config.isDecouplingPlayer || TvUtils.isProjectionNew()
        when (menuData.pageIndex) {
            10 -> {
                val holder = QualityHolder.create(parent, isDecoupling)
                // Only page-10 holders are handed to the adapter's focus-change registration.
                setOnItemFocusChangedListener(holder)
                return holder
            }
            else -> {
                return if (isDecoupling) {
                    if (viewType == typeDouble) {
                        VipVisionQualityViewHolder.create(parent)
                    } else if (viewType == typeSingle) {
                        VipVisionTitleQualityViewHolder.create(parent)
                    } else if (viewType == typeTriple) {
                        SponsorQualityViewHolder.create(parent)
                    } else {
                        QualityHolder.create(parent, true)
                    }
                } else {
                    QualityHolder.create(parent, false)
                }
            }
        }
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.run {
            // Only pages 8 and 10 bind, and only into QualityHolder.
            when (menuData.pageIndex) {
                8, 10 -> {
                    if (recyclerHolder is QualityHolder) {
                        recyclerHolder.bind(this, menuData, position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
