/*
 * Installs and loads two native libraries, a dynamic engine and a QuickJS library, from a
 * downloaded mod resource into the app's private "lib" directory. prepare first asks
 * checkIfNeedUpgrade whether a pair installed earlier can be reused. If not, updateDynamicSo
 * fetches the mod, checks each library against its md5 text file, copies both into the lib
 * directory and stores the mod version in shared preferences. The resolved paths and status flags
 * are shared mutable state, and loadSo can only succeed after one of those two methods has set
 * both paths. Install and load failures go through clearSoState, so stale files are never trusted
 * on the next start.
 */
package com.galrator.tv.ystdynamicview.soprepare

import app.core.DynamicErrorReporter
import app.core.Md5Utils3
import app.core.ModResourceChecker
import com.bilibili.commons.io.FileUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModResource
import com.galrator.tv.ystdynamicview.mod.ModResourceHelper
import java.io.File
import tv.danmaku.android.log.BLog

object DynamicSoPreparer {

    private const val DY_TAG = "DynamicSoPreparer"
    private const val RES_NAME_DYNAMIC_SO = "dynamic-so"

    /**
     * Absolute path of the engine library. It is set by checkIfNeedUpgrade or updateDynamicSo and
     * reset to null by clearSoState, and loadSo returns false while this or quickJsSoPath is null.
     */
    private var dynamicEngineSoPath: String? = null
    private var quickJsSoPath: String? = null
    /**
     * Set to true only when a version of 1 or more was recorded but a library file is missing or
     * empty.
     */
    private var upgradeNeeded = false
    private var quickJsLoaded: Boolean = false
    private var soLoaded: Boolean = false
    /**
     * Set when System.load throws and never reset in this object, so isUsable stays false for the
     * rest of the process.
     */
    private var loadFailed: Boolean = false
    private var soReady: Boolean = false

    /**
     * Returns true before any load attempt and after a successful one, and false only after a
     * failed load.
     */
    fun isUsable(): Boolean {
        return if (soLoaded) {
            true
        } else {
            !loadFailed
        }
    }

    /**
     * Writing 0 instead of removing the key makes the next checkIfNeedUpgrade see a version below
     * 1 and return false, so prepare downloads the mod again.
     */
    private fun clearSoState() {
        val soDir = FoundationAlias.getFapp().getDir("lib", android.content.Context.MODE_PRIVATE)
        val dynamicEngineSoFile = File(soDir, "libdynamicengine.so")
        val quickJsSoFile = File(soDir, "libquickjs-android.so")
        if (dynamicEngineSoFile.exists()) {
            dynamicEngineSoFile.delete()
        }
        if (quickJsSoFile.exists()) {
            quickJsSoFile.delete()
        }
        soReady = false
        dynamicEngineSoPath = null
        quickJsSoPath = null
        // 清除版本记录
        val sp = FoundationAlias.getFapp().getSharedPreferences("dynamic_so_upgrade", android.content.Context.MODE_PRIVATE)
        sp.edit().putInt("mod_version", 0).apply()
    }

    /**
     * Builds a comma-separated description of each library: its size and MD5 when the file exists,
     * an existence flag when it does not, or a null-path marker. It adds the error message and
     * whether QuickJS had loaded before the failure.
     */
    private fun reportLoadFailure(e: Throwable) {
        val sb = StringBuilder()
        // 获取动态引擎 so 文件信息
        val dynamicengineSoPath = dynamicEngineSoPath
        if (dynamicengineSoPath != null) {
            sb.append("soFileName:dynamicengineSo,")
            try {
                val file = File(dynamicengineSoPath)
                if (file.exists()) {
                    // A failing length call is recorded as size 0 so the MD5 step still runs.
                    val fileSize = try { file.length() } catch (e: Exception) { 0L }
                    sb.append("fileSize:").append(fileSize).append(",")
                    val md5 = Md5Utils3.fileMd5(file)
                    sb.append("md5:").append(md5 ?: "null").append(",")
                } else {
                    sb.append("soFileExists:false,")
                }
            } catch (e: Exception) {
                sb.append("createFileFailed:").append(e.message).append(",")
            }
        } else {
            sb.append("dynamicengineSoPath=null")
        }

        // 获取 quickJS so 文件信息
        val quickJsSoPath = quickJsSoPath
        if (quickJsSoPath != null) {
            sb.append("soFileName:quickJsSo,")
            try {
                val file = File(quickJsSoPath)
                if (file.exists()) {
                    val fileSize = try { file.length() } catch (e: Exception) { 0L }
                    sb.append("fileSize:").append(fileSize).append(",")
                    val md5 = Md5Utils3.fileMd5(file)
                    sb.append("md5:").append(md5 ?: "null").append(",")
                } else {
                    sb.append("soFileExists:false,")
                }
            } catch (e: Exception) {
                sb.append("createFileFailed:").append(e.message).append(",")
            }
        } else {
            sb.append("quickJsSoPath=null")
        }

        // 添加进程名称
        sb.append("processName:")

        // 添加错误信息
        sb.append(",error:").append(e.message)

        BLog.e(DY_TAG, "dynamic so load failed:$sb")
        DynamicErrorReporter.reportWithStackTrace(
            mapOf(
                "errorDomain" to "DynamicSoLoadErrorException",
                "errorDescription" to sb.toString(),
                "resourceName" to RES_NAME_DYNAMIC_SO,
                "jsSoLoadSuccess" to (if (quickJsLoaded) "1" else "0")
            )
        )
    }

