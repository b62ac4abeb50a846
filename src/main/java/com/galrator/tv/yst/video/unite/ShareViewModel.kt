/*
 * Activity-scoped holder for an optional share text and two single-delivery events carrying Long
 * values, for seek and for play. obtain returns the same instance to every caller that passes the
 * same FragmentActivity, for as long as that activity's ViewModel store lives.
 */
package com.galrator.tv.yst.video.unite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrator.tv.yst.chronos.SingleLiveEvent
import com.galrator.tv.yst.api.ShareText

class ShareViewModel : ViewModel() {

    var shareText: ShareText? = null
    val seekEvent = SingleLiveEvent<Long>()
    val playEvent = SingleLiveEvent<Long>()
    companion object {
        @JvmStatic
        fun obtain(activity: FragmentActivity ): ShareViewModel {
            return ViewModelProvider(activity).get(ShareViewModel::class.java)
        }
    }
}
