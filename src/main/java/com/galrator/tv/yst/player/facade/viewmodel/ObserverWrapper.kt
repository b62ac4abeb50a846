/*
 * Wraps an Observer and forwards only values unequal to the last forwarded one; hasValue lets a
 * first null still reach the delegate. The sequence 1, 1, null, null forwards 1 and null.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import androidx.lifecycle.Observer
import tv.danmaku.android.log.BLog

/**
 * 过滤重复值的LiveData Observer
 */
class ObserverWrapper<T> constructor(private var delegate: Observer<T>) : Observer<T> {

    private var lastValue: T? = null
    private var hasValue = false

    override fun onChanged(t: T?) {
        if (hasValue && lastValue == t) {
            BLog.e("ObserverWrapper", "ObserverWrapper/onChanged duplicated!")
            return
        } else {
            lastValue = t
            hasValue = true
            delegate.onChanged(t)
        }
    }
}
