/*
 * Describes one byte range of a multi-block download as a task spec of its own. Range, index, file
 * name and size are stored here, while URL, directory, headers, priority and the other settings
 * are read from the parent MultiSpec on each access. Because priority writes go to the parent,
 * changing it on one block changes it for every block that shares that MultiSpec.
 */
package com.bilibili.lib.okdownloader.internal.spec

import android.os.Parcel
import android.os.Parcelable
import com.bilibili.lib.okdownloader.Dispatcher2
import java.io.File

data class BlockSpec(
    private val multiSpec: MultiSpec,
    val start: Long,
    val end: Long,
    val index: Int,
    override val fileName: String,
    override val totalSize: Long
) : TaskSpec {
    override val md5: String?
        get() = null
    override val callbackOn = Dispatcher2.UNCONFINED.ordinal
    override var priority: Int
        get() = multiSpec.priority
        set(value) {
            multiSpec.priority = value
        }

    override val flag: Int
        get() = multiSpec.flag
    override val headers: Map<String, String>?
        get() = multiSpec.headers
    override val networkPolicy: Int
        get() = multiSpec.networkPolicy
    override val sourceType: Int
        get() = multiSpec.sourceType
    /**
     * Read from the source file on disk when the block is built, including after unparcelling,
     * since it is not parcelled; dir and fileName are backed by the constructor, so the sourceFile
     * getter already works during init.
     */
    @Volatile
    override var existingLength: Long = sourceFile.length()
    override val targetFile: File
        get() = File(dir, fileName)
    override val sourceFileSuffix: String
        get() = multiSpec.sourceFileSuffix
    override val sourceFile: File
        get() = File(dir, fileName + sourceFileSuffix)

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<MultiSpec>(MultiSpec::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * Requires an existing, non-empty source file whose length equals totalSize exactly, so a
     * block with totalSize 0 is never complete.
     */
    val isSourceComplete: Boolean get() {
        return sourceFile.run {
            exists() && length() != 0L && length() == totalSize
        }
    }

    override val tag: String?
        get() = multiSpec.tag
    override val dir: String
        get() = multiSpec.dir
    override val url: String
        get() = multiSpec.url
    override val maxRetry: Int
        get() = multiSpec.maxRetry
    // 分块任务类型
    override val taskType: Int
        get() = 4
    override val downloaded: Long
        get() = multiSpec.downloaded
    override val isIntercept: Boolean
        get() = multiSpec.isIntercept
    /**
     * Splits the parent's limit with integer division; for example, 1000 over 3 blocks gives 333
     * each. With no blocks it is 0.
     */
    override val speedLimit: Int
        get() = if (multiSpec.blocks.size > 0) {
            multiSpec.speedLimit / multiSpec.blocks.size
        } else {
            0
        }
    override val isRejectedWhenFileExists: Boolean
        get() = multiSpec.isRejectedWhenFileExists

    /**
     * The write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(multiSpec, flags)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeInt(index)
        parcel.writeString(fileName)
        parcel.writeLong(totalSize)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlockSpec> {
        override fun createFromParcel(parcel: Parcel): BlockSpec {
            return BlockSpec(parcel)
        }

        override fun newArray(size: Int): Array<BlockSpec?> {
            return arrayOfNulls(size)
        }
    }
}
