/*
 * Serves read-only files from mod resource packages through a content provider, addressed as
 * /pool/mod/path. openFile and openAssetFile check the mode and URI, then openPath splits the path
 * and rejects empty or '..' segments. If the mod is available and holds the file, openPath opens
 * it directly. Otherwise it returns the read end of a pipe and requests an immediate mod update;
 * PipeUpdateCallback later copies the file into the write end on a background thread, or closes it
 * with an error. failCounts is shared with the callbacks and caps how often one missing path
 * triggers an update.
 */
package com.bilibili.app.lib.modx

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import bolts.Task
import com.bilibili.lib.mod.ModErrorInfo
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.request.ModUpdateRequest
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

@Suppress("unused")
class ModImageContentProvider : ContentProvider() {

    /**
     * Keyed by path, it counts misses in an available mod and is cleared when a direct open
     * succeeds. Example: the first and second misses store 1 and 2 and fall through to an update,
     * and the third throws.
     */
    private val failCounts: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>()

    /**
     * Returns the ends as [read, write]; from API 19 the reliable pipe lets the writer pass an
     * error to the reader through closeWithError.
     */
    private fun createPipe(): Array<ParcelFileDescriptor> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ParcelFileDescriptor.createReliablePipe()
        } else {
            return ParcelFileDescriptor.createPipe()
        }
    }

    /**
     * Splits on both slash kinds, so 'a/../b' and 'a\..\b' are caught, while names that merely
     * contain two dots, like 'x..png', pass.
     */
    private fun hasParentSegment(part: String): Boolean =
        part.split('/', '\\').any { it == ".." }

    /**
     * Returns the descriptor with its length, or -1 when the data will arrive later through a
     * pipe.
     */
    private fun openPath(path: String): Pair<ParcelFileDescriptor, Long> {
        val (poolName, modName, modPath) = PathParser.split(path)
        if (poolName.isEmpty() || modName.isEmpty() || modPath.isEmpty() ||
            hasParentSegment(poolName) || hasParentSegment(modName) || hasParentSegment(modPath)) {
            Log.w("modx.provider", "invalid pool '$poolName', mod '$modName', path '$modPath'")
            throw FileNotFoundException("Not found file for $path")
        }

        val mod = ModResourceClient.getInstance().get(context, poolName, modName)
        // An unavailable mod skips the lookup and goes straight to the update below.
        if (mod.isAvailable) {
            val file = mod.retrieveFileByPath(modPath)
            if (file != null) {
                val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                failCounts.remove(path)
                return pfd to pfd.statSize
            } else {
                Log.w("modx.provider", "retrieveFileByPath($modPath) returns null from $poolName, $modName .")
                // Give up after repeated misses of the same path
                val oldCount = failCounts[path] ?: 0
                val newCount = oldCount + 1
                if (newCount <= 2) {
                    failCounts[path] = newCount
                } else {
                    throw FileNotFoundException("Not found file for $path")
                }
            }
        }
        // Serve through a pipe that is filled once the mod update succeeds
        val pipe = createPipe()
        // The reader goes back to the client at once and blocks until the callback writes to or
        // closes the writer.
        val reader = pipe[0]
        val writer = pipe[1]
        // The callback keeps only modPath, the path inside the mod, to look the file up again once
        // the update finishes.
        ModResourceClient.getInstance().update(context, ModUpdateRequest.Builder(mod.poolName, mod.modName).isImmediate(true).build(),
            PipeUpdateCallback(writer, modPath, failCounts))
        return reader to -1L
    }

    /**
     * Holds the pipe's write end and closes it once the update outcome is known, which ends the
     * reader's wait.
     */
    private class PipeUpdateCallback(
        @JvmField val server: ParcelFileDescriptor,
        @JvmField val path: String,
        @JvmField val fails: MutableMap<String, Int>
    ) : ModResourceClient.OnUpdateCallback {

        override fun onFail(request: ModUpdateRequest?, info: ModErrorInfo?) {
            Log.w("modx.provider", "onFail ${request?.modName} Errno ${info?.errorCode}")
            // Below API 19 the pipe cannot carry an error, so the reader only sees end of stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                server.closeWithError("Errno: ${info?.errorCode ?: -1}")
            } else {
                closeQuietly(server)
            }
        }

        /**
         * The copy runs on a background executor because pipe writes block until the reader drains
         * them.
         */
        override fun onSuccess(mod: ModResource) = Task.BACKGROUND_EXECUTOR.execute { writeToPipe(mod, this) }

        private fun closeQuietly(closeable: Closeable) {
            try {
                closeable.close()
            } catch (e: IOException) {
                // ignore
            }
        }

        /**
         * Copies in 8192-byte chunks until read returns -1 and returns the byte count, which
         * writeToPipe does not use.
         */
        fun copyStream(source: InputStream, sink: OutputStream): Long {
            var nread = 0L
            val buf = ByteArray(8192)
            var n: Int
            do {
                n = source.read(buf)
                if (n > 0) {
                    sink.write(buf, 0, n)
                    nread += n.toLong()
                }
            } while (n > 0)
            return nread
        }

        companion object {

            private fun writeToPipe(mod: ModResource, callback: PipeUpdateCallback) {
                val file = mod.retrieveFileByPath(callback.path)
                if (file == null) {
                    Log.w("modx.provider", "File ${callback.path} not found in ${mod.poolName}/${mod.modName}")
                    // The miss is counted under '/pool/mod/path' in the shared map, then onFail
                    // closes the pipe with the given error code.
                    val path = "${'/'}${mod.poolName}/${mod.modName}/${callback.path}"
                    val count = (callback.fails[path] ?: 0) + 1
                    callback.fails[path] = count
                    callback.onFail(null, ModErrorInfo(245))
                    return
                }
                var output: BufferedOutputStream? = null
                var input: BufferedInputStream? = null
                try {
                    // AutoCloseOutputStream closes the write descriptor when the stream is closed,
                    // which the finally block does after the copy.
                    output = BufferedOutputStream(ParcelFileDescriptor.AutoCloseOutputStream(callback.server))
                    input = BufferedInputStream(FileInputStream(file))
                    callback.copyStream(input, output)
                } catch (e: Exception) {
                    Log.w("modx.provider", "Write data to pipe failed, maybe client dead", e)
                    // On API 19 and up the reader sees this error instead of a clean end of stream.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            callback.server.closeWithError("Write failed: ${e.message}")
                        } catch (ignored: IOException) {
                            // ignore
                        }
                    }
                } finally {
                    // Closing output flushes its buffer and then closes the pipe, so the reader
                    // gets the last bytes followed by end of stream.
                    input?.let { callback.closeQuietly(it) }
                    output?.let { callback.closeQuietly(it) }
                }
            }
        }
    }

    override fun onCreate() = true

    /**
     * Writes are not supported; delete and update report -1 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = -1

    override fun getType(uri: Uri): String? {
        // Example: '/pool/mod/img/a.png' gives 'png'; the MIME type map returns null for an
        // unknown extension.
        val exts = uri.encodedPath?.substringAfterLast('.')
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(exts)
    }

    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?): Cursor? = null

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Only plain read mode is accepted; 'w' or 'rw' throw instead of returning null.
        if (mode != "r") {
            throw FileNotFoundException("Reject write mode!")
        }
        if (uri.scheme != "content" &&
            uri.authority?.endsWith(".provider.modimage") != true) {
            return null
        }
        val path = uri.encodedPath ?: return null
        // While an update is pending, the client receives the pipe's read end.
        return openPath(path).first
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        if (mode != "r") {
            throw FileNotFoundException("Reject write mode!")
        }
        if (uri.scheme != "content" &&
            uri.authority?.endsWith(".provider.modimage") != true) {
            return null
        }
        val path = uri.encodedPath ?: return null
        val pair = openPath(path)
        // A pipe's length of -1 equals AssetFileDescriptor.UNKNOWN_LENGTH, so the client reads
        // until end of stream.
        return AssetFileDescriptor(pair.first, 0, pair.second)
    }

    internal companion object PathParser {

        // Splits "/pool/mod/path/in/mod" into pool name, mod name and the remaining path
        @VisibleForTesting
        @Suppress("UsePropertyAccessSyntax")
        fun split(encodedPath: String): Array<String> {
            // Example '/pool/mod/a/b.png': the slash at 0 yields nothing, and the slashes at 5 and
            // 9 yield 'pool' and 'mod'. Index then reaches 2 and the loop stops, so the rest,
            // 'a/b.png', becomes the third entry with its inner slash kept.
            var result = Array(3) { "" }
            var begin = 0
            var index = 0
            var slash: Int
            do {
                slash = encodedPath.indexOf('/', begin)
                // Skips the empty segments left by leading or doubled slashes.
                if (begin < slash) {
                    result[index++] = Uri.decode(encodedPath.substring(begin, slash)) ?: ""
                }
                begin = slash + 1
            } while (slash > -1 && index < 2)
            // Slots left unfilled stay empty, and openPath rejects them.
            if (begin < encodedPath.length) {
                result[index++] = Uri.decode(encodedPath.substring(begin)) ?: ""
            }
            return result
        }
    }
}
