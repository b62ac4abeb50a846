/*
 * Builds and sends startup and settings analytics events. reportAppMain reports the app-main and
 * device-fingerprint events through InfoEyesReportHelper, then the active-startup event, and only
 * afterwards stores the new last-run time. Because of that order, every event in one call carries
 * the interval since the previous run. Active-startup and system-settings extras first go out
 * through Neurons. NeuronEventScanner.release is then called for each event ID before
 * ReportDispatcher.reportWithConfig sends the same map. The launch-scheme event goes through
 * Neurons alone.
 */
package app.core

import com.bilibili.droid.SystemProperties
import android.content.Context
import android.text.TextUtils
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmIdHelper
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmInfo
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.preference.EnvironmentPrefs
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

object StartupReporter {
  /**
   * Sends the same extras under two event IDs, each through both Neurons and ReportDispatcher's
   * config-driven path.
   */
  private fun reportActiveStartup(context: Context, lastRunInterval: String, resource: String?, isColdStart: Boolean) {
    val androidId = PhoneIdHelper.getAndroidId(context)
    val imei = PhoneIdHelper.getImei(context)
    val mac = HwIdHelper.getWifiMacAddr(context)
    val wifiName = TvUtils.getWifiName(context)
    val wifiBssid = TvUtils.getWifiBssid(context)
    val buvidExt = BuvidExtHelper.getBuvidV22()
    val tvSeries = SystemProperties.get("ro.tv.series")

    val extras = HashMap<String, String>()
    extras["lastruninterval"] = lastRunInterval
    extras["openudid"] = androidId
    extras["idfa"] = imei
    extras["mac"] = mac.orEmpty()
    extras["eth_mac"] = HwIdHelper.getWireMacAddr()
    extras["wifi_name"] = wifiName.orEmpty()
    extras["router_mac"] = wifiBssid
    extras["buvid_ext"] = buvidExt
    extras["top_speed"] = TopSpeedHelper.getTopSpeedStatus().toString()

    // The series property is added only when it is not empty, and resource only when it is
    // non-empty, so the set of keys varies between reports.
    if (tvSeries != "") {
      extras["ro.tv.series"] = tvSeries
    }

    if (!TextUtils.isEmpty(resource)) {
      extras["resource"] = resource!!
    }

    // drmid is included only when DRM info comes back with a non-empty ID.
    val drmInfo: DrmInfo? = DrmIdHelper.getDrmInfo(500)
    if (drmInfo != null && !drmInfo.drmId.isNullOrEmpty()) {
      extras["drmid"] = drmInfo.drmId!!
    }

    // start_type is 1 for a cold start and 2 otherwise, the same encoding used in
    // reportLaunchScheme.
    extras["start_type"] = if (isColdStart) "1" else "2"

    Neurons.report(true, 4, "ott-platform.active.startup.sys", extras)
    Neurons.report(true, 4, "app.active.startup-copy.sys", extras)

    NeuronEventScanner.getInstance().release("ott-platform.active.startup.sys")
    NeuronEventScanner.getInstance().release("app.active.startup-copy.sys")
    ReportDispatcher.getInstance().reportWithConfig("ott-platform.active.startup.sys", extras)
    ReportDispatcher.getInstance().reportWithConfig("app.active.startup-copy.sys", extras)
  }

  @JvmStatic
  fun reportAppMain(resource: String?, isColdStart: Boolean) {
    EnvironmentManager.getInstance().firstRunTime
    val environmentPrefs = EnvironmentPrefs.create()
    val infoEyesReportHelper = InfoEyesReportHelper
    infoEyesReportHelper.reportAppMain(true, environmentPrefs.secondsSinceLastRun.toString())
    val application = FoundationAlias.getFapp()
    infoEyesReportHelper.reportDeviceFingerPrint(application)
    reportActiveStartup(application, environmentPrefs.secondsSinceLastRun.toString(), resource, isColdStart)
    // Must stay after the reports; moving it earlier would make their interval measure from this
    // run instead of the previous one.
    environmentPrefs.setLastRunTime()
    BLog.d("reportAppMain $resource")
  }

  @JvmStatic
  fun reportSystemSettings() {
    val context: Context? = FoundationAlias.getFapp()
    // The preference switch becomes 1 when on and 0 when off, sent as recommended_switch.
    val isIndividuationSwitch = if (TvPreferenceHelper.getSettingIndividuationSwitch(context)) 1 else 0
    // DRM info is requested with 2000 here, versus 500 in reportActiveStartup.
    val drmInfo: DrmInfo? = DrmIdHelper.getDrmInfo(2000)
    val extras = HashMap<String, String>()
    extras["drmId"] = drmInfo?.drmId ?: ""
    extras["drmSecurityLevel"] = drmInfo?.drmSecurityLevel ?: ""
    // With no DRM info, the ?. chain yields null and toString() turns it into the text "null",
    // unlike the empty strings used for the other two DRM fields.
    extras["drmErrorCode"] = drmInfo?.errorCode.toString()
    extras["recommended_switch"] = isIndividuationSwitch.toString()

    Neurons.report(true, 4, "main.system.set.sys", extras)
    NeuronEventScanner.getInstance().release("main.system.set.sys")
    ReportDispatcher.getInstance().reportWithConfig("main.system.set.sys", extras)
  }

  @JvmStatic
  fun reportLaunchScheme(scheme: String?, from: String?, resource: String?, isColdStart: Boolean) {
    BLog.i("reportStart", "launch app by scheme=$scheme, from=$from, resource=$resource")
    // Null scheme, resource and from become empty strings; resource is sent under the key
    // open_app_from_type.
    Neurons.report(true, 4, "ott-platform.active.growth.sys", mapOf(
      "open_app_url" to scheme.orEmpty(),
      "open_app_from_type" to resource.orEmpty(),
      "from" to from.orEmpty(),
      "start_type" to if (isColdStart) "1" else "2",
    ))
  }
}
