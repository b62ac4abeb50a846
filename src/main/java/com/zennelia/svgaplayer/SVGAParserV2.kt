/*
 * Turns SVGA animation data from assets, raw streams or downloaded URLs into SVGAVideoEntity
 * objects, and keeps unpacked copies on disk so later requests can skip the download. Incoming
 * bytes are checked first: a ZIP archive is unpacked into a per-key folder and read back as
 * movie.binary or movie.spec, while any other data is inflated and saved as movie.binary. Cached
 * folders are looked up by the MD5 of a key, in either the cache dir or files/svga. Readers and
 * unpackers share one lock. Background work is queued on SVGAExecutors.io(), and results reach
 * callers through a Handler on the main looper, apart from the immediate cache hit in
 * parseOnlyCache.
 */
package com.zennelia.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.WorkerThread
import app.core.ManagerProvider
import app.core.RequestCallback
import com.zennelia.svgaplayer.proto.MovieEntity
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.Inflater
import java.util.zip.ZipInputStream
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class SVGAParserV2(context: Context) {
  companion object {
    /** One lock for all parsers: unpacking into and reading from the svga dirs never overlap. */
    private val fileLock = Any()
  }

  private val context: Context = context
  /**
   * Computed once, on first access, with no synchronization, so the context's cacheDir is only
   * queried when a path is first needed.
   */
  private val cacheDirPath: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) {
    context.cacheDir.absolutePath
  }
  private val filesDirPath: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) {
    context.filesDir.absolutePath
  }
  /**
   * Maps a download task id to the MD5 cache key of its URL. Entries are removed when a download
   * is scheduled, and the whole map is cleared when tasks are cancelled.
   */
  private val downloadTasks = ConcurrentHashMap<String, String>(128)
  /**
   * Every callback posted here runs on the main thread. cancelDownloaderTask drops posts that have
   * not run yet.
   */
  private var mainHandler: Handler = Handler(Looper.getMainLooper())

  private fun getCacheDirPath(): String {
    return cacheDirPath.value
  }

  private fun getFilesDirPath(): String {
    return filesDirPath.value
  }

  /**
   * Cache-dir entries sit directly under cacheDir, while files-dir entries sit under an extra svga
   * folder. findCacheDir and exists check both locations.
   */
  private fun cacheDirFor(key: String): File {
    return File("${getCacheDirPath()}/$key/")
  }

  private fun filesDirFor(key: String): File {
    return File("${getFilesDirPath()}/svga/$key/")
  }

  /**
   * Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character key.
   * Because %02x formats a Byte as unsigned, a byte of -1 becomes "ff" and a byte of 10 becomes
   * "0a".
   */
  private fun md5(input: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = digest.digest(input.toByteArray(charset("UTF-8")))
    return bytes.fold("") { hex, byt ->
      hex + "%02x".format(byt)
    }
  }

  private fun cacheKeyOf(url: URL): String {
    return md5(url.toString())
  }

  /**
   * Every task id still in the map is cancelled through the download manager, and then the map is
   * emptied, so a later cancel does not repeat these ids.
   */
  private fun cancelTasks(owner: SVGAParserV2) {
    for (taskId in owner.downloadTasks) {
      ManagerProvider.getManager(owner.context).cancel(taskId.key)
    }
    owner.downloadTasks.clear()
  }

  /**
   * The key is hashed before lookup, so callers pass the raw key, such as a URL string. The cache
   * dir wins when both folders exist, and null means neither exists.
   */
  private fun findCacheDir(key: String): File? {
    return when {
      cacheDirFor(md5(key)).exists() -> {
        cacheDirFor(md5(key))
      }
      filesDirFor(md5(key)).exists() -> {
        filesDirFor(md5(key))
      }
      else -> null
    }
  }

  /**
   * Returns the whole decompressed payload, or null if the data is not valid deflate data. The
   * loop stops as soon as one call yields no bytes. end() in finally frees the inflater's native
   * memory on both paths.
   */
  private fun inflate(bytes: ByteArray): ByteArray? {
    val inflater = Inflater()
    try {
      inflater.setInput(bytes, 0, bytes.size)
      val buffer = ByteArray(2048)
      val outputStream = ByteArrayOutputStream()
      outputStream.use {
        while (true) {
          val readBytes = inflater.inflate(buffer, 0, buffer.size)
          if (readBytes <= 0) {
            break
          }
          outputStream.write(buffer, 0, readBytes)
        }
        return outputStream.toByteArray()
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    } finally {
      inflater.end()
    }
  }

  /**
   * Reads the whole stream into memory first, because the first four bytes decide the format.
   */
  @WorkerThread
  private fun decodeAndCache(stream: InputStream, key: String): SVGAVideoEntity? {
    val bytes = readBytes(stream)
    // unzip format
    if (bytes.size > 4 &&
        bytes[0].toInt() == 0x50 &&
        bytes[1].toInt() == 0x4b &&
        bytes[2].toInt() == 0x03 &&
        bytes[3].toInt() == 0x04) {
      // Unpacking is skipped when the folder already exists, so a second request for the same key
      // reads the files already on disk. Holding fileLock keeps loadFromCache from reading a
      // half-written folder.
      synchronized(fileLock) {
        val dir = filesDirFor(key)
        if (!dir.exists()) {
          try {
            ByteArrayInputStream(bytes).use {
              unzip(it, key)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        try {
          // movie.binary is preferred. movie.spec is read as JSON only when no binary file is
          // present, and null is returned when neither exists.
          val binaryFile = File(dir, "movie.binary").takeIf { it.isFile }
          return if (binaryFile == null) {
            val jsonFile = File(dir, "movie.spec").takeIf { it.isFile }
            if (jsonFile == null) {
              null
            } else {
              try {
                // Read json file
                val json = FileInputStream(jsonFile).use { inputStream ->
                  val bos = ByteArrayOutputStream()
                  bos.use {
                    val buff = ByteArray(2048)
                    while (true) {
                      val len = inputStream.read(buff, 0, buff.size)
                      if (len == -1) {
                        break
                      }
                      bos.write(buff, 0, len)
                    }
                    bos.toString()
                  }
                }
                // Read movie struct from json string
                SVGAVideoEntity(
                    JSONObject(json), dir
                )
              } catch (e: Exception) {
                // A folder that fails to parse is deleted, so a later lookup misses the cache
                // instead of failing again on the same files.
                dir.deleteRecursively()
                jsonFile.delete()
                e.printStackTrace()
                null
              }
            }
          } else {
            try {
              // Read movie struct from file
              FileInputStream(binaryFile).use { inputStream ->
                SVGAVideoEntity(
                    MovieEntity.ADAPTER.decode(inputStream), dir
                )
              }
            } catch (e: Exception) {
              dir.deleteRecursively()
              binaryFile.delete()
              e.printStackTrace()
              null
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      return null
    } else {
      // inflate
      try {
        // The non-ZIP path inflates the bytes, writes the result as movie.binary, and then decodes
        // the entity from the in-memory buffer rather than from the written file.
        val buffer = inflate(bytes)
        if (buffer != null) {
          val dir = filesDirFor(key)
          dir.mkdirs()
          val binaryFile = File(dir, "movie.binary")
          try {
            val fileOutputStream = FileOutputStream(binaryFile)
            fileOutputStream.use {
              fileOutputStream.write(buffer, 0, buffer.size)
            }
            return SVGAVideoEntity(
                MovieEntity.ADAPTER.decode(buffer), File(key)
            )
          } catch (e: Exception) {
            // If the write or decode throws, the partial binary file is removed and the caller
            // receives null.
            binaryFile.delete()
            return null
          }
        } else {
          return null
        }
      } catch (e: Exception) {
        e.printStackTrace()
        return null
      }
    }
  }

  /**
   * Decodes on the calling thread and closes the stream whatever the outcome. Exactly one of
   * onComplete or onError is then posted to the main thread.
   */
  private fun parseInBackground(
      owner: SVGAParserV2,
      inputStream: InputStream,
      cacheKey: String,
      callback: SVGAParser.ParseCompletion
  ) {
    val videoItem = owner.decodeAndCache(inputStream, cacheKey)
    try {
      inputStream.close()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    if (videoItem != null) {
      owner.mainHandler.post {
        callback.onComplete(videoItem)
      }
    } else {
      owner.mainHandler.post {
        callback.onError()
      }
    }
  }

  /**
   * Same decode as parseInBackground, but success is reported through callback.a together with the
   * cache key.
   */
  private fun parseInBackgroundWithKey(
      owner: SVGAParserV2,
      inputStream: InputStream,
      cacheKey: String,
      callback: SVGAParser.c
  ) {
    val videoItem = owner.decodeAndCache(inputStream, cacheKey)
    if (videoItem != null) {
      owner.mainHandler.post {
        callback.a(cacheKey, videoItem)
      }
    } else {
      owner.mainHandler.post {
        callback.onError()
      }
    }
  }

  /**
   * Reads a cached folder under fileLock, so it cannot overlap an unzip into the same directories.
   * Any decode failure deletes the folder and returns null.
   */
  private fun loadFromCache(file: File): SVGAVideoEntity? {
    synchronized(fileLock) {
      val binaryFile = File(file, "movie.binary").takeIf { it.isFile }
      return if (binaryFile == null) {
        val jsonFile = File(file, "movie.spec").takeIf { it.isFile }
        if (jsonFile == null) {
          null
        } else {
          try {
            // Read json file
            FileInputStream(jsonFile).use { inputStream ->
              val bos = ByteArrayOutputStream()
              bos.use {
                val buff = ByteArray(2048)
                while (true) {
                  val len = inputStream.read(buff, 0, buff.size)
                  if (len == -1) {
                    break
                  }
                  bos.write(buff, 0, len)
                }
                val json = bos.toString()
                // Read movie struct from json string
                return SVGAVideoEntity(JSONObject(json), file)
              }
            }
          } catch (e: Exception) {
            file.deleteRecursively()
            jsonFile.delete()
            e.printStackTrace()
            return null
          }
        }
      } else {
        // Read movie struct from file
        try {
          FileInputStream(binaryFile).use { inputStream ->
            return SVGAVideoEntity(
                MovieEntity.ADAPTER.decode(inputStream), file
            )
          }
        } catch (e: Exception) {
          file.deleteRecursively()
          binaryFile.delete()
          e.printStackTrace()
          return null
        }
      }
    }
  }

  /**
   * When no cached folder exists, the key itself is treated as a URL and handed to parse(URL). A
   * key that is not a valid URL ends in onError.
   */
  private fun parseFromCacheKey(
      owner: SVGAParserV2,
      key: String,
      callback: SVGAParser.ParseCompletion
  ) {
    val cache = owner.findCacheDir(key)
    if (cache != null) {
      val videoItem = owner.loadFromCache(cache)
      if (videoItem != null) {
        owner.mainHandler.post {
          callback.onComplete(videoItem)
        }
        return
      }
      owner.mainHandler.post {
        callback.onError()
      }
    } else {
      try {
        owner.parse(URL(key), callback)
      } catch (e: MalformedURLException) {
        e.printStackTrace()
        owner.mainHandler.post {
          callback.onError()
        }
      }
    }
  }

  /**
   * Starts a download tagged with the URL's MD5. When the manager schedules the result, the file
   * at dir + fileName is opened and handed to onStream. That path is formed by plain
   * concatenation, so dir must already end with a separator.
   */
  private fun download(url: URL, onStream: (InputStream) -> Unit, onFailure: () -> Unit) {
    val taskId = ManagerProvider.getManager(context).url(url.toString())
        .tag(md5(url.toString()))
        .callback(object : RequestCallback {
          override fun schedule(
              taskId: String,
              dir: String?,
              fileName: String?
          ) {
            downloadTasks.remove(taskId)
            val inputStream = FileInputStream("$dir$fileName")
            onStream(inputStream)
          }
        }).build()
    // A null task id is not tracked, so cancelDownloaderTask cannot cancel that download.
    if (taskId != null) {
      downloadTasks[taskId] = cacheKeyOf(url)
    }
  }

  /**
   * Stops on any read that returns 0 or -1, and returns everything gathered so far.
   */
  private fun readBytes(stream: InputStream): ByteArray {
    return ByteArrayOutputStream().use {
      val buff = ByteArray(2048)
      while (true) {
        val len = stream.read(buff, 0, buff.size)
        if (len > 0) {
          it.write(buff, 0, len)
        } else {
          break
        }
      }
      it.toByteArray()
    }
  }

  /**
   * Writes each entry flat into filesDirFor(key). Entries whose names contain "/" are skipped, so
   * only top-level files are extracted.
   */
  private fun unzip(stream: InputStream, key: String) {
    val cacheDir = filesDirFor(key)
    cacheDir.mkdirs()
    BufferedInputStream(stream).use { bis ->
      ZipInputStream(bis).use { zis ->
        while (true) {
          val zipItem = zis.nextEntry ?: break
          if (zipItem.name.contains("/")) {
            continue
          }
          val file = File(cacheDir, zipItem.name)
          file.outputStream().use { fos ->
            val buff = ByteArray(2048)
            while (true) {
              val size = zis.read(buff)
              if (size <= 0) {
                break
              }
              fos.write(buff, 0, size)
            }
          }
          zis.closeEntry()
        }
      }
    }
  }

  /**
   * Cancellation runs on the IO executor. removeCallbacksAndMessages(null) takes every pending
   * post off the main handler, so results already queued are never delivered.
   */
  fun cancelDownloaderTask() {
    SVGAExecutors.io().execute { cancelTasks(this) }
    mainHandler.removeCallbacksAndMessages(null)
  }

  /**
   * True when a folder for md5(key) exists in either location. It does not check whether the
   * folder holds a readable movie file.
   */
  fun exists(key: String): Boolean {
    return true == (cacheDirFor(md5(key)).exists()
        || filesDirFor(md5(key)).exists())
  }

  fun parse(assetsName: String, callback: SVGAParser.ParseCompletion) {
    try {
      val inputStream = context.assets.open(assetsName)
      parse(
          inputStream, md5("file:///assets/$assetsName"),
          object : SVGAParser.ParseCompletion {
            override fun onCacheExist() {
              callback.onCacheExist()
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
              callback.onComplete(videoItem)
            }

            override fun onError() {
              callback.onError()
            }
          })
    } catch (e: Exception) {
      BLog.e(e.message)
      mainHandler.post {
        callback.onError()
      }
    }
  }

  /**
   * On a cache hit, onCacheExist is called directly on the caller's thread. Otherwise the data is
   * downloaded and only stored, never decoded, into filesDirFor(md5(key)).
   */
  fun parseOnlyCache(
      url: URL,
      key: String,
      callback: SVGAParser.d
  ) {
    if (findCacheDir(cacheKeyOf(url)) != null) {
      callback.onCacheExist()
      return
    } else {
      download(url, { inputStream ->
        val bytes = inputStream.use { readBytes(it) }
        val owner = this
        // unzip format
        if (bytes.size > 4 &&
            bytes[0].toInt() == 0x50 &&
            bytes[1].toInt() == 0x4b &&
            bytes[2].toInt() == 0x03 &&
            bytes[3].toInt() == 0x04) {
          synchronized(fileLock) {
            val dir = owner.filesDirFor(owner.md5(key))
            // An existing folder counts as success without unpacking, so the same cache key
            // reports onCacheExist again.
            if (!dir.exists()) {
              try {
                ByteArrayInputStream(bytes).use { inputStream ->
                  owner.unzip(inputStream, owner.md5(key))
                }
                owner.mainHandler.post {
                  callback.onCacheExist()
                }
              } catch (e: Exception) {
                e.printStackTrace()
                owner.mainHandler.post {
                  callback.onError(e)
                }
              }
            } else {
              owner.mainHandler.post {
                callback.onCacheExist()
              }
            }
          }
        } else {
          // inflate
          try {
            val buffer = owner.inflate(bytes)
            if (buffer != null) {
              owner.filesDirFor(owner.md5(key)).mkdirs()
              val binaryFile = File(owner.filesDirFor(owner.md5(key)), "movie.binary")
              try {
                val fileOutputStream = FileOutputStream(binaryFile)
                fileOutputStream.use {
                  fileOutputStream.write(buffer, 0, buffer.size)
                }
                owner.mainHandler.post {
                  callback.onCacheExist()
                }
              } catch (e: Exception) {
                binaryFile.delete()
                owner.mainHandler.post {
                  callback.onError(e)
                }
              }
            } else {
              owner.mainHandler.post {
                callback.onError(Exception())
              }
              return@download
            }
          } catch (e: Exception) {
            e.printStackTrace()
            owner.mainHandler.post {
              callback.onError(e)
            }
          }
        }
      }, {
        mainHandler.post {
          callback.onError(Exception())
        }
      })
    }
  }

  /**
   * The cache is checked through findCacheDir(url.toString()), which hashes to the same md5 as
   * cacheKeyOf(url). If the cached folder fails to load, the code falls through to a fresh
   * download.
   */
  fun parse(url: URL, callback: SVGAParser.ParseCompletion) {
    val file = findCacheDir(url.toString())
    if (file != null) {
      val videoItem = loadFromCache(file)
      if (videoItem != null) {
        Log.d("SVGAParserV2", "svga cache exist key = ${cacheKeyOf(url)}, cache dir = $file")
        mainHandler.post {
          callback.onComplete(videoItem)
        }
        return
      }
    }
    download(url, {
      it.use { inputStream ->
        val videoItem = decodeAndCache(inputStream, cacheKeyOf(url))
        if (videoItem == null) {
          mainHandler.post {
            callback.onError()
          }
        } else {
          mainHandler.post {
            callback.onComplete(videoItem)
          }
        }
      }
    }, {
      mainHandler.post {
        callback.onError()
      }
    })
  }

  /**
   * Uses the URL string as the key and turns the exception-carrying error into the plain onError.
   */
  fun parseOnlyCache(url: URL, callback: SVGAParser.ParseCompletion) {
    parseOnlyCache(url, url.toString(), object : SVGAParser.d {
      override fun onCacheExist() {
        callback.onCacheExist()
      }

      override fun onError(e: Exception) {
        callback.onError()
      }
    })
  }

  /**
   * Queues decoding on the IO executor, so the stream is read later, on another thread, and must
   * stay open until then.
   */
  fun parse(
      inputStream: InputStream,
      cacheKey: String,
      callback: SVGAParser.ParseCompletion
  ) {
    SVGAExecutors.io().execute {
      parseInBackground(this, inputStream, cacheKey, callback)
    }
  }

  fun parse(
      inputStream: InputStream,
      cacheKey: String,
      callback: SVGAParser.c
  ) {
    SVGAExecutors.io().execute {
      parseInBackgroundWithKey(this, inputStream, cacheKey, callback)
    }
  }

  /**
   * Even a cache hit is looked up and loaded on the IO executor, so the callback always arrives
   * through a main-thread post.
   */
  fun parseWithCacheKey(key: String, callback: SVGAParser.ParseCompletion) {
    SVGAExecutors.io().execute {
      parseFromCacheKey(this, key, callback)
    }
  }
}
