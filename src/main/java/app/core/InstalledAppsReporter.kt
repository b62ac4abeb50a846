package app.core

import android.content.Context
import com.bilibili.lib.blconfig.ConfigManager
import com.vallevan.lib.tribe.IDependChecker

/**
 * The report of the screen-share apps that MainApplication asks for when the app goes to the
 * background: the install check of the configured packages ("yst.package_installed_list"),
 * which the registered [IDependChecker] (AppDependChecker) gathers and reports. As at launch
 * (ActivityCallBack), it runs only while the config "yst.enable_get_competitor_apk" is "true".
 */
object InstalledAppsReporter {

    fun reportInstalledApps(context: Context) {
        if (ConfigManager.config().get("yst.enable_get_competitor_apk", "false").equals("true", ignoreCase = true)) {
            IDependChecker.get()?.reportApkInstalled(context)
        }
    }
}
