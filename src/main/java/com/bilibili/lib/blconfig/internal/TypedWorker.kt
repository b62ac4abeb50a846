/*
 * Turns version strings submitted from outside into downloads of one typed data set. Each version
 * goes onto a subject and is handled on the io scheduler. Its item description is fetched from the
 * CDN as appKey_version.zip. When the item names new data, the worker first tries to rebuild the
 * new JSON file from the old one using a patch and the shared file callback. If that does not
 * succeed, it downloads the whole file. A file is kept only if its hash matches item.hash; it is
 * then handed to saver, headerVersion and dataVersion in the shared TypedContext move forward, and
 * the old file is deleted.
 */
package com.bilibili.lib.blconfig.internal

import bl.Streams
import com.bilibili.lib.foundation.log.createLogger
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import okio.HashingSource
import okio.Okio
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * saver receives an open source over a data file whose hash has been checked, together with the
 * context; the worker closes that source after saver returns or throws.
 */
internal class TypedWorker(val saver: (BufferedSource, TypedContext) -> Unit, private val context: TypedContext) {
    private val logger = createLogger("${context.dataType.label}.Worker")

    /**
     * 总线
     */
    private val versionSubject = PublishSubject.create<String>()
    /**
     * 该表用于屏蔽相关联的背景数据连续请求
     */
    private val failedVersions = ConcurrentHashMap<Long, Any>()
    /**
     * 执行清除任务
     */
    private val clearAction = { failedVersions.clear() }

    init {
        // onBackpressureLatest keeps only the newest waiting version if later steps fall behind.
        // Versions that do not parse as Long, are marked failed, or are not above headerVersion
        // are dropped before any request; for example, with headerVersion 100, "99" and "abc" are
        // dropped and "105" goes on.
        versionSubject.onBackpressureLatest()
            //单线程，单独的线程排队处理
            .observeOn(Schedulers.io())
            .serialize()
            .map { s -> s.toLongOrNull() }
            .filter { version -> version != null && !failedVersions.containsKey(version) }
            .filter { version -> version!! > context.headerVersion }
            .map { version ->
                try {
                    // An exception that escapes fetchItem, such as a parse error, marks the
                    // version failed. An IOException is caught inside fetchItem and gives null
                    // without marking, so that version can be tried again on a later submit.
                    val item = fetchItem(version!!)
                    Pair(item, version)
                } catch (e: Exception) {
                    //标记当前数据已失败
                    failedVersions[version!!] = this@TypedWorker
                    null
                }
            }.filter { pair ->
                pair?.first != null
            }.doOnNext { pair ->
                //1、获取最新的版本信息
                val header = pair!!.second
                // headerVersion is read again after the network fetch, so a version that is no
                // longer newer is dropped here as well.
                if (header <= this.context.headerVersion) {
                    //放弃无版本或旧版本的数据
                    return@doOnNext
                }
                val item = pair.first!!
                logger.debug(item.toString())
                val prevName = this.context.dataVersion
                // For example, with header 105 and item.version equal to the stored dataVersion,
                // only headerVersion becomes 105 and no file is touched.
                if (item.version == prevName) {
                    //data未更新，只需要更新header
                    this.context.headerVersion = header
                    return@doOnNext
                }
                // Files are named label_version.json; label "cfg" with dataVersion "3" and
                // item.version "4" gives cfg_3.json as the old file and cfg_4.json as the new one.
                val dataDir = this.context.envContext.dataDir
                //用于patch参考的旧数据
                val oldFile = File(dataDir, "${this.context.dataType.label}_${prevName}.json")
                //新下载的文件
                val newFile = File(dataDir, "${this.context.dataType.label}_${item.version}.json")

                val fileCallback = CommonContext.fileCallback

                // 有patch工具且旧数据存在，再继续
                if (fileCallback != null && oldFile.exists()) {
                    // patches is looked up by the data version held now, so a patch is used only
                    // when the item lists one starting from that version.
                    val patchUrl = item.patches[this.context.dataVersion]
                    // 如果patch不为空则执行patch操作。
                    if (patchUrl != null) {
                        try {
                            val patchBody = requestUrl(patchUrl).body()!!
                            try {
                                // Patch文件先写磁盘，再交给patcher。
                                val patchFile = File(dataDir, "${this.context.dataType.label}_${item.version}.patch")
                                val patchSink = Okio.f(patchFile)
                                try {
                                    try {
                                        // On a read error, the partial patch file is deleted and
                                        // the error is rethrown to the outer catch.
                                        patchBody.source().readAll(patchSink)
                                    } catch (e: IOException) {
                                        patchFile.delete()
                                        throw e
                                    }
                                } finally {
                                    Streams.close(patchSink)
                                }

                                try {
                                    // 执行Patch！
                                    fileCallback.invoke(oldFile, newFile, patchFile)
                                } finally {
                                    // The patch file is removed whether or not the callback
                                    // throws.
                                    patchFile.delete()
                                }

                                // 校验文件Hash
                                val hashingSource = HashingSource.i(Okio.source(newFile))
                                val hashingBuffer = Okio.buffer(hashingSource)
                                try {
                                    // Reading the rebuilt file into a blackhole only pushes its
                                    // bytes through hashingSource so that the hash can be
                                    // computed.
                                    hashingBuffer.readAll(Okio.blackhole())
                                } finally {
                                    Streams.close(hashingBuffer)
                                }

                                // item.hash is lower-cased before the comparison. On a match, the
                                // patched file is loaded and the block returns, which skips the
                                // full download.
                                if (hashingSource.hash().hex() == item.hash.toLowerCase()) {
                                    val newSource = newFile.bufferedSource()
                                    try {
                                        saver(newSource, this.context)
                                    } finally {
                                        Streams.close(newSource)
                                    }
                                    logger.debug("patch success")
                                    //更新header和内存中的dataVersion
                                    this.context.headerVersion = header
                                    this.context.dataVersion = item.version
                                    // The old file is deleted only after saver has returned and
                                    // both versions have moved forward, so a failure leaves the
                                    // previous data on disk.
                                    oldFile.delete()
                                    return@doOnNext
                                }

                                // hash值校验失败，删除文件走常规下载。
                                newFile.delete()
                            } finally {
                                Streams.close(patchBody)
                            }
                        } catch (e: IOException) {
                            logger.error(e, "IO Failed")
                            // Any patch failure deletes the partly built new file and falls
                            // through to the full download below. Patch failures do not mark the
                            // version failed.
                            newFile.delete()
                        } catch (e: Exception) {
                            logger.error(e, "Apply patch failed")
                            newFile.delete()
                        }
                    }
                }

                //2、下载并保存到指定的路径name_version.json
                //4、载入到内存
                try {
                    val body = requestUrl(item.url).body()!!
                    // The download is hashed while it is written to newFile, so the network body
                    // is read only once.
                    val hashingSource = HashingSource.i(body.source())
                    val hashingBuffer = Okio.buffer(hashingSource)
                    try {
                        val fileSink = Okio.f(newFile)
                        try {
                            hashingBuffer.readAll(fileSink)
                        } finally {
                            Streams.close(fileSink)
                        }
                    } finally {
                        Streams.close(hashingBuffer)
                    }

                    // On a hash mismatch, saver is not called and both versions stay unchanged.
                    if (hashingSource.hash().hex() == item.hash.toLowerCase()) {
                        val newSource = newFile.bufferedSource()
                        try {
                            saver(newSource, this.context)
                        } finally {
                            Streams.close(newSource)
                        }
                        this.context.headerVersion = header
                        this.context.dataVersion = item.version
                        oldFile.delete()
                    }
                } catch (e: IOException) {
                    newFile.delete()
                    logger.error(e, "IO failed")
                } catch (e: Exception) {
                    // Non-IO errors, including those thrown by saver, mark this header version
                    // failed, so later submits of it are filtered out. IO errors do not mark it,
                    // so the version can be retried.
                    newFile.delete()
                    //标记当前数据已失败
                    failedVersions[header] = this@TypedWorker
                    logger.error(e, "Something error")
                }
            }.subscribe()
    }

