package app.core

import android.app.Activity
import com.galrator.tv.yst.ui.main.dialog.DialogManager
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Asks the server once per process, when the home page is entered, for the popups to fire over
 * it (login, function intro, upgrade ...), and lets DialogManager show them in turn on the home
 * activity.
 */
object HomePopupManager {
    @Volatile
    private var checked = false

    @JvmStatic
    fun check() {
        if (checked) {
            return
        }
        // the home, not whatever is on top of it then (the policy pop-up, about to close, when the user just agreed)
        val activity = ContextProvider.getCurrentContext() as? Activity ?: return
        checked = true
        BLog.i("HomePopupManager", "check popups on ${activity.javaClass.simpleName}")
        // Status 1: no insert ad is playing over the home page at this point.
        DialogManager.requestFiringPopups(WeakReference(activity), 1)
    }
}
