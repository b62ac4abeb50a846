/*
 * Callbacks for a changed start-end range and for a label updated at a position.
 */
package app.core

import com.galrator.tv.yst.api.zone.Label

/**
 * 分区变化的监听接口
 */
open interface ZoneListener {




    fun onRangeChanged(start: Int, end: Int)





    fun onItemUpdated(label: Label, position: Int, text: String)
}
