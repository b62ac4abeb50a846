/*
 * Declares the operations of a bundle processor. It scans a root into keyed bundle and file-info
 * maps, stages an input file into a meta and file pair, loads and activates version directories,
 * and uninstalls or clears them. The nested enums are passed to uninstall, activateBundle and
 * stageSource to name the uninstall reason, the activation stage and the source origin.
 */
package com.bilibili.lib.tribe.core.internal.bundle

import app.core.BundleFileInfo
import app.core.BundleInfoBase
import app.core.BundleMeta
import app.core.DynamicBundle
import java.io.File
import java.io.IOException

internal interface BundleProcessor {

    fun scanBundles(
            clearAllBundle: Boolean,
            bundlesRoot: File,
            recordsInAssets: Map<String, BundleInfoBase>
    ): Pair<MutableMap<String, DynamicBundle>, MutableMap<String, BundleFileInfo>>


    /**
     * @param sourceFrom 来源，目前看有两种
     * 1. stash_dir
     * 2. runtime_api
     * @param allowMove 是否允许移动它
     */
    @Throws(IOException::class)
    fun stageSource(
            sourceFrom: SourceFrom,
            input: File,
            allowMove: Boolean
    ): Pair<BundleMeta, File>

    /**
     * preError defaults to null, so callers without an earlier failure may omit it.
     */
    @Throws(IOException::class)
    fun uninstall(
            uninstallReason: UninstallReason,
            targetVersionDir: File,
            preError: Throwable? = null
    )

    /**
     * Returns a nullable bundle, a flag and nullable file info; greaterThan may also be null.
     */
    fun loadVersion(
            bundleRoot: File,
            clear: Boolean,
            checkFeatures: Set<String>,
            loadEntrance: Boolean,
            greaterThan: Long?
    ): Triple<DynamicBundle?, Boolean, BundleFileInfo?>

    @Throws(IOException::class, ClassNotFoundException::class)
    fun activateBundle(
            stage: ActivateStage,
            targetVersionDir: File,
            meta: BundleMeta,
            loadEntrance: Boolean
    ): DynamicBundle

    fun clearDirectory(dir: File)

    enum class UninstallReason {
        ILLEGAL,
        INCOMPATIBLE,
        FORCE_HOST,
        OVERRIDE,
        FOUND_NEW,
        AUTO_CLEAR
    }

    enum class ActivateStage {
        BOOTSTRAP,
        ON_INSTALL,
        WARM_UP
    }

    enum class SourceFrom {
        STASH_DIR,
        RUNTIME_API
    }
}
