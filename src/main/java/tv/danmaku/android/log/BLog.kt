package tv.danmaku.android.log

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The app's logger. Every call goes to logcat (android.util.Log) from the setting's logcat level
 * up; after [initialize] lines from the file level up are also appended, one file a day, in the
 * setting's log directory (or kept in a bounded memory buffer when the setting asks for one).
 */
object BLog {
    private const val DEFAULT_TAG = "BLog"
    const val EVENT = -1

    /** zippingLogFiles flags: pack BLog's own files, pack the files the caller passes. */
    const val ZIP_LOGS = 1
    const val ZIP_ATTACHMENTS = 16

    @Volatile
    private var setting: LogSetting? = null
    private val writer = Executors.newSingleThreadExecutor { r ->
        Thread(r, "BLog-writer").apply { isDaemon = true }
    }
    private val memory = ArrayDeque<String>()
    private var memoryBytes = 0
    private val dayFormat = ThreadLocal.withInitial { SimpleDateFormat("yyyyMMdd", Locale.US) }
    private val timeFormat = ThreadLocal.withInitial { SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US) }

    @JvmStatic
    fun initialize(setting: LogSetting) {
        this.setting = setting
        if (setting.memoryCacheSize <= 0) setting.logDir.mkdirs()
    }

    @JvmStatic fun v(msg: String?) = log(Log.VERBOSE, DEFAULT_TAG, null, msg)
    @JvmStatic fun v(tag: String?, msg: String?) = log(Log.VERBOSE, tag, null, msg)
    @JvmStatic fun v(tag: String?, msg: String?, tr: Throwable?) = log(Log.VERBOSE, tag, tr, msg)
    @JvmStatic fun v(tag: String?, tr: Throwable?) = log(Log.VERBOSE, tag, tr, "")
    @JvmStatic fun v(tag: String?, lazyMsg: () -> Any?) = log(Log.VERBOSE, tag, null, lazyMsg)
    @JvmStatic fun vfmt(tag: String?, fmt: String, vararg args: Any?) = logFormatted(Log.VERBOSE, tag, fmt, *args)

    @JvmStatic fun d(msg: String?) = log(Log.DEBUG, DEFAULT_TAG, null, msg)
    @JvmStatic fun d(tag: String?, msg: String?) = log(Log.DEBUG, tag, null, msg)
    @JvmStatic fun d(tag: String?, msg: String?, tr: Throwable?) = log(Log.DEBUG, tag, tr, msg)
    @JvmStatic fun d(tag: String?, tr: Throwable?) = log(Log.DEBUG, tag, tr, "")
    @JvmStatic fun d(tag: String?, lazyMsg: () -> Any?) = log(Log.DEBUG, tag, null, lazyMsg)
    @JvmStatic fun dfmt(tag: String?, fmt: String, vararg args: Any?) = logFormatted(Log.DEBUG, tag, fmt, *args)

    @JvmStatic fun i(msg: String?) = log(Log.INFO, DEFAULT_TAG, null, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = log(Log.INFO, tag, null, msg)
    @JvmStatic fun i(tag: String?, msg: String?, tr: Throwable?) = log(Log.INFO, tag, tr, msg)
    @JvmStatic fun i(tag: String?, tr: Throwable?) = log(Log.INFO, tag, tr, "")
    @JvmStatic fun i(tag: String?, lazyMsg: () -> Any?) = log(Log.INFO, tag, null, lazyMsg)
    @JvmStatic fun ifmt(tag: String?, fmt: String, vararg args: Any?) = logFormatted(Log.INFO, tag, fmt, *args)

    @JvmStatic fun w(msg: String?) = log(Log.WARN, DEFAULT_TAG, null, msg)
    @JvmStatic fun w(tag: String?, msg: String?) = log(Log.WARN, tag, null, msg)
    @JvmStatic fun w(tag: String?, msg: String?, tr: Throwable?) = log(Log.WARN, tag, tr, msg)
    @JvmStatic fun w(tag: String?, tr: Throwable?) = log(Log.WARN, tag, tr, "")
    @JvmStatic fun w(tag: String?, lazyMsg: () -> Any?) = log(Log.WARN, tag, null, lazyMsg)
    @JvmStatic fun wfmt(tag: String?, fmt: String, vararg args: Any?) = logFormatted(Log.WARN, tag, fmt, *args)

    @JvmStatic fun e(msg: String?) = log(Log.ERROR, DEFAULT_TAG, null, msg)
    @JvmStatic fun e(tag: String?, msg: String?) = log(Log.ERROR, tag, null, msg)
    @JvmStatic fun e(tag: String?, msg: String?, tr: Throwable?) = log(Log.ERROR, tag, tr, msg)
    @JvmStatic fun e(tag: String?, tr: Throwable?) = log(Log.ERROR, tag, tr, "")
    @JvmStatic fun e(tag: String?, lazyMsg: () -> Any?) = log(Log.ERROR, tag, null, lazyMsg)
    @JvmStatic fun e(tag: String?, tr: Throwable?, lazyMsg: () -> Any?) = log(Log.ERROR, tag, tr, lazyMsg)
    @JvmStatic fun efmt(tag: String?, fmt: String, vararg args: Any?) = logFormatted(Log.ERROR, tag, fmt, *args)

    @JvmStatic fun wtf(tag: String?, msg: String?) = log(Log.ASSERT, tag, null, msg)

    /** An event line: kept in the log files whatever their level, and printed at info. */
    @JvmStatic fun event(msg: String?) = log(EVENT, DEFAULT_TAG, null, msg)
    @JvmStatic fun event(tag: String?, msg: String?) = log(EVENT, tag, null, msg)

    @JvmStatic fun log(priority: Int, tag: String?, msg: String?) = log(priority, tag, null, msg)

    @JvmStatic
    fun log(priority: Int, tag: String?, tr: Throwable?, msg: String?) {
        val s = setting
        val toLogcat = priority >= (s?.logcatLevel ?: Log.VERBOSE) || priority == EVENT
        val toFile = s != null && (priority == EVENT || priority >= s.logLevel)
        if (!toLogcat && !toFile) return
        val text = if (tr == null) msg.toString() else msg + '\n' + Log.getStackTraceString(tr)
        val t = tag ?: DEFAULT_TAG
        if (toLogcat) Log.println(if (priority == EVENT) Log.INFO else priority, t, text)
        if (toFile) write(s!!, priority, t, text)
    }

    private fun log(priority: Int, tag: String?, tr: Throwable?, lazyMsg: () -> Any?) {
        val s = setting
        if (priority < (s?.logcatLevel ?: Log.VERBOSE) && (s == null || priority < s.logLevel)) return
        log(priority, tag, tr, lazyMsg().toString())
    }

    private fun logFormatted(priority: Int, tag: String?, fmt: String, vararg args: Any?) {
        val msg = try {
            String.format(fmt, *args)
        } catch (e: RuntimeException) {
            log(Log.ERROR, tag, e, "Format log string failed.")
            return
        }
        log(priority, tag, null, msg)
    }

    private fun levelName(priority: Int) = when (priority) {
        EVENT -> "EVENT"; Log.VERBOSE -> "V"; Log.DEBUG -> "D"; Log.INFO -> "I"
        Log.WARN -> "W"; Log.ERROR -> "E"; Log.ASSERT -> "F"; else -> "UNKNOWN"
    }

    private fun write(s: LogSetting, priority: Int, tag: String, text: String) {
        val now = System.currentTimeMillis()
        val line = "${timeFormat.get()!!.format(Date(now))} ${android.os.Process.myPid()}-" +
                "${Thread.currentThread().name} ${levelName(priority)}/$tag: $text\n"
        if (s.memoryCacheSize > 0) {
            synchronized(memory) {
                memory.addLast(line)
                memoryBytes += line.length
                while (memoryBytes > s.memoryMaxLogSize && memory.size > 1) {
                    memoryBytes -= memory.removeFirst().length
                }
            }
            return
        }
        val file = File(s.logDir, dayFormat.get()!!.format(Date(now)) + ".log")
        writer.execute {
            try {
                FileWriter(file, true).use { it.write(line) }
            } catch (e: IOException) {
                Log.w(DEFAULT_TAG, "Write error, $file", e)
            }
        }
    }

    /** Waits until the lines logged so far are on disk. */
    @JvmStatic
    fun flush() {
        try {
            writer.submit {}.get(5, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.w(DEFAULT_TAG, "flush failed", e)
        }
    }

    /** Log files of the days that are kept, newest first; with a date, only that day's. */
    @JvmStatic
    fun getLogFiles(date: Date?): List<File> {
        val s = setting ?: return emptyList()
        val files = s.logDir.listFiles { f -> f.isFile && f.name.endsWith(".log") } ?: return emptyList()
        val day = date?.let { dayFormat.get()!!.format(it) }
        return files.filter { day == null || it.name.startsWith(day) }.sortedByDescending { it.name }
    }

    /** Deletes the log files older than the setting's expired days. */
    @JvmStatic
    fun cleanExpiredFiles() {
        val s = setting ?: return
        val limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(s.expiredDays.toLong())
        s.logDir.listFiles()?.forEach {
            if (it.isFile && it.lastModified() < limit) it.delete()
        }
    }

    /** Packs all kept log files and/or the given files (per [ZIP_LOGS], [ZIP_ATTACHMENTS]) into a zip. */
    @JvmStatic
    fun zippingLogFiles(mode: Int, attachments: List<File>?): File? = zip(mode, null, attachments)

    /** Like [zippingLogFiles], with only the log files of the given day. */
    @JvmStatic
    fun zippingLogFilesByDate(mode: Int, date: Date?, attachments: List<File>?): File? =
        zip(mode, date, attachments)

    private fun zip(mode: Int, date: Date?, attachments: List<File>?): File? {
        val s = setting ?: return null
        flush()
        val files = ArrayList<File>()
        if (mode and ZIP_LOGS != 0) files.addAll(getLogFiles(date))
        if (mode and ZIP_ATTACHMENTS != 0 && attachments != null) files.addAll(attachments)
        val outDir = File(s.context.cacheDir, "blog_zip").apply { mkdirs() }
        val out = File(outDir, "${date?.let { dayFormat.get()!!.format(it) } ?: "all"}-${System.currentTimeMillis()}.zip")
        ZipOutputStream(out.outputStream()).use { zos ->
            for (f in files) {
                if (!f.isFile) continue
                zos.putNextEntry(ZipEntry(f.name))
                FileInputStream(f).use { it.copyTo(zos) }
                zos.closeEntry()
            }
            if (mode and ZIP_LOGS != 0 && s.memoryCacheSize > 0) {
                val lines = synchronized(memory) { memory.joinToString("") }
                zos.putNextEntry(ZipEntry("memory.log"))
                zos.write(lines.toByteArray())
                zos.closeEntry()
            }
        }
        return out
    }
}
