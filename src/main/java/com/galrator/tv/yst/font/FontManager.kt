/*
 * Keeps a custom font file in step with a remote mod resource and installs it as the
 * CalligraphyConfig default font. init runs once. Unless top-speed mode or the remote switch stops
 * it, init applies the font path saved in shared preferences. Thirty seconds later it registers a
 * scheduled task whose time windows come from loadAllowAreas. That task, requestFontUpdate's
 * success callback and the observer's onSuccess all end in applyFontResourceAsync. That call
 * checks the mod's font against its md5.txt and renames it into the app's private font directory.
 * Moves are serialized on lock, and the version and path they save are what a later init reads,
 * since moving never calls applyCustomFont.
 */
package com.galrator.tv.yst.font

import android.content.Context
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.StringUtils
import com.bilibili.commons.io.IOUtils
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModErrorInfo
import com.bilibili.lib.mod.ModProgress
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.request.ModUpdateRequest
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.getRandomRange
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.support.TopSpeedHelper

import app.core.LargeFileHeaderHandler
import app.core.R

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.concurrent.Executors

import tv.danmaku.android.log.BLog

object FontManager : ModResourceClient.OnUpdateObserver {
    private const val MOD_POOL_NAME = "new_ott_dynamic"
    private const val MOD_NAME = "custom-font"
    private const val MOD_FILE_NAME = "font.ttf"
    private const val MD5_FILE_NAME = "md5.txt"
    /**
     * Preference key for the numeric mod version of the cached font; moveFontFile reads -1 when it
     * is absent.
     */
    private const val MOD_VERSION_KEY = "mod_version"
    private const val SHARED_PREFERENCES_NAME = "fontSp"
    private const val SHARED_PREFERENCES_PATH_KEY = "fontSpKeyPath"
    private const val FILE_NAME = "font"

    /**
     * Set before any check in init, so a later call returns early even when the first call stopped
     * because custom fonts were disabled.
     */
    private var isInit = false
    /**
     * Serializes moveFontFile, so two move threads never delete, rename and record the font at the
     * same time.
     */
    private val lock = Any()

    /**
     * Read once and cached for the process. A missing value defaults to true, so custom fonts stay
     * off unless the remote value is false.
     */
    private val disableCustomFont: Boolean by lazy {
        val result = ConfigManager.ab().get("custom_font_disable", true) == true
        result
    }

    private fun isCustomFontDisabled(): Boolean {
        return disableCustomFont
    }

    fun init() {
        if (isInit) {
            return
        }
        isInit = true
        // Stopping here skips both the local apply and the delayed remote schedule.
        if (TopSpeedHelper.isTopSpeed() || isCustomFontDisabled()) {
            BLog.i(
                "FontManager",
                "disable custom font by remote config disableCustomFont:${isCustomFontDisabled()}"
            )
            return
        }
        BLog.i("FontManager", "init start")
        // takeIf turns an empty saved path into null, so applyCustomFont is skipped when nothing
        // has been moved yet.
        val localFontPath = getLocalFontPath().takeIf {
            it.isNotEmpty()
        }

        localFontPath?.run(::applyCustomFont)
        // The remote check is posted with a delay of 30 * 1000 ms, i.e. 30 seconds.
        HandlerThreads.postDelayed(0, {
            scheduleRemoteUpdate()
        }, 30 * 1000)
    }

    private fun getLocalFontPath(): String {
        val localFontPath = getSavedFontPath().orEmpty()
        BLog.i("FontManager", "local font path:$localFontPath")
        return localFontPath
    }

    /**
     * Sets both the default font file and the view attribute Calligraphy reads a per-view font
     * path from, then installs the config globally.
     */
    private fun applyCustomFont(fontPath: String) {
        BLog.i("FontManager", "set custom font path:$fontPath")
        val config = CalligraphyConfig.Builder().setDefaultFontPath(fontPath)
            .setFontAttrId(R.attr.fontPath).build()
        CalligraphyConfig.initDefault(config)
    }

    /**
     * Registers syncFontResource at most once under a fixed key. Each allow time parsed from the
     * stored string becomes a random range, and nothing is registered when that string is empty.
     */
    private fun scheduleRemoteUpdate() {
        val schedulerKey = "RemoteModFontResourceHandler"
        if (ModeTaskScheduler.containsTask(schedulerKey)) {
            BLog.i("FontManager", "inter cancel ! already register")
            return
        }
        val strAllowAreas = LargeFileHeaderHandler.loadAllowAreas()
        if (strAllowAreas.isEmpty()) {
            BLog.i("FontManager", "execute cancel ! no allow area find")
            return
        }
        ModeTaskScheduler.putTask(
            schedulerKey,
            strAllowAreas.str2AllowTime().map(AllowTime::getRandomRange)
        ) {
            BLog.i("FontManager", "execute from TickScheduler")
            syncFontResource(FoundationAlias.getFapp())
        }
        BLog.i("FontManager", "register on TickScheduler")
    }

