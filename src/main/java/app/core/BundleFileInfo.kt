/*
 * Declares a bundle description that also exposes the bundle's file.
 */
package app.core

import com.bilibili.lib.tribe.core.api.BundleInfo

import java.io.File

interface BundleFileInfo : BundleInfo {
    val bundleFile: File
}
