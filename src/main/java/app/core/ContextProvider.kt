/*
 * Returns a Context for callers, preferring the MainActivity instance found on the activity stack
 * and falling back to BiliContext.topActivitiy() when none is there.
 */
package app.core

import android.app.Activity
import android.content.Context
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.main.MainActivity

object ContextProvider {
fun getCurrentContext(): Context? {
    val activity: Activity? = ActivityStackManager.getInstance().getActivityByClass(MainActivity::class.java)
    if (activity != null) {
        return activity
    } else {
        return BiliContext.topActivitiy()
    }
}
}
