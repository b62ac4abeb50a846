/*
 * MultiSpec holds everything needed to run one download: source url, target directory and name,
 * optional md5, retry, speed and network settings, and request headers, plus mutable progress
 * counters. It is written to and rebuilt from a Parcel, so writeToParcel and the Parcel
 * constructor must keep the same field order. Headers cross the Parcel as a JSON object string and
 * are rebuilt into an ArrayMap. Whether the task is already done is decided by inspecting the
 * target file on disk each time isComplete is read.
 */
package com.bilibili.lib.okdownloader.internal.spec

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.core.Logger7
import app.core.Md5Utils3
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class MultiSpec(
    override val url: String,
    override val dir: String,
    override val fileName: String,
    override val md5: String?,
    override val sourceType: Int,
    override val networkPolicy: Int,
    override val maxRetry: Int,
    override val speedLimit: Int,
    override val totalSize: Long,
    override var priority: Int,
    val interval: Long,
    intercept: Boolean,
    override val tag: String?,
    rejectedWhenFileExists: Boolean,
    override val callbackOn: Int,
    override val flag: Int,
    override val headers: Map<String, String>?,
    override val sourceFileSuffix: String
) : TaskSpec {

    /**
     * Fixed at 1; this is the value reported as taskType.
     */
    private val segmentCount = 1

    override val isIntercept = intercept
    override val isRejectedWhenFileExists = rejectedWhenFileExists

    /**
     * Marked volatile so a value written on one thread is seen on another without locking; it is
     * what downloaded returns.
     */
    @Volatile
    var downloadedBytes: Long = 0

    /**
     * Backing store for existingLength.
     */
    @Volatile
    private var progress: Long = 0

    /**
     * Not written to the Parcel and not part of equals or hashCode, so a spec read back from a
     * Parcel starts with an empty list.
     */
    val blocks = mutableListOf<BlockSpec>()

    override val downloaded: Long get() = downloadedBytes
    override val resolvedSize: Long get() = super.resolvedSize
    override val taskType: Int get() = segmentCount
    override var existingLength: Long
        get() = progress
        set(value) { progress = value }

    // A non-empty target file is checked by md5 when one is given, then by its expected size,
    // and otherwise counts as done only if existing files are to be kept.
    val isComplete: Boolean get() = if (targetFile.exists() && targetFile.length() != 0L && !TextUtils.isEmpty(md5)) {
        // When an md5 is given, only the hash decides; a file whose length equals totalSize but
        // whose hash differs is not complete. The hash is recomputed on every read of isComplete.
        md5 == Md5Utils3.fileMd5(targetFile)
    } else if (totalSize > 0 && targetFile.exists() && targetFile.length() != 0L && targetFile.length() == totalSize) {
        true
    } else {
        // Reached when the file is empty, or has neither md5 nor a matching size; for example, an
        // existing zero-length file counts as complete only if isRejectedWhenFileExists is set.
        targetFile.exists() && isRejectedWhenFileExists
    }

    /**
     * A new File is built on each access from the current dir and fileName.
     */
    override val targetFile get() = File(dir, fileName)

    override val sourceFile get() = File(dir, fileName + sourceFileSuffix)

    /**
     * Computed once at construction; the three inputs are vals, so it cannot go stale.
     */
    val isInvalid = dir.isEmpty() || url.isEmpty() || fileName.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiSpec) return false
        // Compares every constructor value but not the progress fields or blocks. priority is a
        // var and is included here and in hashCode, so changing it changes equality and the hash.
        return url == other.url && dir == other.dir && fileName == other.fileName && md5 == other.md5 &&
            sourceType == other.sourceType && networkPolicy == other.networkPolicy &&
            maxRetry == other.maxRetry && speedLimit == other.speedLimit && totalSize == other.totalSize &&
            priority == other.priority && interval == other.interval && isIntercept == other.isIntercept &&
            tag == other.tag && isRejectedWhenFileExists == other.isRejectedWhenFileExists &&
            callbackOn == other.callbackOn && flag == other.flag && headers == other.headers &&
            sourceFileSuffix == other.sourceFileSuffix
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the factor 31; booleans contribute 1 or 0.
        var result = url.hashCode()
        result = result * 31 + dir.hashCode()
        result = result * 31 + fileName.hashCode()
        result = result * 31 + (md5?.hashCode() ?: 0)
        result = result * 31 + sourceType
        result = result * 31 + networkPolicy
        result = result * 31 + maxRetry
        result = result * 31 + speedLimit
        result = result * 31 + totalSize.hashCode()
        result = result * 31 + priority
        result = result * 31 + interval.hashCode()
        result = result * 31 + (if (isIntercept) 1 else 0)
        result = result * 31 + (tag?.hashCode() ?: 0)
        result = result * 31 + (if (isRejectedWhenFileExists) 1 else 0)
        result = result * 31 + callbackOn
        result = result * 31 + flag
        result = result * 31 + (headers?.hashCode() ?: 0)
        result = result * 31 + sourceFileSuffix.hashCode()
        return result
    }

    override fun toString() =
        "MultiSpec(url=$url, dir=$dir, fileName=$fileName, md5=$md5, sourceType=$sourceType, networkPolicy=$networkPolicy, maxRetry=$maxRetry, speedLimit=$speedLimit, totalSize=$totalSize, priority=$priority, interval=$interval, intercept=$isIntercept, tag=$tag, rejectedWhenFileExists=$isRejectedWhenFileExists, callbackOn=$callbackOn, flag=$flag, headers=$headers, sourceFileSuffix=$sourceFileSuffix)"

    companion object CREATOR : Parcelable.Creator<MultiSpec> {
        override fun createFromParcel(parcel: Parcel) = MultiSpec(parcel)

        override fun newArray(size: Int): Array<MultiSpec?> = arrayOfNulls(size)

        /**
         * Null input gives null; malformed JSON is logged and also gives null, so the headers are
         * dropped instead of failing the read. optString turns any non-string JSON value into its
         * string form.
         */
        private fun parseHeaders(headersStr: String?): Map<String, String>? = if (headersStr == null) {
            null
        } else {
            try {
                val map = ArrayMap<String, String>()
                val json = JSONObject(headersStr)
                val it = json.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    map[key] = json.optString(key)
                }
                map
            } catch (e: JSONException) {
                Logger7.getInstance().error("BiliDownloader", "String to Map<String,String> ex", e)
                null
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null url, dir or fileName throws here,
     * and a missing suffix falls back to ".temp".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(), parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parseHeaders(parcel.readString()),
        parcel.readString() ?: ".temp"
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeString(dir)
        writeString(fileName)
        writeString(md5)
        writeInt(sourceType)
        writeInt(networkPolicy)
        writeInt(maxRetry)
        writeInt(speedLimit)
        writeLong(totalSize)
        writeInt(priority)
        writeLong(interval)
        writeByte((if (isIntercept) 1 else 0).toByte())
        writeString(tag)
        writeByte((if (isRejectedWhenFileExists) 1 else 0).toByte())
        writeInt(callbackOn)
        writeInt(flag)
        // Null headers are written as a null string, which parseHeaders turns back into null; an
        // empty map becomes "{}" and comes back as an empty map.
        writeString(headers?.run {
            JSONObject().apply {
                for ((key, value) in this@run) {
                    put(key, value)
                }
            }.toString()
        })
        writeString(sourceFileSuffix)
    }

    /**
     * Returns 0, as the Parcel carries no file descriptors.
     */
    override fun describeContents() = 0
}
