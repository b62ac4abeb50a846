/*
 * Extends BundleInfo with a ClassLookup exposed as loader.
 */
package com.bilibili.lib.tribe.core.api

import app.core.ClassLookup

interface DynamicBundleInfo : BundleInfo {
    val loader: ClassLookup
}
