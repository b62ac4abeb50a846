/*
 * Read-only app and build facts: channel, version codes and name, build identifiers, manifest
 * metadata, session and process.
 */
package com.bilibili.lib.foundation

import android.os.Bundle

interface Apps {
    val channel: String
    val internalVersionCode: Int
    val versionCode: Int
    val versionName: String
    val fawkesAppKey: String
    val fawkesBuildSN: String
    val metaData: Bundle
    val mobiApp: String
    val appId: String
    val sessionId: String
    val processName: String
}
