/*
 * Keeps the URL cache entries declared by each mod's config.json and maps request URLs to files
 * inside mods. reloadEntries rebuilds the whole list from the pool given to setResourcePool, while
 * loadMod replaces only one mod's entries; both parse through the companion's JsonReader helpers.
 * getCacheEntry picks the first matching entry, and resolveCacheFile turns that entry, or the URL
 * path itself, into a mod name and file name for ModResourceCache. The list is copy-on-write so
 * lookups can run while a worker thread changes it.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.content.Context
import android.net.Uri
import android.util.JsonReader
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.core.ModResourceCache
import app.core.ModResourceWrapperV2
import app.core.WebCacheProvider
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourcePool
import com.bilibili.opd.app.bizcommon.hybridruntime.web.CacheEntryV2.AssetsMapData
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class ModResourceEntryStore : WebCacheProvider {

    @JvmField
    val entries = CopyOnWriteArrayList<CacheEntryV2>()

    /**
     * Set when a request repeats the last navigated URL on the cache host or hits a no-scheme
     * entry; it is never cleared within this class.
     */
    private var offlineMode = false

    private var resourcePool: ModResourcePool? = null

    @Synchronized
    fun setResourcePool(pool: ModResourcePool?) {
        resourcePool = pool
    }

    private fun containsAssetUrl(v: CacheEntryV2, s: String): Boolean {
        return v.assetsMap?.any { it.url == s } == true
    }

    /**
     * Returns the first entry in list order that either matches the URL as a valid pattern or is a
     * version "3" entry whose assetsMap lists the exact URL, so an earlier-loaded mod wins when
     * patterns overlap.
     */
    override fun getCacheEntry(url: String): CacheEntryV2? {
        return entries.firstOrNull { e ->
            !e.isInvalidWildcard && e.matches(url) || e.version == "3" && containsAssetUrl(e, url)
        }
    }

    /**
     * The path comes from a no-scheme entry's target, is replaced by a matching assetsMap file for
     * version 3 entries, and otherwise falls back to the URL path on the cache host.
     */
    override fun resolveCacheFile(context: Context, url: Uri, lastUrl: String?): File? {
        if (url.toString() == lastUrl && url.host == "cache.host.example") {
            offlineMode = true
        }
        // With no resources loaded no path could resolve, so the entry lookup is skipped.
        if (!ModResourceCache.hasResources()) {
            return null
        }
        val entry: CacheEntryV2? = getCacheEntry(url.toString())
        var path: String? = null
        if (entry != null && entry.isNoScheme) {
            offlineMode = true
            path = entry.target
        }
        val version: String? = entry?.version
        if (entry != null && version != null && version.toInt() == 3) {
            // forEach keeps going after a match, so if several items share the URL the last one's
            // file is used.
            entry.assetsMap?.forEach { assetsMapData: AssetsMapData ->
                if (assetsMapData.url == url.toString()) {
                    path = assetsMapData.file
                }
            }
        }
        if (path == null && url.host == "cache.host.example") {
            path = url.path
        }
        if (path == null || path!!.isEmpty()) {
            return null
        }
        // For example, "/shop/js/a.js" splits into mod "shop" and file "js/a.js"; a path with no
        // second slash gives a null mod name and null is returned.
        val (modName, fileName) = splitModPath(path!!)
        if (modName != null) {
            return ModResourceCache.resolveFile(modName, fileName).also {
                if (it == null) {
                    Log.w("ModResourceInterceptor", "'$fileName' not found in mod '$modName'")
                }
            }
        }
        return null
    }

    @WorkerThread
    fun reloadEntries() {
        // Clearing first means lookups see no entries while configs are being read; a missing or
        // empty pool leaves the list empty.
        entries.clear()
        resourcePool?.takeIf {
            it.hasEntries()
        }?.run {
            val modResources = resources
            // ModResourceCache gets the same resource set the entries are built from, keeping file
            // resolution in step with the entry list.
            ModResourceCache.updateResources(modResources)
            // Mods without a config.json add no entries but are still handed to the cache above.
            modResources.mapNotNull {
                it.retrieveFile("config.json")?.run {
                    ModResourceWrapperV2(it.modName, this)
                }
            }.flatMap {
                loadConfigEntries(it)
            }.also {
                entries.addAll(it)
                if (entries.size > 100) {
                    Log.w("ModResourceInterceptor", "100 entries !")
                }
            }
        }
    }

    @WorkerThread
    fun loadMod(modResource: ModResource) {
        // A mod without config.json is ignored here, so any entries it had before stay in place.
        modResource.retrieveFile("config.json")?.run {
            ModResourceWrapperV2(modResource.modName, this)
        }?.also {
            // remove old entries of also reloaded mod
            removeEntriesOfMod(entries, it.modName)
            entries.addAll(loadConfigEntries(it))
        }
    }

    @WorkerThread
    fun removeEntriesOfMod(entries: CopyOnWriteArrayList<CacheEntryV2>, modName: String) {
        // Matching entries are collected first and removed with one removeAll, so the
        // copy-on-write array is copied once rather than once per entry.
        entries.filter {
            it.modName == modName
        }.run {
            entries.removeAll(toSet())
        }
    }

    companion object ConfigParser {

        @VisibleForTesting
        fun splitModPath(modPath: String): Pair<String?, String> {
            // Requires a non-empty path, which resolveCacheFile checks before calling; one leading
            // slash is skipped.
            val start = if (modPath.first() == '/') 1 else 0
            val modEnd = modPath.indexOf('/', start)
            // modEnd > start rejects a path with no further slash (indexOf gives -1) and one like
            // "//x" whose mod name would be empty; both yield (null, "").
            return if (modEnd > start) {
                modPath.substring(start, modEnd) to modPath.substring(modEnd + 1)
            } else {
                return null to ""
            }
        }

        @VisibleForTesting
        fun parseEntries(jsonReader: JsonReader, modName: String): List<CacheEntryV2> {
            return mutableListOf<CacheEntryV2>().also { entries ->
                try {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        entries.add(jsonReader.parseEntry(modName))
                    }
                    jsonReader.endObject()
                } catch (ex: Exception) {
                    Log.w("ModResourceInterceptor", "error reading config object, skip", ex)
                }
            }
        }

        /**
         * Each top-level key becomes the entry's pattern, and its object supplies assetsMap,
         * version and url (stored as target); unknown keys are skipped.
         */
        private fun JsonReader.parseEntry(modName: String): CacheEntryV2 {
            return CacheEntryV2(nextName(), modName).also {
                beginObject()
                while (hasNext()) {
                    when (nextName()) {
                        "assetsMap" -> it.assetsMap = parseAssetsMap()
                        "version" -> it.version = nextString()
                        "url" -> it.target = nextString()
                        else -> skipValue()
                    }
                }
                endObject()
            }
        }

        /**
         * Expects an array of objects with string fields file, url and id; other fields are
         * skipped.
         */
        private fun JsonReader.parseAssetsMap(): CopyOnWriteArrayList<AssetsMapData> {
            val assetsMap = CopyOnWriteArrayList<AssetsMapData>()

            beginArray()
            while (hasNext()) {
                beginObject()
                assetsMap.add(
                    AssetsMapData().also { data ->
                        while (hasNext()) {
                            when (nextName()) {
                                "file" -> data.file = nextString()
                                "url" -> data.url = nextString()
                                "id" -> data.id = nextString()
                                else -> skipValue()
                            }
                        }
                    }
                )
                endObject()
            }
            endArray()
            return assetsMap
        }

        /**
         * An unreadable file yields no entries, while JSON errors are handled inside parseEntries;
         * use closes the reader either way.
         */
        private fun loadConfigEntries(configFile: ModResourceWrapperV2): List<CacheEntryV2> {
            return try {
                BufferedReader(configFile.file.reader(), 8192).use {
                    val jsonReader = JsonReader(it)
                    parseEntries(jsonReader, configFile.modName)
                }
            } catch (ex: IOException) {
                emptyList()
            }
        }

    }
}
