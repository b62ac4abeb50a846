/*
 * Helpers for checking and loading Chronos packages on disk: recursive size totals, MD5 and
 * RSA-signature checks of a file, a check of the sandbox, res and index.js layout, and package
 * creation that blocks until preload finishes. The digest helpers feed the two verify functions,
 * and checkPackageValidity feeds isPackageValid, which reports failures to Neurons. Every helper
 * turns exceptions into a neutral result (0, empty string, empty array, null or false) instead of
 * throwing.
 */
package com.bilibili.common.chronoscommon.pkg

import android.content.Context
import android.util.Base64
import app.core.ChronosLogger
import com.bilibili.common.chronosinterface.IChronosPackage
import com.bilibili.commons.StringUtils
import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.neuron.api.Neurons
import java.io.File
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * Sums file lengths recursively. An empty directory makes reduce throw, and the catch turns that
 * into 0. Any other error inside a subtree also counts that subtree as 0.
 */
fun getDirectorySize(file: File): Long {
    if (!file.exists()) {
        return 0
    }
    return try {
        if (file.isFile) {
            file.length()
        } else {
            file.listFiles()
                ?.map { getDirectorySize(it) }
                ?.reduce { acc, l -> acc + l } ?: 0
        }
    } catch (e: Exception) {
        0
    }
}

fun verifyMd5(file: File, md5: String, deleteIfFailed: Boolean): Boolean {
    // Compares ignoring case. An empty expected value always fails, and so does the empty string
    // that computeMd5 returns on a read error.
    val valid = md5.isNotEmpty() && md5.equals(computeMd5(file), true)
    if (!valid && deleteIfFailed) {
        file.deleteRecursively()
    }
    return valid
}

fun verifySignature(file: File, signature: String, deleteIfFailed: Boolean): Boolean {
    if (signature.isEmpty()) {
        return false
    }
    val decoded = decodeBase64(signature)
    // Malformed or empty Base64 decodes to an empty array, which fails here without deleting the
    // file.
    val sign = if (decoded.isEmpty()) {
        return false
    } else {
        decoded
    }
    // NONEwithRSA does no hashing of its own, so the signature is checked directly against the
    // file's SHA-256 digest passed to update below.
    val signer = Signature.getInstance("NONEwithRSA")
    signer.initVerify(PackageSignKey.publicKey)
    signer.update(computeSha256(file))
    val valid = signer.verify(sign)
    if (!valid && deleteIfFailed) {
        file.deleteRecursively()
    }
    return valid
}


/**
 * Returns a bit mask where 0 means valid: 4 when the sandbox directory is missing, 2 when res is
 * missing and 1 when index.js is missing. The last two are looked up next to the sandbox, in its
 * parent. For example, a present sandbox with neither sibling gives 2 or 1 = 3.
 */
fun checkPackageValidity(pkg: IChronosPackage): Int {
    var errCode = 0
    // 1. 校验sandbox目录是否存在
    val sandbox = File(pkg.sandBoxDirectory)
    if (sandbox.exists() && sandbox.isDirectory) {
        // do nothing
    } else {
        errCode = errCode or 4
    }

    // 2. 校验res目录是否存在
    // 3. 校验index.js文件是否存在
    sandbox.parentFile?.let {
        val res = File(it, "res")
        if (!res.exists() || !res.isDirectory) {
            errCode = errCode or 2
        }
        val indexJs = File(it, "index.js")
        if (!indexJs.exists() || !indexJs.isFile) {
            errCode = errCode or 1
        }
    }

    ChronosLogger.error("ChronosPackageExtension", "checkValid ${sandbox.absolutePath} $errCode")

    return errCode
}

fun createPackage(file: File, ctx: Context): IChronosPackage? {
    val pkg: IChronosPackage? = try {
        IChronosPackage.createPackage(ctx, file)
    } catch (e: Exception) {
        BLog.i("ChronosPackageExtension", "createPkg ignore $e")
        null
    }

    // Set only when preload reports success, so a package that fails to preload is returned as
    // null.
    var creationSuccess: IChronosPackage? = null

    pkg?.let { chronosPkg ->
        val lock = Object()
        var finished = false
        chronosPkg.preloadAsync {
            if (it) {
                creationSuccess = chronosPkg
            }
            synchronized(lock) {
                finished = true
                lock.notifyAll()
            }
        }

        // Block until the preload callback has reported its result
        synchronized(lock) {
            while (!finished) {
                lock.wait()
            }
        }
    }

    return creationSuccess
}

fun isPackageValid(pkg: IChronosPackage): Boolean {
    val errCode = checkPackageValidity(pkg)
    if (errCode != 0) {
        val extras = mapOf(
            "info" to (pkg.info ?: ""),
            "sandbox" to pkg.sandBoxDirectory
        )
        Neurons.trackCustom(
            "chronos.native.pkg.cache",
            errCode,
            extra = extras
        ) {
            true
        }
        return false
    }
    return true
}


fun computeMd5(file: File): String {
    var dis: DigestInputStream? = null
    return try {
        dis = DigestInputStream(file.inputStream(), MessageDigest.getInstance("MD5"))
        val buffer = ByteArray(4096)
        // The empty loop only drains the stream, because DigestInputStream updates the digest as
        // bytes are read.
        while (dis.read(buffer) != -1) {
        }

        StringUtils.toHexString(dis.messageDigest.digest())
    } catch (e: Exception) {
        ""
    } finally {
        IOUtils.closeQuietly(dis)
    }
}

fun computeSha256(file: File): ByteArray {
    var dis: DigestInputStream? = null
    return try {
        dis = DigestInputStream(file.inputStream(), MessageDigest.getInstance("SHA-256"))
        val buffer = ByteArray(4096)
        while (dis.read(buffer) != -1) {
        }
        dis.messageDigest.digest()
    } catch (e: Exception) {
        byteArrayOf()
    } finally {
        IOUtils.closeQuietly(dis)
    }
}

fun decodeBase64(s: String): ByteArray {
    return try {
        Base64.decode(s, Base64.DEFAULT)
    } catch (e: Exception) {
        byteArrayOf()
    }
}


fun IChronosPackage.releasePackageAsync() {
    // Returns at once, and release runs later on the main thread.
    GlobalScope.launch(Dispatchers.Main) {
        release()
    }
}