    /**
     * Public, so it checks the switch itself. A present mod that passes verifyResource is moved
     * right away; otherwise an immediate update is requested on a background executor, and its
     * onSuccess leads to the same move.
     */
    fun syncFontResource(context: Context) {
        if (isCustomFontDisabled()) {
            BLog.i("FontManager", "disable custom font by remote config when try to sync font resource")
            return
        }

        val resource =
            ModResourceClient.getInstance().get(
                context,
                MOD_POOL_NAME,
                MOD_NAME
            )
        // verifyResource deletes the mod's resource directory when it fails, before the update
        // request below is sent.
        if (resource.isAvailable && resource.verifyResource()) {
            BLog.i("FontManager", "font is available mod version is ${resource.modVersion} ")
            applyFontResourceAsync(resource)
        } else {
            BLog.e("FontManager", "font is not available ")
            BThreadPoolExecutor("FontManager").execute {
                requestFontUpdate(context)
            }
        }
    }

    /**
     * Each call creates a new single-thread executor whose thread is named moveToFontPath.
     * Overlapping moves are still ordered by lock inside moveFontFile.
     */
    private fun applyFontResourceAsync(resource: ModResource) {
        Executors.newSingleThreadExecutor { runnable ->
            createMoveThread(
                runnable
            )
        }.submit {
            resource.moveFontFile()
        }
    }

    /**
     * Only onSuccess and onFail add behavior; the other overrides just call the interface
     * defaults.
     */
    private fun requestFontUpdate(context: Context) {
        val updateRequest = ModUpdateRequest.Builder(MOD_POOL_NAME, MOD_NAME)
            .isImmediate(true)
            .build()
        ModResourceClient.getInstance()
            .update(context, updateRequest, object : ModResourceClient.OnUpdateCallback {
                override fun onVerifying(request: ModUpdateRequest) {
                    super.onVerifying(request)
                }

                override fun onPreparing(request: ModUpdateRequest) {
                    super.onPreparing(request)
                }

                override fun onSuccess(mod: ModResource) {
                    BLog.i("FontManager", "prepareMod onSuccess ${mod.isAvailable}")
                    applyFontResourceAsync(mod)
                }

                override fun onProgress(request: ModUpdateRequest, progress: ModProgress) {
                    super.onProgress(request, progress)
                }

                override fun isCancelled(): Boolean {
                    return super.isCancelled()
                }

                override fun onFail(request: ModUpdateRequest?, info: ModErrorInfo?) {
                    super.onFail(request, info)
                    BLog.e(
                        "FontManager",
                        "prepareMod onFail ${info?.errorCode} " + " " + info?.modVersion
                    )
                }
            })
    }

    /**
     * Valid only when font.ttf exists and the first line of md5.txt is non-empty and equals
     * computeMd5's string exactly, letter case included. Example: a missing md5.txt gives fileMd5
     * null, so valid is false. Any failure deletes the whole resource directory, font file
     * included.
     */
    private fun ModResource.verifyResource(): Boolean {
        val fontFile = this.retrieveFile(MOD_FILE_NAME)
        var valid = fontFile != null && fontFile.exists()
        if (valid) {
            val md5Lines: List<String>? = this.retrieveFile(MD5_FILE_NAME)?.readLines()
            val fileMd5 = md5Lines?.getOrNull(0)
            val computeMd5 = fontFile?.computeMd5()
            valid = !fileMd5.isNullOrEmpty() && fileMd5 == computeMd5
        }
        if (!valid) {
            this.resourceDirPath?.let(::File)?.deleteRecursively()
        }
        return valid
    }

    /**
     * Streams the file in 4 KiB reads. The loop body is empty because reading through
     * DigestInputStream updates the digest. Any exception returns an empty string, which
     * verifyResource can never accept because it requires a non-empty expected value.
     */
    fun File.computeMd5(): String {
        var digestInputStream: DigestInputStream? = null
        try {
            val fileInputStream = FileInputStream(this)
            val messageDigest = MessageDigest.getInstance("MD5")
            digestInputStream = DigestInputStream(fileInputStream, messageDigest)
            val buffer = ByteArray(1024 * 4)
            while (digestInputStream.read(buffer) != -1) {
            }
            val digest = digestInputStream.messageDigest.digest()
            return StringUtils.toHexString(digest)
        } catch (e: Exception) {
        } finally {
            // Closing the DigestInputStream also closes the FileInputStream it wraps.
            IOUtils.closeQuietly(digestInputStream)
        }
        return ""
    }

    /**
     * Called for any updated mod. Handling is posted to HandlerThreads queue 3, and the pool and
     * mod name are checked there.
     */
    override fun onSuccess(modResource: ModResource) {
        BLog.i(
            "FontManager",
            "mod poolName:${modResource.poolName} modName:${modResource.modName} update"
        )
        HandlerThreads.post(3) { handleUpdatedResource(modResource) }
    }

    private fun handleUpdatedResource(modResource: ModResource) {
        if (modResource.poolName != MOD_POOL_NAME) return
        if (modResource.modName != MOD_NAME) return
        applyFontResourceAsync(modResource)
    }

