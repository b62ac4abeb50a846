/*
 * Builds bundle info from BundleMeta through BundleInfoBase and marks it BuiltInBundle.
 */
package app.core

internal class MetaSupport(meta: BundleMeta) : BundleInfoBase(meta), BuiltInBundle
