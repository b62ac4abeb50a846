package app.core

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/**
 * Runs first in Application.attachBaseContext, before anything else touches the context. Every
 * process other than the main one gets its own WebView data directory, since WebView refuses to
 * share one directory between processes.
 */
object AppContextInitializer {

    @JvmStatic
    fun init(base: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val processName = Application.getProcessName() ?: return
        if (processName == base.packageName) {
            return
        }
        try {
            // "com.example:web" gets the suffix "web".
            WebView.setDataDirectorySuffix(processName.substringAfterLast(':'))
        } catch (e: IllegalStateException) {
            // A WebView was already created in this process; its directory stays as it is.
        }
    }
}
