/*
 * Reads a comma-separated package list from remote config and checks each entry against the
 * device's PackageManager. It then sends one click event listing an (app name, installed flag)
 * pair per entry. An installed package takes its label from the system. A missing package takes
 * its name from a second JSON config of DependCheckerBean entries, matched against the lookup
 * exception's message. Any exception outside the per-package lookup stops the report and is only
 * logged.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.startup.dependChecker.DependCheckerBean
import com.vallevan.lib.tribe.IDependChecker
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class AppDependChecker : IDependChecker {

    override fun reportApkInstalled(context: Context) {
        try {
            val installedList = ArrayList<Pair<String,Int>>()
            val names = ConfigManager.config()["yst.package_installed_list", ""]
            val cfg = ConfigManager.config()["yst.package_name_map", ""]
            BLog.d("DependChecker", "cfg: $cfg")
            // With no package list configured, nothing is reported at all, even though the name
            // map was already read.
            if (TextUtils.isEmpty(names)) return

            names?.split(",")?.forEach {
                val pkg = it
                val packageManager: PackageManager = context.packageManager
                var appName = ""
                var isInstalled = 1
                try {
                    val info = packageManager.getApplicationInfo(pkg,0)
                    appName = packageManager.getApplicationLabel(info).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    cfg?.let {
                        if (!cfg.isEmpty()) {
                            // The name map is parsed again for every missing package rather than
                            // once per report.
                            val list = JSON.parseArray(cfg, DependCheckerBean::class.java)
                            list.forEach { element ->
                                if (element.packageName == e.message) {
                                    appName = element.appName
                                }
                            }
                        }
                    }
                    // If no mapping matched, appName stays empty, so a missing package is reported
                    // as ("", 0).
                    isInstalled = 0
                }
                // Example: names "a,b" where a is installed with label "A" and b is missing and
                // unmapped gives [(A, 1), (, 0)].
                installedList.add(Pair(appName, isInstalled))
            }
            // The whole list is sent as one string built from Pair.toString, in config order.
            NeuronReportHelper.reportClick(
                "ott-platform.ott-start.competitor.all.click",
                mapOf("list" to installedList.toString())
            )
        } catch (e: Exception) {
            BLog.d("DependChecker", "reportApkInstalled has some exceptions. ${e.message}")
        }
    }
}
