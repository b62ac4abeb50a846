package com.bilibili.lib.tribe.core.api

import app.core.NamedTyped

/**
 * What is known of an installed or built-in bundle: its name, version and priority, the bundles
 * it depends on and the components it declares.
 */
interface BundleInfo {
    val name: String
    val versionCode: Long
    val versionName: String
    val priority: Int
    val dependencies: List<Any?>
    val components: List<NamedTyped>
}
