/*
 * Mutable holder for splash ad report fields; both strings default to empty.
 */
package com.galrator.tv.yst.api.splash

class SplashAdReport {
    var creativeId: String = ""
    var adFrom: String = ""
    var bgLaunch = false//是否开启后台拉起
}
