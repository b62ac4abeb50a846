/*
 * Validates and loads Chronos packages on disk, and verifies downloaded files by digest or
 * signature. isAvailable turns checkValid's bit mask into a boolean and reports any nonzero mask
 * through Neurons. createPkg builds a package and blocks until its async preload answers;
 * safeRelease posts release to the main dispatcher. checkMd5 and checkSign delete the file
 * recursively on mismatch by default, and the Base64 and digest helpers return empty values
 * instead of throwing.
 */
package com.bilibili.common.chronoscommon.pkg

import android.content.Context
import android.util.Base64
import com.bilibili.commons.io.IOUtils
import com.bilibili.commons.security.DigestUtils
import com.bilibili.cron.ChronosPackage
import com.bilibili.lib.neuron.api.Neurons
import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

private const val TAG = "ChronosPackageExtension"


/**
 * Returns true only when checkValid yields 0; otherwise the mask itself is tracked as the event
 * value, with info and the sandbox path.
 */
fun ChronosPackage.isAvailable(): Boolean {
    val valid = checkValid()
    if (valid != 0) {
        Neurons.trackCustom(
            "chronos.native.pkg.cache", // 事件类型ID
            valid,
            extra = mapOf(
                "info" to (info ?: ""),
                "sandbox" to sandBoxDirectory
            )
        ) { true }
        return false
    }
    return true
}

/**
 * Bit 4 means the sandbox directory is missing, bit 2 means res beside it is missing, and bit 1
 * means index.js beside it is missing. Example: sandbox present, res absent and index.js present
 * gives 2. With no parent path, only bit 4 can be set.
 */
fun ChronosPackage.checkValid(): Int {
    var ret: Int = 0
    val file = File(sandBoxDirectory)
    if (!file.exists() || !file.isDirectory) {
        ret = ret or 4
    }
    val parent = file.parentFile

    if (parent != null) {
        val resDir = File(parent, "res")
        if (!resDir.exists() || !resDir.isDirectory) {
            ret = ret or 2
        }
        val indexJs = File(parent, "index.js")
        if (!indexJs.exists() || !indexJs.isFile) {
            ret = ret or 1
        }
    }
    BLog.i(TAG, "checkValid ${file.absolutePath} $ret")
    return ret

}

/**
 * Returns null if construction throws or preload reports false; the calling thread waits until
 * onComplete runs.
 */
fun File.createPkg(ctx: Context): ChronosPackage? {
    var pkg: ChronosPackage? = null
    try {
        pkg = ChronosPackage.createPackageFromFile(ctx, this)
    } catch (e: Exception) {
        BLog.e(TAG, "createPkg failed ${absolutePath}: $e")
    }
    var ret: ChronosPackage? = null
    pkg?.let { p ->
        val lock = java.lang.Object()
        var done = false
        // block until the async preload reports completion
        p.preloadAsync(object : ChronosPackage.PreloadCallback {
            override fun onComplete(b: Boolean) {
                if (b) {
                    ret = p
                }
                // Setting done under the lock and notifying releases the wait loop below, which
                // also rechecks done after spurious wakeups.
                synchronized(lock) {
                    done = true
                    lock.notifyAll()
                }
            }
        })
        synchronized(lock) {
            while (!done) {
                lock.wait()
            }
        }
    }
    return ret
}


fun ChronosPackage.safeRelease() {
    // Returns at once; release runs later on the main thread.
    GlobalScope.launch(Dispatchers.Main) {
        release()
    }
}

/**
 * On a mismatch with delete set, the file or directory is removed before false is returned.
 */
fun File.checkMd5(md5: String, delete: Boolean = true): Boolean {
    // case-insensitive comparison
    return md5.equals(md5(), true).apply {
        if (!this && delete) {
            deleteRecursively()
        }
    }
}

/**
 * @param sign base64 format string
 * @param delete 校验失败时是否删除文件,默认删除
 */
fun File.checkSign(sign: String, delete: Boolean = true): Boolean {
    // An empty signature, or one that decodes to no bytes, returns false without deleting the
    // file.
    if (sign.isEmpty()) return false
    return sign.decodeBase64().takeIf {
        it.isNotEmpty()
    }?.let { sig ->
        val rsa = Signature.getInstance("NONEwithRSA")
        rsa.initVerify(PackageSignKey.publicKey)
        rsa.update(sha256())
        rsa.verify(sig)
    }?.apply {
        if (!this && delete) {
            deleteRecursively()
        }
    } ?: false
}

fun ByteArray.encodeBase64(): String {
    return try {
        Base64.encodeToString(this, Base64.DEFAULT)
    } catch (e: Exception) {
        ""
    }
}

fun String.decodeBase64(): ByteArray {
    return try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (e: Exception) {
        ByteArray(0)
    }
}


/**
 * A missing path counts 0. An exception stops the sum, so an empty directory yields 0 because
 * reduce on an empty list throws.
 */
fun File.calcSizeRecursively(): Long {
    if (!exists()) {
        return 0
    }
    var total = 0L
    try {
        if (isFile) {
            total = length()
        } else {
            listFiles()?.let { files ->
                total = files.map { it.calcSizeRecursively() }.reduce { r, l -> r + l }
            }
        }
    } catch (e: Exception) {
    }
    return total
}


/**
 * Streams the file in 4096-byte chunks through the digest and closes it in finally even on
 * failure.
 */
fun File.md5(): String {
    var input: DigestInputStream? = null
    return try {
        val stream = FileInputStream(this)
        val md5 = MessageDigest.getInstance("MD5")
        input = DigestInputStream(stream, md5)
        val buffer = ByteArray(4096)

        while (input.read(buffer) != -1) {
            // reading feeds the digest
        }

        val digest = input.messageDigest.digest()
        DigestUtils.toHexString(digest)
    } catch (e: Exception) {
        ""
    } finally {
        IOUtils.closeQuietly(input)
    }
}

/**
 * Uses the same streaming as md5 but returns the raw 32-byte digest, or an empty array on failure.
 */
fun File.sha256(): ByteArray {
    var input: DigestInputStream? = null
    return try {
        val stream = FileInputStream(this)
        val sha = MessageDigest.getInstance("SHA-256")
        input = DigestInputStream(stream, sha)
        val buffer = ByteArray(4096)

        while (input.read(buffer) != -1) {
            // reading feeds the digest
        }

        input.messageDigest.digest()
    } catch (e: Exception) {
        ByteArray(0)
    } finally {
        IOUtils.closeQuietly(input)
    }
}
