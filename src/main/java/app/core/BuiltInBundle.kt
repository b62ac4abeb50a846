/*
 * Combines built-in bundle info, bundle metadata and bundle lifecycle into one internal type.
 */
package app.core

import com.bilibili.lib.tribe.core.api.BuiltInBundleInfo

internal interface BuiltInBundle :
    BuiltInBundleInfo,
    BundleWithMeta,
    BundleLifecycle
