/*
 * Prepares a freshly fetched splash ad list: logs which ads already have a file on disk, stores
 * the list and request ID in SplashAdStore, then walks the cache directory. Files that match an ad
 * and pass the hash check stay, and those ads are dropped from the returned list; every other file
 * is deleted along with its store entries. The result therefore holds the ads whose files are not
 * cached yet.
 */
package app.core

import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.SplashAdStore
import java.io.File
import tv.danmaku.android.log.BLog

object SplashAdCache {
    private const val TAG = "SplashAdCache"

    private fun matchCachedAds(
        filePath: String,
        newList: MutableList<SplashAd>?
    ): Pair<Boolean, MutableList<SplashAd>?> {
        // Files ending in .tmp never match, so the caller deletes them; an empty or null list also
        // matches nothing and clears the whole directory.
        if (filePath.endsWith(".tmp") || newList.isNullOrEmpty()) {
            return false to null
        }

        var matched: MutableList<SplashAd>? = null
        // Several ads may share a file path; each one whose videoHash TvUtils.checkSignMD5 accepts
        // for the file is collected.
        newList.forEach { ad ->
            if (SplashAdHelper.getAdFilePath(ad) != filePath) {
                return@forEach
            }
            if (TvUtils.checkSignMD5(File(filePath), ad.videoHash)) {
                if (matched == null) {
                    matched = mutableListOf()
                }
                matched!!.add(ad)
            }
        }
        return (matched?.isNotEmpty() == true) to matched
    }

    private fun removeInvalidFiles(newList: MutableList<SplashAd>?): MutableList<SplashAd>? {
        val dir = SplashAdHelper.getSplashCacheDir()
        if (!dir.exists() || !dir.isDirectory) {
            return newList
        }
        val files = dir.listFiles() ?: return newList
        files.forEach { file ->
            val filePath = file.path
            val result = matchCachedAds(filePath, newList)
            if (result.first) {
                result.second?.also {
                    newList?.removeAll(it)
                }
            } else {
                // A file with no matching ad is removed from disk and from SplashAdStore by both
                // its path and its name.
                file.delete()
                SplashAdStore.removeEntry(filePath)
                SplashAdStore.removeKey(file.name)
                BLog.i(TAG, "clearInvalid delete $file")
            }
        }
        return newList
    }

    private fun logCachedState(bean: SplashAdList?) {
        val adList = bean?.list
        if (adList.isNullOrEmpty()) {
            BLog.i(TAG, "compareAndSave splash_ad empty")
            return
        }
        adList.forEach { ad ->
            val filePath = SplashAdHelper.getAdFilePath(ad)
            val cached = filePath.isNotEmpty() && File(filePath).exists()
            BLog.i(TAG, "compareAndSave id=${ad.id} cached=$cached path=$filePath")
        }
    }

    /**
     * The list and request ID are saved before pruning, so the store holds the full list while the
     * returned one omits already cached ads.
     */
    fun prepareSplashAds(bean: SplashAdList?): MutableList<SplashAd>? {
        logCachedState(bean)
        SplashAdStore.saveSplashAdList(bean)
        SplashAdStore.saveSplashRequestId(bean?.splashRequestId)
        val newList = bean?.list?.toMutableList()
        return removeInvalidFiles(newList)
    }
}
