/*
 * Extends BundleInfo so that a bundle also exposes its BundleMeta through meta.
 */
package app.core

import com.bilibili.lib.tribe.core.api.BundleInfo

interface BundleWithMeta : BundleInfo {
    val meta: BundleMeta
}