    override fun onMeetUpgradeCondition(poolName: String, modName: String) {
        BLog.i("FontManager", "mod observer upgrade! poolName:$poolName modName:$modName")
    }

    override fun onFail(request: ModUpdateRequest?, info: ModErrorInfo?) {
        super.onFail(request, info)
    }

    override fun onRemove(poolName: String, modName: String) {
        BLog.i("FontManager", "mod observer remove! poolName:$poolName modName:$modName")
    }

    private fun createMoveThread(runnable: Runnable): Thread {
        return Thread(runnable, "moveToFontPath")
    }

    /**
     * Replaces the cached font only when the saved version is lower than the mod's numeric
     * version, or the cached font.ttf is missing. Example: saved 3 and mod version "5" gives 3 <
     * 5, so the old file is deleted and the new one is verified, renamed and recorded as 5. A null
     * or non-numeric mod version counts as 0, so a first run with saved -1 still updates.
     */
    private fun ModResource.moveFontFile() {
        synchronized(lock) {
            try {
                val version = modVersion
                val context = FoundationAlias.getFapp()
                // Mode 0 is Context.MODE_PRIVATE.
                val sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0)
                val localVersion = sp.getInt(MOD_VERSION_KEY, -1)
                BLog.i(
                    "FontManager",
                    "check font version $localVersion ,server mod version ${modVersion?.toIntOrNull() ?: 0}"
                )
                val fontCacheDir = FoundationAlias.getFapp().getDir(FILE_NAME, Context.MODE_PRIVATE)
                val fontFile = File(fontCacheDir, MOD_FILE_NAME)
                if (localVersion < modVersion?.toIntOrNull() ?: 0 || !fontFile.exists()) {
                    BLog.i("FontManager", "local last version is deprecated,start delete deprecated font")
                    // The old cached file is deleted before the new one is checked, so a failure
                    // below leaves no cached font.
                    FontManager.deleteDeprecatedFont()
                    val fontMod = this.retrieveFile(MOD_FILE_NAME)
                    if (fontMod == null || !fontMod.exists()) {
                        Neurons.trackT(
                            true,
                            "ott.font_load_file_fail",
                            emptyMap(),
                            1
                        )
                        BLog.e("FontManager", "font mod is not exist  ${fontMod?.exists()}")
                        return@synchronized
                    }
                    // Checked again inside the lock; a failure also deletes the mod's resource
                    // directory.
                    val fileVerify = this.verifyResource()
                    if (fileVerify) {
                        BLog.i("FontManager", "check md5 success")
                        if (!fontCacheDir.exists()) {
                            fontCacheDir.mkdirs()
                        }
                        val moveToPath = fontCacheDir.path + File.separator + MOD_FILE_NAME
                        // renameTo moves rather than copies, so on success the mod directory no
                        // longer holds font.ttf. It reports failure by returning false, not by
                        // throwing.
                        val fontRenameResult = fontMod.renameTo(File(moveToPath))
                        if (fontRenameResult) {
                            val editor = sp.edit()
                            editor.putInt(MOD_VERSION_KEY, version?.toIntOrNull() ?: 0)
                                .putString(SHARED_PREFERENCES_PATH_KEY, moveToPath).apply()
                            // commit runs after apply on the same editor, and its boolean result
                            // is only logged.
                            val sharedPreferencesResult = editor.commit()
                            BLog.i(
                                "FontManager",
                                "Congratulation move font to path:${moveToPath} success, well done $sharedPreferencesResult"
                            )
                        } else {
                            BLog.e("FontManager", "move font failed,fontRenameResult $fontRenameResult")
                        }
                    } else {
                        Neurons.trackT(
                            true,
                            "ott.font_load_file_fail",
                            emptyMap(),
                            1
                        )
                        BLog.e("FontManager", "md5 check failed")
                    }
                } else {
                    BLog.i("FontManager", "font local version is same with mod")
                }
            } catch (e: Throwable) {
                BLog.e("FontManager", "io maybe occurred error", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the path moveFontFile stored, or an empty string when no move has succeeded yet.
     */
    private fun getSavedFontPath(): String? {
        val context = FoundationAlias.getFapp()
        val sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0)
        return sp.getString(SHARED_PREFERENCES_PATH_KEY, "")
    }

    /**
     * Removes only font.ttf inside the private font directory and logs whether that worked; a
     * missing directory or file does nothing.
     */
    private fun deleteDeprecatedFont() {
        val fontCacheDir = FoundationAlias.getFapp().getDir(FILE_NAME, Context.MODE_PRIVATE)
        if (fontCacheDir.exists()) {
            BLog.i("FontManager", "dir exist,start delete deprecated font")
            val deprecatedFontFile = File(fontCacheDir, MOD_FILE_NAME)
            if (deprecatedFontFile.exists()) {
                if (deprecatedFontFile.deleteRecursively()) {
                    BLog.i("FontManager", "dispose downgrade really , delete font succeed")
                } else {
                    BLog.e("FontManager", "dispose downgrade really, delete font fail")
                }
            }
        } else {
            BLog.i("FontManager", "app_lib dir does not exist, does not need delete")
        }
    }
}
