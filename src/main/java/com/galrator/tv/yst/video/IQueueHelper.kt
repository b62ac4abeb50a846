/*
 * Declares paired offer and poll calls that take an activity.
 */
package com.galrator.tv.yst.video

import com.galrator.tv.yst.ui.base.BaseActivity

public interface IQueueHelper {
    fun offer(activity: BaseActivity)
    fun poll(activity: BaseActivity)
}
