/*
 * Resolves the apk for one bundle under the cache "tribe" directory and returns it, or null when
 * every route fails. updateBundle tries a local copy first, then a patch merge, then a full
 * download; each route falls through to the next when it does not produce a file. buildPatchItems
 * and getPatchFileName build the patch item list that PatchManager consumes. Its file names follow
 * the same name_old_to_new pattern as the patch files that updateBundle deletes. The patch and
 * download calls run synchronously on the calling thread.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.bilipatch.PatchInfo
import com.bilibili.lib.bilipatch.PatchItem
import com.bilibili.lib.bilipatch.PatchManager
import com.bilibili.lib.okdownloader.OkDownloader
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.tribe.extra.EventListener
import com.bilibili.tribe.extra.TribeFawkesImpl
import java.io.File

/** Gets a bundle's apk for install: the local copy, a patch merged onto it, or a download. */
internal object TribeBundleUpdater {
    @Throws(InterruptedException::class)
    internal fun updateBundle(
        context: Context,
        tribeFawkes: TribeFawkesImpl?,
        eventListener: EventListener,
        bbr: BBrItem,
        oldBbrInfo: BundleFileInfo?
    ): File? {
        val destDir = File(context.cacheDir, "tribe").absolutePath
        // Local reuse needs both the info and its file, plus a version equal to the target; an MD5
        // mismatch falls through rather than returning.
        val oldBbrFile = oldBbrInfo?.bundleFile
        // 相同版本且 MD5 值相同就不重新下载了
        if (oldBbrInfo != null && oldBbrFile != null && oldBbrInfo.versionCode == bbr.version) {
            tribeFawkes?.log("TribeFawkes", "Same version ${bbr.version}, try local file: $oldBbrFile")
            val localMd5 = DigestUtils.md5(oldBbrFile)
            if (localMd5 == bbr.md5) {
                val bbrFile = File(destDir, "${bbr.name}.apk")
                // The copy overwrites any existing name.apk, the same path the download step
                // writes to.
                oldBbrFile.copyTo(bbrFile, true)
                return bbrFile
            } else {
                tribeFawkes?.log("TribeFawkes", "Check md5 failed, local: $localMd5, remote: ${bbr.md5}, try download.")
            }
        }

        if (!bbr.patches.isNullOrEmpty()) {
            tribeFawkes?.log("TribeFawkes", "host versionCode : ${Tribe.get("host")?.versionCode}")
            // Only the first entry decides whether this is a host patch, even when several patch
            // types are listed.
            val patch = bbr.patches.entries.first().value
            // The check passes only when the URL contains the installed host's versionCode and the
            // patch is flagged as a host patch; with no host, "-1" is searched instead. For
            // example, with host versionCode 7001, a URL containing "7001" passes.
            val isHostPatch = patch.url.contains(Tribe.get("host")?.versionCode?.toString()
                ?: "-1") && patch.isHostPatch
            tribeFawkes?.log("TribeFawkes", "is_host_patch : $isHostPatch")
            val bbrFile = File(destDir, "${bbr.name}_${bbr.version}_merged.apk")
            tribeFawkes?.log("TribeFawkes", "old bundle file: ${oldBbrFile?.absolutePath}")
            tribeFawkes?.log("TribeFawkes", "patch url: ${bbr.patchUrl}")
            // 使用差分更新，获取可用的差分方式，可通过 FF 控制。
            // Android 12 及以上只使用 apkdiff 更新。
            val availablePatchTypes = arrayListOf<String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // With a null tribeFawkes the flag defaults to true. If the flag is off, the list
                // stays empty and the patch route is skipped at the isNotEmpty check.
                if (tribeFawkes?.ab("ff_tribe_patch_apkdiff_above_s", true) ?: true) {
                    availablePatchTypes.add(".sdiff")
                } else {
                    tribeFawkes?.log("TribeFawkes", "android above s didn't hit apkdiff")
                }
            } else {
                // Below S both types are allowed, and the flag only decides which comes first in
                // the list handed to PatchManager.
                if (tribeFawkes?.ab("ff_tribe_patch_prefer_apkdiff", true) ?: true) {
                    availablePatchTypes.add(".sdiff")
                    availablePatchTypes.add(".patch")
                } else {
                    availablePatchTypes.add(".patch")
                    availablePatchTypes.add(".sdiff")
                }
            }
            if (availablePatchTypes.isNotEmpty()) {
                // An unknown old version becomes 0. For bundle foo going to version 5, that gives
                // foo_0_to_5.patch and foo_0_to_5.sdiff.
                val oldVersionCode = if (isHostPatch) {
                    Tribe.get("host")?.versionCode ?: 0L
                } else {
                    oldBbrInfo?.versionCode ?: 0L
                }
                val patchFile = File(destDir, "${bbr.name}_${oldVersionCode}_to_${bbr.version}.patch")
                val patchSdiffFile = File(destDir, "${bbr.name}_${oldVersionCode}_to_${bbr.version}.sdiff")
                val patchManager = PatchManager(
                    context,
                    TribePatchListener(
                        tribeFawkes,
                        eventListener,
                        bbr.name,
                        oldVersionCode,
                        bbr.version
                    ),
                    availablePatchTypes
                )
                val info = PatchInfo(bbr.patchUrl, patchFile.name, destDir, bbr.patchMd5, bbr.headers, "tribe_patch").apply {
                    items = buildPatchItems(bbr, destDir, oldVersionCode)
                }
                val oldApkPath = if (isHostPatch) {
                    // 宿主补丁基于当前安装的宿主 APK 合成
                    try {
                        // A host patch is merged against the installed app's own apk. If the
                        // package lookup fails, an empty path is passed on.
                        context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.sourceDir
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                } else { // 其他 bundle 基于旧的 bundle 文件合成
                    oldBbrFile?.absolutePath ?: ""
                }
                tribeFawkes?.log("TribeFawkes", "oldApkPath : $oldApkPath")
                val result = patchManager.patch(oldApkPath, info, bbrFile.absolutePath, bbr.md5)

                // 100 表示合成成功，失败时回退到下载完整 APK
                if (result.code == 100) {
                    tribeFawkes?.log("TribeFawkes", result.message ?: "")
                    // Cleanup happens only when tribeFawkes is present and not in debug. A null
                    // tribeFawkes makes the comparison false, so the patch files are kept, and the
                    // smart cast is what permits the non-null calls below.
                    if (tribeFawkes?.isDebug() == false) {
                        // delete patch files
                        if (patchFile.exists()) {
                            tribeFawkes.log("TribeFawkes", "patchFile.delete()")
                            patchFile.delete()
                        }

                        if (patchSdiffFile.exists()) {
                            tribeFawkes.log("TribeFawkes", "patchSdiff.delete()")
                            patchSdiffFile.delete()
                        }
                    }
                    return bbrFile
                } else {
                    // A failed merge logs the throwable and falls through to the full download,
                    // after the same cleanup as on success.
                    tribeFawkes?.log("TribeFawkes", result.message ?: "", result.throwable)
                    if (tribeFawkes?.isDebug() == false) {
                        // delete patch files
                        if (patchFile.exists()) {
                            tribeFawkes.log("TribeFawkes", "patchFile.delete()")
                            patchFile.delete()
                        }

                        if (patchSdiffFile.exists()) {
                            tribeFawkes.log("TribeFawkes", "patchSdiff.delete()")
                            patchSdiffFile.delete()
                        }
                    }
                }
            }
        }

        val bbrFile = File(destDir, "${bbr.name}.apk")
        tribeFawkes?.log("TribeFawkes", "download apk url: ${bbr.url}")
        // This call blocks until the download ends. The expected MD5 and a listener carrying the
        // old and new version codes go with the task.
        val result = OkDownloader.getDownloadService(context)
            .newTask(bbr.url)
            .setFileName(bbrFile.name)
            .setDir(destDir)
            .setMd5(bbr.md5)
            .setTag("tribe")
            .setListener(DownloadTaskListener(tribeFawkes, eventListener, bbr.name, oldBbrInfo?.versionCode, bbr.version))
            .build()
            .execute()

        // Null tells the caller that none of the three routes produced a file.
        return if (result.isSuccess) {
            bbrFile
        } else {
            null
        }
    }

    // 为每个补丁生成对应的 PatchItem
    internal fun buildPatchItems(bbr: BBrItem, destDir: String, oldVersionCode: Long): List<PatchItem> {
        // Each entry in patches yields one item. Its key serves both as the item id and as the
        // file suffix.
        val patchItems = ArrayList<PatchItem>()
        bbr.patches.forEach {
            patchItems.add(PatchItem(it.key, it.value.url, getPatchFileName(bbr, destDir, oldVersionCode, it.key), it.value.md5))
        }
        return patchItems
    }

    internal fun getPatchFileName(bbr: BBrItem, destDir: String, oldVersionCode: Long, suffix: String): String {
        // Only the bare name is returned, so destDir affects nothing here. For example, bundle
        // foo, old 0, new 5 and key sdiff give foo_0_to_5.sdiff.
        return File(destDir, "${bbr.name}_${oldVersionCode}_to_${bbr.version}.${suffix}").name
    }
}
