/*
 * Uploads KOOM heap dumps and reports them as memory-profile events. upload(pair) clears stray
 * zips, samples the dump, zips the hprof once, and starts an UploadTask only when its network type
 * is 1. On success a callback reports the file URL and device RAM on a background thread, then
 * deletes the dump files. On failure it reports without a URL and counts retries per file in BLKV
 * preferences. After the count reaches 3, the next failure deletes the files and the task.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.core.util.Pair
import bolts.Task
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.neuron.api.Neurons
import com.common.bili.upload.UploadTask
import com.common.bili.upload.UploadTaskInfo
import com.common.bili.upload.callback.DefaultUploadCallback
import com.common.bili.upload.utils.UploadUtils
import com.kwai.koom.javaoom.common.KGlobalConfig
import com.kwai.koom.javaoom.report.HeapReport
import com.kwai.koom.javaoom.report.HprofUploader
import java.io.File
import java.util.HashSet
import java.util.Random
import tv.danmaku.android.log.BLog

class HeapDumpUploader(
    val app: Application,
    private val sampleRate: String?,
    private val mid: Long,
    private val accessKey: String
) : HprofUploader {

    /**
     * Removes each zip whose source file is gone, so "a.hprof.zip" is deleted once "a.hprof" no
     * longer exists. It runs on every upload call, before the null check.
     */
    private fun deleteOrphanZips() {
        File(KGlobalConfig.getHprofDir()).listFiles()?.forEach { file ->
            if (file.name.endsWith(".zip") && !File(file.absolutePath.substring(0, file.absolutePath.length - 4)).exists()) {
                file.delete()
            }
        }
    }

    /**
     * Removes the zip, the matching report and the hprof itself. The report is looked up by name,
     * so this works whether or not the other files still exist.
     */
    private fun deleteDumpFiles(hprof: File) {
        val reportFile = findReportFile(hprof.name)
        val f = File(hprof.absolutePath + ".zip")
        if (f.exists()) {
            f.delete()
        }
        reportFile?.delete()
        hprof.delete()
    }

    override fun upload(file: File?) {
    }

    /**
     * Finds the report file whose base name matches the hprof's base name.
     */
    private fun findReportFile(hprofName: String): File? {
        var reportName = hprofName
        // Drops the last 6 characters, so "x.hprof" becomes "x". Each report name loses its last 5
        // characters, so "x.json" also becomes "x". A name shorter than that makes substring
        // throw.
        reportName = reportName.substring(0, reportName.length - 6)
        File(KGlobalConfig.getReportDir()).listFiles()?.forEach {
            if (TextUtils.equals(reportName, it.name.substring(0, it.name.length - 5))) {
                // Returns the first match in listFiles order; a missing report directory or no
                // match gives null.
                return it
            }
        }
        return null
    }


    /**
     * Builds the event fields in insertion order. file_size is in MiB through shr 20, so 3,145,728
     * bytes gives 3. app_memory_rate is jvmUsed divided by jvmMax as a float. An empty fileUrl or
     * a zero costTime leaves that field out. runningInfo must not be null.
     */
    private fun reportMemoryProfile(
        hprof: File,
        hprofReport: HeapReport,
        fileUrl: String = "", costTime: Long = 0
    ) {
        val runningInfo = hprofReport.runningInfo!!
        val info = LinkedHashMap<String, String>()
        info["file_size"] = (hprof.length() shr 20).toString()
        info["dump_time"] = runningInfo.nowTimeStamp
        info["app_memory_rate"] = (runningInfo.jvmUsed / runningInfo.jvmMax.toFloat()).toString()
        info["app_memory"] = runningInfo.jvmUsed.toString()
        if (fileUrl.isNotEmpty())
            info["file_url"] = fileUrl
        if (costTime != 0L)
            // Callers pass total RAM in MiB as costTime; the retry path passes nothing, so this
            // field is omitted there.
            info["device_ram"] = costTime.toString()
        Neurons.trackT(false, "public.apm.mem.profile", info, 1)
    }

    override fun upload(pair: Pair<File?, HeapReport?>?) {
        deleteOrphanZips()
        if (pair == null) return
        // A null or non-numeric sampleRate falls back to 1, which lets every dump through.
        if (!shouldSample(sampleRate?.toIntOrNull() ?: 1, pair.second)) return
        // Both elements of the pair must be non-null here, or this throws.
        val file = pair.first!!
        val report = pair.second!!
        val zipPath = file.absolutePath + ".zip"
        // An existing zip is reused, so a later call for the same dump skips compression.
        if (!File(zipPath).exists()) {
            val start = System.currentTimeMillis()
            File(zipPath).zipFiles(listOf(file))
            val end = System.currentTimeMillis()
            BLog.i("Koom.UposUploader", "zip hprof cost: " + (end - start))
        }
        val uploadTask =
            UploadTask.Builder(app, zipPath).setProfile("feedback/memory-android").setMid(mid)
                .setAccessKey(accessKey).disableMergeProfile(true).build()
        // The builder can return null; nothing is uploaded and nothing is deleted in that case.
        if (uploadTask == null) {
            BLog.e("Koom.UposUploader", "koom upload task is null")
            return
        }
        // 1 is the wifi network type
        if (uploadTask.taskInfo.netType != 1) {
            BLog.i("Koom.UposUploader", "koom upload cancel, not in wifi")
            return
        }
        uploadTask.addUploadCallback(object : DefaultUploadCallback() {
            // The set is per callback instance, so it only suppresses repeated success calls for
            // this one upload.
            private val reportedUrls = HashSet<String>()

            override fun onSuccess(task: UploadTaskInfo?, json: String?) {
                val url = UploadUtils.uploadUrl("//files.example", task!!.uposUri)
                BLog.i("Koom.UposUploader", file.name + " upload success:" + url + " ")
                if (reportedUrls.contains(url)) {
                    BLog.i("Koom.UposUploader", url + " is already reported!")
                    return
                }
                reportedUrls.add(url)
                Task.BACKGROUND_EXECUTOR.submit(Runnable {
                    reportUploadedProfile(file, report, url)
                })
                // The callback detaches after the first new URL, so later events from this task
                // are not handled.
                uploadTask.removeUploadCallback(this)
            }

            override fun onFail(task: UploadTaskInfo?, fromOrder: Int) {
                BLog.i(
                    "Koom.UposUploader",
                    "upload fail, error code: " + fromOrder + " taskId: " + task!!.id
                )
                // Retry bookkeeping runs on the background executor. The upload itself is not
                // restarted here.
                Task.BACKGROUND_EXECUTOR.submit(Runnable { retryUpload(file, report, task, uploadTask) })
            }

            private fun retryUpload(
                hprof: File, hprofReport: HeapReport,
                task: UploadTaskInfo, uploadTask: UploadTask
            ) {
                // Every failure sends a profile event without file_url or device_ram before the
                // retry count is checked.
                reportMemoryProfile(hprof, hprofReport)
                val sp = BLKV.getBLSharedPreferences(
                    app,
                    "koom_upload_retry_times",
                    false,
                    Context.MODE_PRIVATE
                )
                // The counter is keyed by the task's file name. Failures one to three store 1, 2
                // and 3. The fourth failure reads 3, clears the key and deletes everything.
                val retryTimes = sp.getInt(task.fileName, 0)
                if (retryTimes >= 3) {
                    sp.edit().remove(task.fileName).commit()
                    BLog.i("Koom.UposUploader", "over max upload retry times, delete: " + hprof.name)
                    deleteDumpFiles(hprof)
                    uploadTask.delete()
                    return
                }
                sp.edit().putInt(task.fileName, retryTimes + 1).commit()
            }

            private fun reportUploadedProfile(
                hprof: File, hprofReport: HeapReport, fileName: String
            ) {
                val mi = ActivityManager.MemoryInfo()
                val activityManager =
                    app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.getMemoryInfo(mi)
                // totalMem shr 20 converts bytes to MiB; for example, 4,294,967,296 becomes 4096.
                reportMemoryProfile(hprof, hprofReport, fileName, mi.totalMem shr 20)
                deleteDumpFiles(hprof)
            }
        })
        uploadTask.start()
    }

    /**
     * A manual dump is always kept. Otherwise && binds before ||, so the rate must be positive and
     * a random int must divide evenly by it. A rate of 1 keeps everything, 4 keeps about one in
     * four, and 0 or less keeps only manual dumps.
     */
    fun shouldSample(sampleRate: Int, report: HeapReport?): Boolean {
        var canSample =
            report?.runningInfo?.dumpReason == "MANUAL_TRIGGER" || sampleRate > 0 && random.nextInt() % sampleRate == 0
        BLog.i("Koom.UposUploader", "sample: $canSample")
        return canSample
    }

    companion object {
        /**
         * One Random is shared by all instances of the uploader.
         */
        private val random = Random()
    }
}
