/*
 * Fetches a session-wide configuration from the server and spreads its fields across several
 * preference stores and static BiliConfig settings. fetchGlobalConfig picks one of two paths. With
 * the splash optimisation on, a blocking request runs on StartupThreadPool and its result is saved
 * on that same task. Otherwise the request is enqueued, and GlobalConfigCallback posts the save to
 * HandlerThreads. Both paths end in saveGlobalConfig, which also posts an ad image preload. A
 * failed request never reaches saveGlobalConfig, so previously stored values stay in place.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bilibili.api.BiliConfig
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.config.Cerf
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.startup.StartupThreadPool
import com.galrator.tv.yst.tribe.TribeAdPreloader
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

class GlobalConfigHelper {
    companion object {
        @JvmStatic
        fun fetchGlobalConfig(context: Context, activity: FragmentActivity? = null) {
            // The splash path must go through the pool because loadGlobalConfig uses execute(),
            // which blocks the calling thread until the response arrives.
            if (StartupOptConfig.enableSplashOpt()) {
                StartupThreadPool.executeQueued {
                    loadGlobalConfig(context, activity)
                }
            } else {
                // This is the asynchronous path: enqueue returns at once, and saving happens only
                // through GlobalConfigCallback.onDataSuccess.
                ServiceGenerator.createService(BiliUiApiService::class.java)
                    .getGlobalConfig(BiliAccount.get(context).accessKey)
                    .enqueue(GlobalConfigCallback(context, activity))
            }
        }

        private fun loadGlobalConfig(context: Context, activity: FragmentActivity?) {
            try {
                val response: Response<GeneralResponse<SessionRefreshData>?>? =
                    ServiceGenerator.createService(BiliUiApiService::class.java)
                        .getGlobalConfig(BiliAccount.get(context).accessKey)
                        .execute()
                // A null response, body or data skips saving entirely, so nothing is cleared or
                // defaulted in that case.
                response?.body()?.data?.let { saveGlobalConfig(context, activity, it) }
            } catch (e: Exception) {
                // Any network or parsing exception is only logged, so startup continues with the
                // old stored config.
                BLog.e("SessionIdResetHelper", "initGlobalConfig " + e)
            }
        }

        private fun saveSslCertificateTime(cerf: Cerf?) {
            try {
                val stime = cerf?.stime ?: 0L
                val etime = cerf?.etime ?: 0L
                // Only a positive, ordered pair is stored. A missing cerf yields 0/0 and returns,
                // and stime=200 with etime=100 also returns, leaving the earlier stored times
                // untouched.
                if (stime <= 0 || etime <= 0 || stime > etime) {
                    return
                }
                TvPreferenceHelper.setSSLCertificateStime(stime)
                TvPreferenceHelper.setSSLCertificateEtime(etime)

                BLog.i("initSSLCertificateValidTime stime=$stime, etime=$etime")
            } catch (e: Exception) {
                BLog.e("initSSLCertificateValidTime " + e.message)
            }
        }

        /**
         * data may be null. In that case defaults are written: for example, hq_region_qn_min
         * becomes -1 and play_style becomes 1, and the contractConfirm and play_scene_map stores
         * are cleared.
         */
        private fun saveGlobalConfig(context: Context, activity: FragmentActivity?, data: SessionRefreshData?) {
            BLog.i("YstStartup", "initGlobalConfig saveData -s")
            val weakRef = WeakReference<Context>(context)

            // AD
            TribeAdPreloader.saveAdConfig(data)
            // The image preload is posted rather than run inline, so this method does not wait on
            // it. It reuses the activity passed down from fetchGlobalConfig.
            Runnable { runDeferredTask(activity) }.let {
                HandlerThreads.post(0, it)
            }

            // feed introduce
            var enableFeedIntroduce = false
            // Both flags stay false when feedIntroduce is absent, and the same holds for each of
            // its fields that is null.
            var enableIndividuationSwitch = false
            data?.feedIntroduce?.let {
                enableFeedIntroduce = it.enable_switch ?: false
                enableIndividuationSwitch = it.switch ?: false
            }

            // qn
            TVSharedPreferenceHelper.getInstance().edit()
                .putString("hq_region_qn_new_name", data?.hqRegionQnName)
                .putInt("hq_region_qn_min", data?.hqRegionQnMin ?: -1)
                .putString("hq_region_qn_sub_desc", data?.hqRegionQnSubDesc)
                .putString("notify_load_type", data?.notifyLoadType ?: "")
                .commit()

            weakRef.get()?.let { context ->

                BiliConfig.noviceGuidanceShowCount = 0
                BiliConfig.noviceGuidanceShowTimeInterval = 0

                // 个性化推荐
                BiliConfig.individuationEnableSwitch = enableFeedIntroduce
                BiliConfig.individuationSwitch = enableIndividuationSwitch

                BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "global_config")
                    .edit()
                    .putInt("play_style", data?.playStyle ?: 1)
                    .apply()

                // The danmaku value is written only in release or upgrade builds. There, if the
                // remote flag dynamic_danmaku_black reads false (default true), the stored key is
                // removed instead.
                if (EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) {
                    if (BLConfigManager.getBoolean("dynamic_danmaku_black", true)) {
                        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "global_config")
                            .edit()
                            .putInt("dynamic_danmaku_ab", data?.dynamicDanmakuAb ?: 0)
                            .apply()
                    } else {
                        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "global_config")
                            .edit()
                            .remove( "dynamic_danmaku_ab")
                            .apply()
                    }
                }
                BLog.i("SessionIdResetHelper", "initGlobalConfig playStyle ${data?.playStyle},dynamic_danmaku_ab ${data?.dynamicDanmakuAb}")

                // The user's individuation setting is overwritten only while the feature is
                // enabled, so a disabled feature keeps whatever the user chose before.
                if (enableFeedIntroduce) {
                    TvPreferenceHelper.setSettingIndividuationSwitch(context, enableIndividuationSwitch)
                }

                // A missing privacy version or reshow time is stored as 0.
                val privacyVersion = data?.privacyVersion ?: 0
                val privacyAgainTime = data?.privacyReshow ?: 0L
                SharedPreferencesHelper(context, "introduction_sp", true)
                    .edit()?.putInt("introduction_privacy_version_online", privacyVersion)
                    ?.putLong("introduction_privacy_version_again_time", privacyAgainTime)
                    ?.apply()

            }
            BiliConfig.showDefaultHomePromptPageId = nullOr(data?.showDefaultHomePromptPageId, -1L)

            // feedConfig
            data?.feedConfig?.let {
                TVSharedPreferenceHelper.getInstance().edit()
                    .putBoolean("feed_cfg_auto_play_switch", it.enableSwitch)
                    .putBoolean("feed_cfg_auto_play_enable", it.enableAutoPlay)
                    .putInt("feed_cfg_auto_play_time", it.countDown)
                    .commit()
            }

            // vipCfg
            data?.vipCFG?.let {
                TVSharedPreferenceHelper.getInstance("vip_cfg").edit()
                    .putString("content_provider", it.contentProvider)
                    .putString("payee", it.payee)
                    .putString("record_number", it.recordNumber)
                    .commit()
            }


            // stay window
            data?.cashierCfg?.let {
                // Null fields fall back to type 1, a 3000 delay and a 200 timeout.
                TVSharedPreferenceHelper.getInstance().edit()
                    .putInt("stay_window_request_type", it.stayWindowRequestType ?: 1)
                    .putInt("stay_window_request_delay", it.stayWindowRequestDelay ?: 3000)
                    .putInt("stay_window_request_timeout", it.stayWindowRequestTimeout ?: 200)
                    .commit()
                BLog.d("SessionIdResetHelper", "type = ${it.stayWindowRequestType}delay = ${it.stayWindowRequestDelay}timeout = ${it.stayWindowRequestTimeout}")
            }

            // contract confirm
            data?.vipCFG?.contractConfirm?.let {
                // When the server omits contractConfirm, the whole store is cleared so that no
                // stale content survives.
                TVSharedPreferenceHelper.getInstance("contractConfirm").edit()
                    .putString("content", it.content)
                    .putString("text", it.text)
                    .putString("title", it.title)
                    .putInt("sku_limit", it.skuLimit)
                    .putInt("total_limit", it.totalLimit)
                    .commit()
            } ?: TVSharedPreferenceHelper.getInstance("contractConfirm").edit().clear().commit()

            // 证书有效时间
            saveSslCertificateTime(data?.cerf)

            // 各场景播放配置
            val playSceneMap = data?.playSceneMap
            // A null or empty map clears the store, and a non-empty one is saved as a single JSON
            // string.
            if (playSceneMap != null && playSceneMap.size > 0) {
                TVSharedPreferenceHelper.getInstance("play_scene_map").edit()
                    .putString("play_scene_config", toJSONString(playSceneMap))
                    .commit()
            } else {
                TVSharedPreferenceHelper.getInstance("play_scene_map").edit().clear().commit()
            }
            BLog.i("YstStartup", "initGlobalConfig saveData -e")
        }

        /**
         * Exceptions are only printed, so a failed preload cannot break the handler thread it was
         * posted to.
         */
        private fun runDeferredTask(activity: FragmentActivity?) {
            try {
                TribeAdPreloader.preloadImage(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Callback for the enqueued path, holding the same context and activity that
         * fetchGlobalConfig received.
         */
        class GlobalConfigCallback(
            private val context: Context,
            private val activity: FragmentActivity?,
        ) : BiliApiDataCallback<SessionRefreshData?>() {
            /**
             * Errors are dropped here, leaving stored config as it was.
             */
            override fun onError(e: Throwable?) {}

            override fun onDataSuccess(data: SessionRefreshData?) {
                Runnable { GlobalConfigHelper.saveGlobalConfig(context, activity, data) }.let {
                    // Saving is moved onto HandlerThreads with index 2 rather than run where the
                    // callback is delivered.
                    HandlerThreads.post(2, it)
                }
            }
        }
    }
}
