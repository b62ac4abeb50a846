/*
 * Prepares the resources that dynamic cards need: six card mod packages from the "new_ott_dynamic"
 * pool, plus two native libraries whose readiness is kept in flags. prepare starts one parallel
 * load per card name. Each load may first delete the cached copy, then fetches the package and
 * accepts it only if it holds "<name>.zip". prepareSo fetches the JS library file and runs the
 * sapling check in parallel. Both functions launch their work in a new main-dispatcher scope and
 * return at once, so the flags can still be false right after they return.
 */
package com.galrator.tv.ystdynamicview

import bl.JsSoFileFetcher
import bl.SaplingSoChecker

import com.bilibili.app.comm.dynamicview.DynamicViewSoHolder
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.galrator.tv.ystdynamicview.mod.ModResourceHelper
import com.galrator.tv.ystdynamicview.pm.DynamicConfig
import com.galrator.tv.ystdynamicview.pm.DynamicTemplateFetcher
import com.galrator.tv.ystdynamicview.util.AppVersionHelper

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import tv.danmaku.android.log.BLog

object DynamicResManager {
    private const val MOD_NAME_TWO_PICTURE = "two_picture_card"
    private const val MOD_NAME_SECOND_LIST = "second_list_card"
    private const val MOD_NAME_FOUR_PICTURE = "four_picture_card"
    private const val MOD_NAME_PGC = "ogv_index_card"
    private const val MOD_NAME_RANK = "rank_card"
    private const val MOD_NAME_CALENDAR = "calendar_card"

    /**
     * These are written only by prepareSo's async blocks and stay false until that work has run.
     */
    private var jsSoReady = false
    private var saplingSoReady = false

    val templateFetcher = DynamicTemplateFetcher()

    val isJsSoReady: Boolean
        get() = jsSoReady

    val isSaplingSoReady: Boolean
        get() = saplingSoReady

    fun isDynamicEnabled(): Boolean {
        return DynamicConfig.isEnabled("ott_dynamic_enable")
    }

    suspend fun prepare() {
        CoroutineScope(Dispatchers.Main).launch {
            val twoPicture = async { loadModResource(MOD_NAME_TWO_PICTURE) }
            // The second-list card asks for at least version "4". Every other card uses the
            // default of "1".
            val secondList = async { loadModResource(MOD_NAME_SECOND_LIST, "4") }
            val fourPicture = async { loadModResource(MOD_NAME_FOUR_PICTURE) }
            val pgc = async { loadModResource(MOD_NAME_PGC) }
            val rank = async { loadModResource(MOD_NAME_RANK) }
            val calendar = async { loadModResource(MOD_NAME_CALENDAR) }
            // The awaited File values are not kept. The awaits only make the launched job end
            // after all six loads have finished.
            twoPicture.await()
            secondList.await()
            fourPicture.await()
            pgc.await()
            rank.await()
            calendar.await()
        }
    }

    suspend fun prepareSo() {
        CoroutineScope(Dispatchers.Main).launch {
            val jsSo = async {
                DynamicViewSoHolder.setJsSoFile(JsSoFileFetcher().fetch())
                // This is true only when a file was set and it exists on disk. A null file gives
                // false.
                jsSoReady = DynamicViewSoHolder.getJsSoFile()?.exists() == true
            }
            val saplingSo = async {
                saplingSoReady = SaplingSoChecker.check()
            }
            jsSo.await()
            saplingSo.await()
        }
    }

    /**
     * When the deletion step reports failure, this returns null without downloading. Otherwise it
     * returns the downloaded zip file, or null if the download failed.
     */
    private suspend fun loadModResource(
        modName: String,
        minVer: String = "1",
    ): File? {
        if (deleteOutdatedModResource(modName)) {
            return downloadModResource(modName, minVer)
        }
        return null
    }

    // After an app update, the cached mod is removed before it is fetched again.
    private suspend fun deleteOutdatedModResource(modName: String): Boolean {
        // Deletion happens only when there is no version record and the app version is new. In
        // every other case this returns true, so the download goes ahead over the cached mod.
        if (AppVersionHelper.hasVersionRecord().not()) {
            if (AppVersionHelper.isNewAppVersion()) {
                BLog.d("DynamicResManager", "is new app version, deleting old $modName mod...")
                // The coroutine suspends until DeleteCallback resumes it with the outcome of the
                // delete.
                return suspendCancellableCoroutine { continuation ->
                    ModResourceClient.getInstance().delete(
                        FoundationAlias.getFapp(),
                        "new_ott_dynamic",
                        modName,
                        DeleteCallback(continuation, modName),
                    )
                }
            }
        }
        return true
    }

    /**
     * This adapts the delete listener to the coroutine. Success resumes with true. Failure resumes
     * with false, which makes loadModResource skip the download for that mod.
     */
    private class DeleteCallback(
        private val continuation: CancellableContinuation<Boolean>,
        modName: String,
    ) : ModResourceClient.DeleteListener {
        override fun onSuccess() {
            continuation.resume(true)
        }

        override fun onFailure(cause: Throwable) {
            continuation.resume(false)
        }
    }

    private suspend fun downloadModResource(modName: String, minVer: String): File? {
        BLog.d("DynamicResManager", "updating $modName mod...")
        val result = ModResourceHelper.getResource(
            poolName = "new_ott_dynamic",
            modName = modName,
            expectVersion = minVer,
            isAcceptable = { matchesModName(modName, it) }
        )
        if (result.isSuccess) {
            BLog.d("DynamicResManager", "$modName Mod load success.")
            // For "rank_card", this points to <resourceDirPath>/rank_card.zip.
            return File(result.getOrThrow().resourceDirPath, "$modName.zip")
        } else {
            // A failed Result that carries no exception is logged with a generic RuntimeException
            // instead.
            val error = result.exceptionOrNull() ?: RuntimeException("Unknown error.")
            BLog.w("DynamicResManager", "$modName Mod load error", error)
        }
        return null
    }

    private fun matchesModName(modName: String, modMatch: ModResource): Boolean {
        // A package is accepted only if it contains "<modName>.zip", the same file that
        // downloadModResource later returns.
        return modMatch.retrieveFile("$modName.zip") != null
    }
}
