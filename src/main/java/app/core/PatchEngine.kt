/*
 * Applies a patch file to an old file to produce a new file, choosing the method by patch type.
 * TYPE_OLD feeds a raw-deflate stream to PatchApplier2, TYPE_SDIFF uses the ApkPatch native call,
 * and TYPE_B uses BsdiffPatcher. Every outcome is a PatchResult whose code is 100 on success, 101
 * for an unknown type or for TYPE_OLD on Android 12 and later, and otherwise the native call's own
 * code. I/O failures are thrown rather than returned. The suffix helpers map each type to its file
 * extension.
 */
package app.core

import android.os.Build
import com.github.sisong.ApkPatch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.jvm.JvmStatic

/**
 * 简易补丁引擎，支持调用差分库进行补丁操作。
 */
object PatchEngine {
    const val TYPE_SDIFF: Int = 101
    const val TYPE_OLD: Int = 102
    const val TYPE_B: Int = 103
    private const val U7STEP: Long = 51200

    @Throws(IOException::class)
    @JvmStatic
    fun applyPatch(
        patchType: Int,
        oldFilePath: String,
        patchFilePath: String,
        newFilePath: String,
        tempFilePath: String
    ): PatchResult {
        // TYPE_OLD is refused with 101 on API S and above, before any file is opened.
        if (patchType == TYPE_OLD) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return buildResult(101)
            }
            val sourceFile: File = File(oldFilePath)
            val patchFile: File = File(patchFilePath)
            val targetFile: File = File(newFilePath)
            // Inflater(true) reads raw deflate data with no zlib header. InflaterInputStream does
            // not end an inflater it was given, so it is ended in finally, which also runs when
            // patching throws.
            val deflater: Inflater = Inflater(true)
            try {
                val inflaterInputStream: InflaterInputStream = InflaterInputStream(
                    FileInputStream(patchFile),
                    deflater,
                    32768 /* 32kb */
                )
                // The output stream is closed first, then the 32 KB-buffered input stream, each
                // through use.
                inflaterInputStream.use {
                    val fileOutputStream: FileOutputStream = FileOutputStream(targetFile)
                    fileOutputStream.use {
                        PatchApplier2().apply(sourceFile, inflaterInputStream, fileOutputStream)
                    }
                }
            } catch (e: IOException) {
                throw e
            } finally {
                deflater.end()
            }
            return buildResult(100)
        } else if (patchType == TYPE_SDIFF) {
            // The native call returns 0 on success, which is mapped to 100; any other value
            // becomes the result code unchanged.
            val result: Int = ApkPatch.patch(
                oldFilePath,
                patchFilePath,
                newFilePath,
                U7STEP,
                tempFilePath,
                2
            )

            return if (result == 0) {
                buildResult(100)
            } else {
                buildResult(result)
            }
        } else if (patchType == TYPE_B) {
            // The mode returned by BsdiffPatcher is stored on the result alongside code 100.
            val mode: Int = try {
                val sourceFile: File = File(oldFilePath)
                val patchFile: File = File(patchFilePath)
                val targetFile: File = File(newFilePath)
                BsdiffPatcher.applyPatch(sourceFile, targetFile, patchFile)
            } catch (e: IOException) {
                throw e
            }
            return buildResult(100, mode)
        }

        // Any other patch type yields 101 without touching the files.
        return buildResult(101)
    }

    /**
     * mode defaults to 0, and a null mode leaves the result's mode at its initial 0, so both end
     * up the same.
     */
    private fun buildResult(code: Int, mode: Int? = 0): PatchResult {
        val patchResult = PatchResult()
        patchResult.setCode(code)
        if (mode != null) {
            patchResult.setMode(mode)
        }
        return patchResult
    }

    /**
     * Mutable result holder: code starts at -1 until it is set, and mode starts at 0.
     */
    class PatchResult() {
        private var code = -1
        private var mode = 0
        fun getCode(): Int {
            return code
        }

        fun setCode(code: Int) {
            this.code = code
        }

        fun getMode(): Int {
            return mode
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }
    }

    /**
     * Unknown types get no suffix.
     */
    fun getPatchSuffix(patchType: Int): String {
        return when (patchType) {
            TYPE_SDIFF -> ".sdiff"
            TYPE_OLD -> ".patch"
            TYPE_B -> ".bspatch"
            else -> ""
        }
    }

    /**
     * Lists the same three suffixes as getPatchSuffix, in SDIFF, OLD, B order, so a new type must
     * be added to both.
     */
    fun getPatchExtensions(): List<String> {
        return arrayListOf(".sdiff", ".patch", ".bspatch")
    }
}
