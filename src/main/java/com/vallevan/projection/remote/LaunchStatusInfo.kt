/*
 * A mutable launch record holding a cold-launch flag, an optional outer scheme and a launch type,
 * which defaults to 0.
 */
package com.vallevan.projection.remote

import androidx.annotation.Keep

@Keep
class LaunchStatusInfo {
    var isColdLaunch = false
    var outerScheme: String? = null
    var launchType = 0
}
