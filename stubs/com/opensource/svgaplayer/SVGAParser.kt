// Stand-in for the SVGA player's parser: loads a movie from assets or a URL (cached on disk) off the main thread and hands the decoded entity back on it.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream
import org.json.JSONObject

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Receives the movie's audio clips as files, for callers that play the sound themselves. */
    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    private var context: Context? = context?.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private var frameWidth = 0
    private var frameHeight = 0

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Images larger than this (in px) are sampled down while decoding. */
    fun setFrameSize(frameWidth: Int, frameHeight: Int) {
        this.frameWidth = frameWidth
        this.frameHeight = frameHeight
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val ctx = context ?: run {
            Log.e(TAG, "decodeFromAssets: parser has no context, call init first")
            deliver(null, callback, playCallback)
            return
        }
        executor.execute {
            val entity = try {
                ctx.assets.open(name).use { decode(readAll(it), "file:///assets/$name") }
            } catch (e: Exception) {
                Log.e(TAG, "decodeFromAssets $name failed", e)
                null
            }
            deliver(entity, callback, playCallback)
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        executor.execute {
            val entity = try {
                val cached = cacheFile(url.toString())
                val bytes = if (cached != null && cached.isFile) {
                    cached.readBytes()
                } else {
                    download(url).also { data -> cached?.let { it.parentFile?.mkdirs(); it.writeBytes(data) } }
                }
                decode(bytes, url.toString())
            } catch (e: Exception) {
                Log.e(TAG, "decodeFromURL $url failed", e)
                null
            }
            deliver(entity, callback, playCallback)
        }
    }

    private fun deliver(entity: SVGAVideoEntity?, callback: ParseCompletion?, playCallback: PlayCallback?) {
        val audioFiles = if (entity != null && playCallback != null) writeAudio(entity) else emptyList()
        mainHandler.post {
            if (entity == null) {
                callback?.onError()
            } else {
                callback?.onComplete(entity)
                if (audioFiles.isNotEmpty()) playCallback?.onPlay(audioFiles)
            }
        }
    }

    /** A zip (movie.spec or movie.binary plus images) or a zlib-deflated binary movie. */
    private fun decode(bytes: ByteArray, key: String): SVGAVideoEntity {
        if (bytes.size > 4 && bytes[0].toInt() == 0x50 && bytes[1].toInt() == 0x4b && bytes[2].toInt() == 0x03 && bytes[3].toInt() == 0x04) {
            val dir = File(cacheRoot() ?: File(System.getProperty("java.io.tmpdir")), "svga/" + md5(key) + ".d")
            dir.mkdirs()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zis ->
                while (true) {
                    val entry = zis.nextEntry ?: break
                    // Only plain top-level names are written, so an entry cannot leave the cache dir.
                    if (entry.isDirectory || entry.name.contains("/") || entry.name.contains("\\")) continue
                    File(dir, entry.name).writeBytes(readAll(zis))
                }
            }
            val binary = File(dir, "movie.binary")
            if (binary.isFile) return SVGAVideoEntity(binary.readBytes(), frameWidth, frameHeight)
            val spec = File(dir, "movie.spec")
            if (spec.isFile) return SVGAVideoEntity(JSONObject(spec.readText()), dir, frameWidth, frameHeight)
            throw IllegalArgumentException("zip holds neither movie.binary nor movie.spec")
        }
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!inflater.finished()) {
            val n = inflater.inflate(buffer)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buffer, 0, n)
        }
        inflater.end()
        return SVGAVideoEntity(out.toByteArray(), frameWidth, frameHeight)
    }

    private fun writeAudio(entity: SVGAVideoEntity): List<File> {
        val root = cacheRoot() ?: return emptyList()
        return entity.audioData.map { (key, data) ->
            File(root, "svga/audio/" + md5(key) + ".mp3").apply {
                parentFile?.mkdirs()
                writeBytes(data)
            }
        }
    }

    private fun download(url: URL): ByteArray {
        val connection = url.openConnection()
        (connection as? HttpURLConnection)?.apply {
            connectTimeout = 15_000
            readTimeout = 30_000
        }
        try {
            return connection.getInputStream().use { readAll(it) }
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    private fun cacheRoot(): File? = context?.cacheDir

    private fun cacheFile(key: String): File? = cacheRoot()?.let { File(it, "svga/" + md5(key)) }

    private fun readAll(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        return out.toByteArray()
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private const val TAG = "SVGAParser"
        private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "SVGAParser").apply { isDaemon = true }
        }
        private val shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}
