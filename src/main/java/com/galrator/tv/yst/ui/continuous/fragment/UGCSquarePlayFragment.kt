/*
 * Plays the UGC square list kept in the shared RapidModeDataHolder instead of requesting it.
 * onCreate registers a callback through which the holder replaces, prepends or appends cards.
 * loadData reads the holder's current data after a short delay. Moving to the previous or next
 * item only posts a PlayUGCSquareEvent, and each index change shows or hides the ad label for that
 * card. onDestroy clears the holder's callbacks so the holder stops calling into the fragment.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.individuation.PlayUGCSquareEvent
import com.galrator.tv.yst.individuation.RapidDataCallback
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * UGC广场轻沉浸Fragment
 *
 * 数据源：RapidModeDataHolder 的 UGC 广场数据
 */
class UGCSquarePlayFragment : BaseCtsFragment2() {

    override fun getFrom(): Int = 11

    override fun isPlayerNotInTop(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册数据回调
        RapidModeDataHolder.getUGCSquareHolder().addCallback(object : RapidDataCallback {
            override fun onDataSet(dataList: List<AutoPlayCard>?) {
                val params = BusinessPerfParams()
                // Start and end run back to back because the data is already in memory, so the
                // recorded API time is near zero.
                params.viewApiNode.start()
                params.viewApiNode.end()
                onDataLoaded(dataList, params)
                // onPlayNext only posts a forward PlayUGCSquareEvent after the new list is shown.
                onPlayNext(startIndex)
            }

            override fun onDataAdded(startPosition: Int, list: AutoPlayCard?) {
                // A null card is ignored; a non-null one is always put first, whatever
                // startPosition is.
                if (list == null) return
                ctsViewModel.addCtsDataToFirst(arrayListOf(list))
            }

            override fun onDataAdded(dataList: List<AutoPlayCard>?) {
                // A null list appends nothing.
                ctsViewModel.addCtsDataToLast(dataList.orEmpty().toMutableList())
            }
        })
    }

    override fun loadData() {
        super.loadData()
        val params = BusinessPerfParams()
        params.viewApiNode.start()

        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is
            // destroyed during the 300 ms wait.
            delay(300)
            // 从holder获取已加载的数据
            onDataLoaded(RapidModeDataHolder.getUGCSquareHolder().getData(), params)
            // The timer ends after onDataLoaded, so the span includes handing the data over.
            params.viewApiNode.end()
        }
    }

    /**
     * 读取本地播放历史中的进度，无记录时为0
     */
    override fun getResumeProgressFor(card: AutoPlayCard): Long {
        val progressPair = PlayHistoryReader.readLocal(card)
        return progressPair?.second ?: 0L
    }

    override fun onDestroy() {
        super.onDestroy()
        RapidModeDataHolder.getUGCSquareHolder().clearCallbacks()
    }

    override fun onPlayIndexChanged(pos: Int) {
        updateAdTagText(pos)
    }

    private fun updateAdTagText(pos: Int) {
        // An out-of-range position or a non-AutoPlayCard item gives null, which hides the label.
        val card = ctsViewModel.ctsList.getOrNull(pos) as? AutoPlayCard
        val adExt = card?.adExt
        if (adExt?.hasFullPlayTag() == true) {
            adLabelView?.text = adExt.adTag?.fullPlayText
            adLabelView?.visibility = View.VISIBLE
        } else {
            adLabelView?.visibility = View.GONE
        }
    }

    override fun onPlayPrev(pos: Int) {
        EventBus.getDefault().post(PlayUGCSquareEvent(false))
    }

    override fun onPlayNext(spos: Int) {
        EventBus.getDefault().post(PlayUGCSquareEvent(true))
    }
}