    /**
     * A true result means both files are in the lib directory, not that they are loaded; loadSo
     * does that separately.
     */
    suspend fun prepare(): Boolean {
        if (checkIfNeedUpgrade()) {
            return true
        }
        // 动态更新引擎 so 库
        return updateDynamicSo("dynamic-so-arm", "1")
    }


    /**
     * Returns true when the stored pair can be used as it is. With no record (-1) or version 0 it
     * returns false without touching files. With version 1 the files must also match fixed hashes.
     * With version 2 or more, existence and non-zero length are enough.
     */
    fun checkIfNeedUpgrade(): Boolean {
        if (soReady) return true
        val sp = FoundationAlias.getFapp().getSharedPreferences("dynamic_so_upgrade", android.content.Context.MODE_PRIVATE)
        try {
            val version = sp.getInt("mod_version", -1)
            if (version >= 1) {
                val soDir = FoundationAlias.getFapp().getDir("lib", android.content.Context.MODE_PRIVATE)
                val dynamicEngineSoFile = File(soDir, "libdynamicengine.so")
                val quickJsSoFile = File(soDir, "libquickjs-android.so")
                if (dynamicEngineSoFile.exists() && quickJsSoFile.exists()
                    && dynamicEngineSoFile.length() > 0 && quickJsSoFile.length() > 0) {
                    BLog.i(DY_TAG, "dynamic so already exits, no need update")
                    dynamicEngineSoPath = dynamicEngineSoFile.absolutePath
                    quickJsSoPath = quickJsSoFile.absolutePath
                    // 版本为 1 时校验 so 文件的 MD5
                    if (version == 1) {
                        val dynamicflsms = Md5Utils3.fileMd5(dynamicEngineSoFile)
                        val quickJsflsms = Md5Utils3.fileMd5(quickJsSoFile)
                        if (dynamicflsms != "191a1e3e622d199d0b683ad16ca86e62" || quickJsflsms != "58f461c48aeee20b6f4d508872df13f0") {
                            BLog.w(DY_TAG, "md5 check failed, dynamicMd5=$dynamicflsms, quickjsMd5=$quickJsflsms")
                            clearSoState()
                            soReady = false
                            upgradeNeeded = false
                            return false
                        }
                    }
                    soReady = true
                    upgradeNeeded = false
                    return true
                } else {
                    // A version was recorded but a file is gone or empty, so the record is cleared
                    // and the upgrade flag raised.
                    clearSoState()
                    upgradeNeeded = true
                    return false
                }
            }
            upgradeNeeded = false
            return false
        } catch (t: Throwable) {
            BLog.e(DY_TAG, "checkIfNeedUpgrade Error", t)
            return false
        }
    }

    // 校验 mod 中两个 so 文件的 md5
    private fun verifyModFiles(it: ModResource): Boolean {
        // The second file is not checked if the first fails. Both must pass for the mod to be
        // accepted.
        return ModResourceChecker.isModFileLegal(it, "libdynamicengine.so", "libdynamicengine-md5.txt")
                && ModResourceChecker.isModFileLegal(it, "libquickjs-android.so", "libquickjs-md5.txt")
    }

