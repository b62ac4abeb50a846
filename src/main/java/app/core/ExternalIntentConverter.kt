package app.core

import android.content.Intent
import android.net.Uri
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.vallevan.lib.route.HandleIntentHelper
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.orTrue
import com.vallevan.lib.util.parseObject

class ExternalIntentConverter {

    /**
     * Builds the Uri from the parsed "value" extra plus the "type" extra; only types "3" and "28"
     * produce a Uri, and any other type returns null.
     */
    private fun buildParsedUri(intent: Intent): Uri? {
        val parsed = intent.getStringExtra("value").parseObject(ExternalBean.ExternalValue::class.java)
        val type = intent.extras?.get("type")?.toString()
        // A type 3 payload carrying a non-empty recommend field is not converted at all.
        if (type == "3" && !parsed?.recommend.isNullOrEmpty()) {
            return null
        }

        return Uri.parse("yst://com.galrator.tv.yst").buildUpon()
            .appendQueryParameter("from", intent.getStringExtra("from") ?: "")
            .appendQueryParameter("resource", if (ChannelHelper.getChannel(FoundationAlias.getFapp()) == "tcl") {
                intent.getStringExtra("cmdInfo")
            } else {
                intent.getStringExtra("resource")
            })
            .appendQueryParameter("stay", (parsed?.stayAtApp()?.getIntValue() ?: 0).toString())
            .appendQueryParameter("progress", parsed?.progress ?: "")
            .apply {
                // apply is inline, so the else branch's return null exits buildParsedUri itself
                // and drops the partly built Uri.
                when (type) {
                    "3" -> {
                        appendQueryParameter("type", "3")
                        appendQueryParameter("isBangumi", (parsed?.isBangumi()?.getIntValue() ?: 0).toString())
                        appendQueryParameter("seasonId", parsed?.seasonId ?: "")
                        appendQueryParameter("epId", parsed?.epId ?: "")
                        appendQueryParameter("isClass", (parsed?.isClass()?.getIntValue() ?: 0).toString())
                        appendQueryParameter("avId", parsed?.avId ?: "")
                        appendQueryParameter("cId", parsed?.cId ?: "")
                        appendQueryParameter("loc", parsed?.loc ?: "")
                    }
                    "28" -> {
                        appendQueryParameter("type", "28")
                        appendQueryParameter("serialId", parsed?.serialId ?: "")
                        appendQueryParameter("oid", parsed?.oid ?: "")
                        appendQueryParameter("otype", parsed?.otype ?: "")
                    }
                    else -> return null
                }
            }
            .build()
    }

    /**
     * Splits cmdInfo on "/" into a package and a content kind. For example, "pkg/ugc" gives
     * from=pkg, with avId and cId taken from videoId and episodeId. The Uri always carries type=3
     * and stay=0.
     */
    private fun buildTclUri(intent: Intent): Uri? {
        val cmdInfoList = intent.getStringExtra("cmdInfo")?.split("/")
        val pkg = cmdInfoList?.getOrNull(0)
        val cmd = cmdInfoList?.getOrNull(1)
        // currentPosition is treated as milliseconds and integer-divided into seconds, so 125500
        // becomes "125"; an absent extra gives "0".
        val progress = (intent.getIntExtra("currentPosition", 0) / 1000).toString()
        return Uri.parse("yst://com.galrator.tv.yst").buildUpon()
            .appendQueryParameter("type", "3")
            .appendQueryParameter("isBangumi", (cmd == "pgc" || cmd == "pugc").getIntValue().toString())
            .appendQueryParameter("progress", progress)
            .appendQueryParameter("stay", "0")
            .appendQueryParameter("from", pkg)
            .apply {
                val videoId = intent.getStringExtra("videoId")
                val episodeId = intent.getStringExtra("episodeId")
                // Any other kind, or a missing cmdInfo, adds no id parameters, but a Uri is still
                // returned.
                when (cmd) {
                    "pgc" -> {
                        appendQueryParameter("seasonId", videoId)
                        appendQueryParameter("epId", episodeId)
                    }
                    "ugc" -> {
                        appendQueryParameter("avId", videoId)
                        appendQueryParameter("cId", episodeId)
                    }
                    "pugc" -> {
                        appendQueryParameter("seasonId", videoId)
                        appendQueryParameter("epId", episodeId)
                        appendQueryParameter("isClass", "1")
                    }
                }
            }
            .build()
    }

    fun convertIntent(intent: Intent?): Uri? {
        // toBooleanStrictOrNull accepts only the exact text "true" or "false"; any other config
        // text becomes null before orTrue.
        val enableIntentParse = ConfigManager.config().get("yst.enable_outside_intent_parse", "true")?.toBooleanStrictOrNull().orTrue()
        // Reported before the checks below, so disabled or null intents are still traced.
        traceReport("Information that is jumped by Intent.", mapOf("intent" to intent))
        if (!enableIntentParse || intent == null) return null
        if (HandleIntentHelper.needHandleByTcl(intent)) {
            return buildTclUri(intent)?.buildUpon()?.appendQueryParameter("fromIntentConvert", "1")?.build()
        }
        return buildParsedUri(intent)?.buildUpon()?.appendQueryParameter("fromIntentConvert", "1")?.build()
    }

    companion object
}
