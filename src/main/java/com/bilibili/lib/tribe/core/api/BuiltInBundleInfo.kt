package com.bilibili.lib.tribe.core.api

/**
 * A bundle that ships inside the app's own package (its classes are the app's).
 */
interface BuiltInBundleInfo : BundleInfo