    /**
     * Returns an open response only when f0() is true; otherwise the response is closed and an
     * IOException is thrown, which the callers handle as an IO failure.
     */
    private fun requestUrl(url: String): Response {
        val response =
            CommonContext.okHttpProvider.invoke().newCall(Request.Builder().url(url).build())
                .execute()
        if (!response.f0()) {
            response.close()
            throw IOException("Unexpected: $response")
        }
        return response
    }

    /**
     * Clears the context data and forgets the failed versions, so versions that failed earlier can
     * be processed again.
     */
    fun reset() {
        context.clearData()
        clearAction.invoke()
    }

    fun submitVersion(version: String?) {
        logger.debug("${context.dataType.label},ver: $version")
        version?.let {
            // Null versions are ignored, and so is every version while appKey equals ""; all other
            // versions go onto the subject for the pipeline in init.
            if (CommonContext.appKey != "") {
                versionSubject.onNext(version)
            }
        }
    }

    /**
     * Builds the URL cdnRoot/appKey_version.zip, unzips the body, parses it as CStruct and returns
     * its data. A false f0() or an IOException gives null, while other exceptions propagate into
     * the pipeline.
     */
    private fun fetchItem(version: Long): CItem? {
        // appKey_version.zip
        try {
            val response =
                CommonContext.okHttpProvider.invoke().newCall(Request.Builder()
                    .url("${context.cdnRoot}/${CommonContext.appKey}_${version}.zip").build()).execute()
            if (response.f0()) {
                return Json.a().parse(CStruct.serializer(), response.unzipBody().string()).data
            }
            response.close()
        } catch (e: IOException) {
            logger.error(e, "IO failed")
        }
        return null
    }
}
