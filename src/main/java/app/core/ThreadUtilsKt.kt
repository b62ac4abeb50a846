/*
 * Runs actions on the main thread: inline when already there, otherwise posted to the main looper.
 */
package app.core

import android.os.Handler
import android.os.Looper

fun runOnUiThread(action: Runnable) {
    if (isMainThread()) {
        action.run()
    } else {
        Handler(Looper.getMainLooper()).post(action)
    }
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}
