package app.core

/**
 * Merges BundleWithMeta and BundleLifecycle into one internal type that adds no members.
 */
internal interface DeviceBridge : BundleWithMeta, BundleLifecycle