    private suspend fun updateDynamicSo(resName: String, srcConfigVersion: String): Boolean {
        BLog.d(DY_TAG, "updating dynamic so mod...")
        // verifyModFiles is handed over as the check the mod must pass before it is returned.
        val modResult = ModResourceHelper.getResource(
            "new_ott_dynamic",
            resName,
            srcConfigVersion,
            { modRes -> verifyModFiles(modRes) },
            true
        )
        if (!modResult.isSuccess) {
            // A failed result without an exception still yields a message for the report.
            val error = modResult.exceptionOrNull() ?: RuntimeException("Unknown error.")
            DynamicErrorReporter.reportWithStackTrace(
                mapOf(
                    "errorDomain" to "SoDownErrorException",
                    "errorDescription" to "ENGINE_RES_NAME = $resName, errMsg = ${error.message}",
                    "resourceName" to resName
                )
            )
            BLog.w(DY_TAG, "dynamic so Mod down error", error)
            return false
        }

        BLog.d(DY_TAG, "dynamic so Mod get success.")
        val modRes = modResult.getOrNull()
        if (modRes == null || !modRes.isAvailable()) {
            return false
        }

        // copy dynamicengine.so
        if (!ModResourceHelper.moveSoToAppLib(modRes, "libdynamicengine.so")) {
            clearSoState()
            return false
        }
        // copy quickjs-android.so
        if (!ModResourceHelper.moveSoToAppLib(modRes, "libquickjs-android.so")) {
            clearSoState()
            return false
        }
        val soDir = FoundationAlias.getFapp().getDir("lib", android.content.Context.MODE_PRIVATE)
        val dynamicEngineSoFile = File(soDir, "libdynamicengine.so")
        val quickJsSoFile = File(soDir, "libquickjs-android.so")
        dynamicEngineSoPath = dynamicEngineSoFile.absolutePath
        quickJsSoPath = quickJsSoFile.absolutePath

        // Existence is checked again after the move, and a missing file rolls back the whole
        // install.
        if (!dynamicEngineSoFile.exists() || !quickJsSoFile.exists()) {
            soReady = false
            clearSoState()
            return false
        }

        soReady = true
        val sp = FoundationAlias.getFapp().getSharedPreferences("dynamic_so_upgrade", android.content.Context.MODE_PRIVATE)
        // For example, a mod version of "3" is stored as 3. A null or non-numeric version stores
        // 0, so the next checkIfNeedUpgrade treats the install as absent and downloads again.
        val newVersion = modRes.getModVersion()?.toIntOrNull() ?: 0
        sp.edit().putInt("mod_version", newVersion).apply()
        // The mod's own directory is deleted once both libraries have been copied out of it.
        val resPath = modRes.getResourceDirPath()
        if (resPath != null) {
            FileUtils.deleteQuietly(File(resPath))
        }
        return true
    }


    /**
     * Synchronized so concurrent callers cannot load the libraries twice. After a success, every
     * later call returns at once.
     */
    @Synchronized
    fun loadSo(): Boolean {
        if (soLoaded) {
            return true
        }
        BLog.i(DY_TAG, "loading dynamic so.")
        val path = dynamicEngineSoPath
        val jsSoPath = quickJsSoPath
        return if (path != null && jsSoPath != null) {
            val dynamicEngineSoFile: File
            val quickJsSoFile: File
            try {
                dynamicEngineSoFile = File(path)
                quickJsSoFile = File(jsSoPath)
            } catch (e: Exception) {
                BLog.e(DY_TAG, "create File failed, dynamicSoPath=$path, quickJsPath=$jsSoPath", e)
                clearSoState()
                return false
            }
            if (dynamicEngineSoFile.exists() && quickJsSoFile.exists()) {
                try {
                    // QuickJS is loaded before the engine. quickJsLoaded lets the failure report
                    // show whether the error came after QuickJS had already loaded.
                    System.load(jsSoPath)
                    quickJsLoaded = true
                    BLog.i(DY_TAG, "quickJs so load success")
                    System.load(path)
                    BLog.i(DY_TAG, "dynamicengine so load success")
                    soLoaded = true
                    DynamicErrorReporter.reportResourceError("loadSuccess", "so_res_name = $RES_NAME_DYNAMIC_SO, msg = load Success", RES_NAME_DYNAMIC_SO)
                } catch (t: Throwable) {
                    // 加载失败时上报原因与 so 文件信息并清除 so 库
                    reportLoadFailure(t)
                    // After a failure both files are deleted and the version is zeroed, so the
                    // next start downloads a fresh pair.
                    loadFailed = true
                    DynamicErrorReporter.reportResourceError("loadFail", "so_res_name = $RES_NAME_DYNAMIC_SO, msg = load fail, error = ${t.message}", RES_NAME_DYNAMIC_SO)
                    clearSoState()
                }
                // This is false when the catch block ran.
                return soLoaded
            } else {
                BLog.i(DY_TAG, "dynamicengineSoPath is not exists or quickJsSoPath is not exists")
                clearSoState()
                return false
            }
        } else {
            BLog.i(DY_TAG, "dynamicengineSoPath is null or quickJsSoPath is null")
            // Null paths return false without clearing files or setting loadFailed, so isUsable
            // still reports true.
            false
        }
    }

    val isSoLoaded: Boolean
        get() = soLoaded

    /**
     * This reflects the outcome of the most recent checkIfNeedUpgrade call.
     */
    val isUpgradeNeeded: Boolean
        get() = upgradeNeeded
}
