/*
 * Sends app-upgrade download and install outcomes as Neurons events through trackT, each under its
 * own event id and with a map that carries error_type, plus error_info when given, on failures.
 * The enabled flag is true until setEnabled changes it, and it gates only the two download
 * reports; both install reports are sent whatever it holds.
 */
package app.core

import com.bilibili.lib.neuron.api.Neurons

object AppUpgradeReporter {
    /**
     * 是否启用上报
     */
    private var enabled: Boolean = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 上报下载成功
     */
    fun reportDownloadSuccess() {
        if (!enabled) return
        Neurons.trackT(
            true,
            "ott.app_upgrade.download.success",
            emptyMap<String, String>(),
            1
        )
    }

    /**
     * 上报下载失败
     */
    fun reportDownloadFail(errorType: String, errorInfo: String? = null) {
        if (!enabled) return
        val params = buildMap<String, String> {
            put("error_type", errorType)
            // A null or empty errorInfo leaves the key out, so reportDownloadFail("net") sends
            // only error_type=net.
            if (!errorInfo.isNullOrEmpty()) {
                put("error_info", errorInfo)
            }
        }
        Neurons.trackT(
            true,
            "ott.app_upgrade.download.fail",
            params,
            1
        )
    }

    /**
     * 上报安装成功
     */
    fun reportInstallSuccess() {
        Neurons.trackT(
            true,
            "ott.app_upgrade.install.success",
            emptyMap<String, String>(),
            1
        )
    }

    /**
     * 上报安装失败
     */
    fun reportInstallFail(errorType: String) {
        val params = buildMap<String, String> {
            put("error_type", errorType)
        }
        Neurons.trackT(
            true,
            "ott.app_upgrade.install.fail",
            params,
            1
        )
    }
}
