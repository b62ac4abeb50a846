package app.core

import android.content.Context
import com.vallevan.lib.tribe.IDependChecker

/**
 * The report of the screen-share apps that MainApplication asks for when the app goes to the
 * background: the install check of the configured packages ("yst.package_installed_list"),
 * which the registered [IDependChecker] (AppDependChecker) gathers and reports.
 */
object InstalledAppsReporter {

    fun reportInstalledApps(context: Context) {
        IDependChecker.get()?.reportApkInstalled(context)
    }
}
