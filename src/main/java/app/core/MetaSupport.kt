package app.core

/**
 * Adds no members; combines BundleInfoBase with IBuiltInBundle.
 */
class MetaSupport(meta: BundleMeta) : BundleInfoBase(meta), IBuiltInBundle
