/*
 * Takes version strings pushed in from outside and, on an IO thread, turns each header version
 * newer than the stored one into a manifest fetch from the CDN. It then updates the stored config
 * either by applying a diff through the migration callback or, failing that, by downloading the
 * full archive. The pipeline keeps only the latest pending value under backpressure and handles
 * one item at a time. Both update paths check the MD5 of the zip against the manifest before
 * passing its unzipped stream to saver and then advancing header and data versions in the store.
 */
package com.bilibili.lib.blconfig.internal

import app.core.CItem
import app.core.IoUtils3
import app.core.ItemManifest
import app.core.LoggerFactory
import app.core.unzip
import app.core.unzipBody
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.reflect.TypeToken
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.sink
import okio.source
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * saver receives the unzipped config stream and the store; the caller closes the stream after
 * saver returns.
 */
class ConfigPatcher(
    val saver: (source: BufferedSource, config: ConfigVersionStore) -> Unit,
    private val context: ConfigVersionStore
) {
    private val logger = LoggerFactory.create("${context.type.label}.Worker")
    private val verSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Used as a concurrent set of header versions to skip; the value is only a marker. It is
     * emptied by reset.
     */
    private val failedVersions = ConcurrentHashMap<Long, Any>()
    private val clearAction = { failedVersions.clear() }

    /**
     * Order matters here: parse the string, drop unparseable, failed or not-newer versions, fetch
     * the manifest, drop empty results, then apply the update.
     */
    init {
        verSubject
            .onBackpressureLatest()
            .observeOn(Schedulers.io())
            .serialize()
            .map(LongParser.LONG_PARSER)
            .filter { it != null && !failedVersions.containsKey(it) }
            .filter { it!! > context.getHeaderVersion() }
            .map {
                // fetchPatchInfo turns IOExceptions into null, so only other failures, such as
                // JSON parse errors, reach this catch and blacklist the version.
                try {
                    Pair(fetchPatchInfo(it!!), it)
                } catch (e: Exception) {
                    failedVersions[it!!] = this
                    null
                }
            }
            .filter(PatchPresenceFilter.HAS_PATCH)
            .doOnNext {
                val headerVer = it!!.second
                // Checked again after the network fetch, so that an equal or older header version
                // never overwrites the stored one.
                if (headerVer <= context.getHeaderVersion()) return@doOnNext
                val resp = it.first!!
                logger.debug(resp.toString())
                val currentDataVer = context.getDataVersion()
                // Same data under a newer header, for example data 5 stored and the manifest also
                // says 5: only the header version moves, and nothing is downloaded.
                if (resp.version == currentDataVer) {
                    context.setHeaderVersion(headerVer)
                    return@doOnNext
                }
                val workDir = context.envContext.baseDir
                // With label "x", current data 5 and manifest version 7, this gives x_5.json and
                // x_7.json.
                val oldFile = File(workDir, "${context.type.label}_$currentDataVer.json")
                val newFile = File(workDir, "${context.type.label}_${resp.version}.json")
                // 先尝试增量更新, 只有失败的情况下才会回退到全量更新
                if (applyPatch(resp, headerVer, workDir, oldFile, newFile)) return@doOnNext
                // 全量更新
                downloadPatch(resp, headerVer, oldFile, newFile)
            }
            .subscribe()
    }

    /**
     * On a non-2xx status the response is closed before throwing; on success the caller owns and
     * must close the body.
     */
    private fun downloadUrl(url: String): Response {
        val httpClient = BLConfigHolder.clientFactory!!.invoke()
        val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected: $response")
        }
        return response
    }

    /**
     * Requests "<cdnUrl>/<appKey>_<headerVer>.zip", unzips the body and parses it as an
     * ItemManifest. IO errors and non-success statuses yield null, which the pipeline filters out.
     */
    private fun fetchPatchInfo(headerVer: Long): CItem? {
        try {
            val httpClient = BLConfigHolder.clientFactory!!.invoke()
            val response = httpClient.newCall(
                Request.Builder()
                    .url("${context.getCdnUrl()}/${BLConfigHolder.appKey}_$headerVer.zip")
                    .build()
            ).execute()

            if (response.isSuccessful) {
                return Objects.getSGlobalGson()
                    .fromJson<ItemManifest>(response.unzipBody().string(), ConfigInfoTypeToken().type)
                    .resolveItem()
            }
            response.close()
        } catch (e: IOException) {
            logger.error(e, "IO failed")
        }
        return null
    }

    /**
     * Returns false with no side effects when there is no migration callback, no old file, or no
     * diff for the current data version. A false result makes the caller fall back to the full
     * download.
     */
    private fun ConfigPatcher.applyPatch(
        resp: CItem,
        headerVer: Long,
        workDir: File,
        oldFile: File,
        newFile: File
    ): Boolean {
        val patchCallback = BLConfigHolder.migrationCallback
        if (patchCallback == null || !oldFile.exists()) return false
        // Diffs are keyed by the data version the patch starts from.
        val remotePatchUrl = resp.diffs?.let { it[context.getDataVersion()] } ?: return false

        try {
            val body = downloadUrl(remotePatchUrl).body()!!
            try {
                val patchFile = File(workDir, "${context.type.label}_${resp.version}.patch")
                val sink = patchFile.sink()
                try {
                    try {
                        // A partly written patch file is removed before the error propagates.
                        body.source().readAll(sink)
                    } catch (e: IOException) {
                        patchFile.delete()
                        throw e
                    }
                } finally {
                    IoUtils3.closeQuietly(sink)
                }
                try {
                    // The callback builds newFile from oldFile and the patch. The patch is deleted
                    // whether or not this succeeds.
                    patchCallback.invoke(oldFile, newFile, patchFile)
                } finally {
                    patchFile.delete()
                }
                // The file is hashed by draining it into a sink that discards the bytes.
                val sourceOfNewFile = HashingSource.md5(newFile.source())
                val bufferedNewFile = sourceOfNewFile.buffer()
                try {
                    bufferedNewFile.readAll(blackholeSink())
                } finally {
                    IoUtils3.closeQuietly(bufferedNewFile)
                }
                val newMD5 = sourceOfNewFile.hash.hex()

                // Okio's hex() is lowercase, so the manifest MD5 is lowercased before comparing.
                // saver runs before the versions are set, so a save failure leaves them unchanged
                // and leads to the full download.
                return if (newMD5 == (resp.md5 as String).lowercase()) {
                    newFile.unzip().let {
                        try {
                            saver(it, context)
                        } finally {
                            IoUtils3.closeQuietly(it)
                        }
                    }
                    logger.debug("patch success")
                    context.setHeaderVersion(headerVer)
                    context.setDataVersion(resp.version)
                    // The old data file is removed only after both versions have advanced.
                    oldFile.delete()
                    true
                } else {
                    newFile.delete()
                    false
                }
            } finally {
                IoUtils3.closeQuietly(body)
            }
        } catch (e: IOException) {
            logger.error(e, "IO Failed")
            newFile.delete()
        } catch (e: Exception) {
            logger.error(e, "Apply patch failed")
            newFile.delete()
        }
        return false
    }

    /**
     * The MD5 is computed while the body streams to newFile, so no second read is needed.
     */
    private fun ConfigPatcher.downloadPatch(
        resp: CItem,
        headerVer: Long,
        oldFile: File,
        newFile: File
    ) {
        try {
            val body = downloadUrl(resp.url).body()!!
            val sourceFromInternet = HashingSource.md5(body.source())
            val bufferedSource = sourceFromInternet.buffer()
            try {
                val sink = newFile.sink()
                try {
                    bufferedSource.readAll(sink)
                } finally {
                    IoUtils3.closeQuietly(sink)
                }
            } finally {
                IoUtils3.closeQuietly(bufferedSource)
            }

            val downloadedFileMD5 = sourceFromInternet.hash.hex()

            if (downloadedFileMD5 == (resp.md5 as String).lowercase()) {
                newFile.unzip().let {
                    try {
                        saver(it, context)
                    } finally {
                        IoUtils3.closeQuietly(it)
                    }
                }

                context.setHeaderVersion(headerVer)
                context.setDataVersion(resp.version)
                oldFile.delete()
            }
        } catch (e: IOException) {
            newFile.delete()
            logger.error(e, "IO failed")
        } catch (e: Exception) {
            newFile.delete()
            // Only non-IO failures blacklist the version; an IO failure lets the same version be
            // retried on a later push.
            failedVersions[headerVer] = this
            logger.error(e, "Something error")
        }
    }

    /**
     * Clearing failedVersions lets previously failed versions be tried again.
     */
    fun reset() {
        context.clearData()
        clearAction()
    }

    fun onVersion(ver: String?) {
        logger.debug("${context.type.label},ver: $ver")
        // Pushes are ignored while the version is null or appKey is empty.
        if (ver != null && BLConfigHolder.appKey != "") {
            verSubject.onNext(ver)
        }
    }

    private object LongParser {
        val LONG_PARSER = object : Func1<String, Long?> {
            override fun call(t: String): Long? {
                // Non-numeric strings become null and are dropped by the next filter.
                return t.toLongOrNull()
            }
        }
    }

    /**
     * Drops null pairs from failed fetches and pairs whose manifest resolved to null.
     */
    private object PatchPresenceFilter {
        @Suppress("NOTHING_TO_INLINE")
        inline fun hasPatch(pair: Pair<CItem?, Long>?) = pair?.first != null
        val HAS_PATCH = object : Func1<Pair<CItem?, Long>?, Boolean> {
            override fun call(t: Pair<CItem?, Long>?): Boolean {
                return hasPatch(t)
            }
        }
    }

    /**
     * Gives Gson the ItemManifest type through a TypeToken.
     */
    private class ConfigInfoTypeToken : TypeToken<ItemManifest>()
}
