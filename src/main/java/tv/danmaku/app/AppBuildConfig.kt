/*
 * Holds app-wide build values and flags with fixed defaults; all but isTvPlatform are var, so
 * other code may overwrite them at runtime.
 */
package tv.danmaku.app

object AppBuildConfig {
    var DEBUG = false

    var btraceEnabled = false

    var buvid = ""

    const val isTvPlatform = true

    var APPLICATION_ID = "com.example.tv.app"

    var VERSION_CODE = 1

    var VERSION_NAME = "1.0"

    var DEFAULT_CHANNEL = "master"

    var isSuperSpeedTakeEffect = -1

    var topSpeedChangeByUser = -1

    var isAutoChoiced = true

    var topSpeed = false

    var topSpeedStatus = 0
}
