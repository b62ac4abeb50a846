/*
 * Describes one download task as a set of fixed options plus two mutable progress counters, and
 * lets it travel through a Parcel. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with headers carried as a JSON object string. On construction the
 * partially written source file is measured so that a resumed run knows how much already exists,
 * and onResponse later combines that length with the response length. Equality, hashing and
 * toString cover the configured fields but not downloaded or existingLength, which are also never
 * parceled.
 */
package com.bilibili.lib.okdownloader.internal.spec

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import app.core.Logger
import com.bilibili.lib.okdownloader.Dispatcher2
import java.io.File
import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * Defaults apply only to direct construction; the parcel path passes every value explicitly except
 * a null suffix, which becomes .temp.
 */
class SingleSpec(
    override val url: String,
    override val dir: String = "",
    override val fileName: String = url,
    override val md5: String? = null,
    override val sourceType: Int,
    override val networkPolicy: Int,
    override val maxRetry: Int = 3,
    override val speedLimit: Int = 0,
    override val totalSize: Long = 0,
    internal val interval: Long = 1000,
    override var priority: Int,
    override val taskType: Int = 0,
    override val isIntercept: Boolean = false,
    override val tag: String? = null,
    override val isRejectedWhenFileExists: Boolean = false,
    override val callbackOn: Int = Dispatcher2.UI.ordinal,
    override val flag: Int = 0,
    override val headers: Map<String, String>? = null,
    override val sourceFileSuffix: String = ".temp",
) : TaskSpec {

    /**
     * Starts at 0 and is only set by onResponse here; it is not parceled, so a copy read back from
     * a Parcel starts at 0 again.
     */
    @Volatile
    override var downloaded: Long = 0

    // Length of the partially downloaded source file left from an earlier run.
    @Volatile
    override var existingLength: Long = sourceFile.let { if (it.exists()) it.length() else 0L }

    /**
     * A new File is built on each read, so existingLength can use it during construction; with dir
     * "/d", fileName "a.apk" and the default suffix it is /d/a.apk.temp, beside targetFile
     * /d/a.apk.
     */
    override val sourceFile get() = File(dir, fileName + sourceFileSuffix)
    override val targetFile get() = File(dir, fileName)

    /**
     * Reads must follow writeToParcel's order exactly, since any change on one side shifts every
     * later value; a null url, dir or fileName in the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        dir = parcel.readString()!!,
        fileName = parcel.readString()!!,
        md5 = parcel.readString(),
        sourceType = parcel.readInt(),
        networkPolicy = parcel.readInt(),
        maxRetry = parcel.readInt(),
        speedLimit = parcel.readInt(),
        totalSize = parcel.readLong(),
        interval = parcel.readLong(),
        priority = parcel.readInt(),
        taskType = parcel.readInt(),
        isIntercept = parcel.readByte() != 0.toByte(),
        tag = parcel.readString(),
        isRejectedWhenFileExists = parcel.readByte() != 0.toByte(),
        callbackOn = parcel.readInt(),
        flag = parcel.readInt(),
        headers = parcel.readString()?.let { headerJson ->
            try {
                val map = ArrayMap<String, String>()
                val json = JSONObject(headerJson)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // optString turns non-string JSON values into their string form.
                    map[key] = json.optString(key)
                }
                map
            } catch (e: JSONException) {
                // Logged and mapped to null so the rest of the spec still unparcels.
                Logger.getInstance().error("BiliDownloader", "String to Map<String,String> ex", e)
                null
            }
        },
        sourceFileSuffix = parcel.readString() ?: ".temp"
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(dir)
        dest.writeString(fileName)
        dest.writeString(md5)
        dest.writeInt(sourceType)
        dest.writeInt(networkPolicy)
        dest.writeInt(maxRetry)
        dest.writeInt(speedLimit)
        dest.writeLong(totalSize)
        dest.writeLong(interval)
        dest.writeInt(priority)
        dest.writeInt(taskType)
        // Booleans are written as single bytes, 1 for true, matching the != 0 checks on read.
        dest.writeByte(if (isIntercept) 1 else 0)
        dest.writeString(tag)
        dest.writeByte(if (isRejectedWhenFileExists) 1 else 0)
        dest.writeInt(callbackOn)
        dest.writeInt(flag)
        // Null headers go out as a null string and read back as null; an empty map goes out as
        // "{}" and reads back as an empty map.
        val header = headers?.let {
            val json = JSONObject()
            for ((key, value) in it) {
                json.put(key, value)
            }
            json.toString()
        }
        dest.writeString(header)
        dest.writeString(sourceFileSuffix)
    }

    /**
     * Sets downloaded only once: the response must report a positive length while downloaded is
     * still 0 or less. A 206 partial response adds the bytes already on disk, so existingLength
     * 400 and contentLength 600 give 1000; any other code gives 600.
     */
    fun onResponse(code: Int, contentLength: Long) {
        if (contentLength > 0 && downloaded <= 0) {
            downloaded =
                (if (code == HttpURLConnection.HTTP_PARTIAL) existingLength else 0) + contentLength
        }
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<SingleSpec> {
        override fun createFromParcel(source: Parcel): SingleSpec = SingleSpec(source)

        override fun newArray(size: Int) = arrayOfNulls<SingleSpec?>(size)
    }

    /**
     * Compares every constructor property, including the mutable priority, and ignores downloaded
     * and existingLength.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleSpec) return false

        if (url != other.url) return false
        if (dir != other.dir) return false
        if (fileName != other.fileName) return false
        if (md5 != other.md5) return false
        if (sourceType != other.sourceType) return false
        if (networkPolicy != other.networkPolicy) return false
        if (maxRetry != other.maxRetry) return false
        if (speedLimit != other.speedLimit) return false
        if (totalSize != other.totalSize) return false
        if (interval != other.interval) return false
        if (priority != other.priority) return false
        if (taskType != other.taskType) return false
        if (isIntercept != other.isIntercept) return false
        if (tag != other.tag) return false
        if (isRejectedWhenFileExists != other.isRejectedWhenFileExists) return false
        if (callbackOn != other.callbackOn) return false
        if (flag != other.flag) return false
        if (headers != other.headers) return false
        if (sourceFileSuffix != other.sourceFileSuffix) return false

        return true
    }

    /**
     * Mixes the same properties as equals with the usual 31 multiplier, so equal specs hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + dir.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + sourceType
        result = 31 * result + networkPolicy
        result = 31 * result + maxRetry
        result = 31 * result + speedLimit
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + priority
        result = 31 * result + taskType
        result = 31 * result + (if (isIntercept) 1 else 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (if (isRejectedWhenFileExists) 1 else 0)
        result = 31 * result + callbackOn
        result = 31 * result + flag
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + sourceFileSuffix.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleSpec(url=$url, dir=$dir, fileName=$fileName, md5=$md5, sourceType=$sourceType, networkPolicy=$networkPolicy," +
                " maxRetry=$maxRetry, speedLimit=$speedLimit, totalSize=$totalSize, interval=$interval, priority=$priority, taskType=$taskType," +
                " intercept=$isIntercept, tag=$tag, rejectedWhenFileExists=$isRejectedWhenFileExists, callbackOn=$callbackOn, flag=$flag, headers=$headers, sourceFileSuffix=$sourceFileSuffix)"
    }


}
