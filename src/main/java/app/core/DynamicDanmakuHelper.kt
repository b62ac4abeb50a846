/*
 * Builds the JSON payloads for interactive danmaku commands and plain danmaku, each returned as a
 * pair of a style tag and a JSON string. Both builders first derive the tag by mapping or
 * normalizing the command name and rank it with getCommandPriority. They then fill one root object
 * with shared account, work and relation sections before adding their own fields. The tag and
 * ordering value are also written back onto the passed object, so callers can read them there
 * afterwards.
 */
package app.core

import androidx.fragment.app.Fragment
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale
import java.util.zip.CRC32
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface

class DynamicDanmakuHelper {

    companion object {

        /**
         * Maps three camel-case method names to their dashed tags; any other name is returned
         * unchanged.
         */
        private fun mapLegacyCommand(cmd: String): String = when (cmd) {
            "OnLotteryShow" -> "on-lottery-show"
            "OnShareQrVC" -> "on-share-qr-vc"
            "OnShareLiveVC" -> "yst-live-share"
            else -> cmd
        }

        /**
         * Both follow markers collapse to yst-follow. Anything else is lowercased, has '#' removed
         * and has '_' turned into '-'. For example, #YST_LIVE# becomes #yst_live#, then yst_live,
         * then yst-live.
         */
        private fun normalizeSource(rawSource: String): String {
            return when (rawSource) {
                "#YST_FOLLOW#", "#YST_FOLLOW_CUSTOM#" -> "yst-follow"
                else -> rawSource.lowercase(Locale.ENGLISH)
                    .replace("#", "", true)
                    .replace("_", "-", true)
            }
        }

        private fun addAccountInfo(root: JsonObject) {
            val uid = JsonObject()
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            val info = biliAccount.accountInfoFromCache
            // Without cached account info, the account section is left out entirely.
            if (info != null) {
                // A logged-out user is sent as id 0, and userHash is then the hex CRC32 of that id
                // string's bytes.
                val id = if (biliAccount.isLogin) info.mid.toString() else "0"
                val crc32 = CRC32()
                crc32.update(id.toByteArray())

                val biliAccountOld = BiliAccount.get(BiliContext.application())
                uid.addProperty("userId", id)
                uid.addProperty("displayName", info.userName)
                uid.addProperty("userAvatar", info.avatar)
                uid.addProperty("userLevel", info.level.toString())
                uid.addProperty("userHash", java.lang.Long.toHexString(crc32.value))
                uid.addProperty("accessToken", biliAccountOld.getAccessKey())
                uid.addProperty("guestAccessKey", BiliConfig.touristAccessKey)
                root.add("account", uid)
            }
        }

        private fun addWorkInfo(
            root: JsonObject,
            params: Video.PlayableParams?,
        ) {
            // With null params, no workInfo section is added. Fields with an elvis fallback become
            // empty when null; the other templates would render a null as the text null.
            if (params != null) {
                val workJsonObject = JsonObject()
                workJsonObject.addProperty("workId", "${params.avid}")
                workJsonObject.addProperty("workTitle", "${params.title}")
                workJsonObject.addProperty("videoId", "${params.cid}")
                workJsonObject.addProperty("videoTitle", "${params.pageTitle}")
                workJsonObject.addProperty("seasonId", "${params.seasonId ?: ""}")
                workJsonObject.addProperty("epId", "${params.epId}")
                workJsonObject.addProperty("cardId", "${params.cardId}")
                workJsonObject.addProperty("roomId", "${params.roomId}")
                workJsonObject.addProperty("fromSpmid", "${params.fromSpmid ?: ""}")
                workJsonObject.addProperty("from", "${params.from ?: ""}")
                workJsonObject.addProperty("spmid", "${params.spmid ?: ""}")
                workJsonObject.addProperty("upperId", "${params.upId}")
                workJsonObject.addProperty("upperName", "${params.upName}")
                workJsonObject.addProperty("upperAvatar", "${params.upFace}")
                root.add("workInfo", workJsonObject)
            }
        }

        private fun addRelationInfo(root: JsonObject) {
            // The relation section is always added, and each state is queried with a null
            // argument.
            val tripleService = ITripleInterface.getTripleInterface()
            val relationshipChainObject = JsonObject()
            relationshipChainObject.addProperty("like_state", tripleService.getIsLiked(null))
            relationshipChainObject.addProperty("coin_state", tripleService.getIsCoined(null))
            relationshipChainObject.addProperty("favorite_state", tripleService.getIsFavorite(null))
            root.add("relationShipChain", relationshipChainObject)
        }

        /**
         * Unknown tags rank 0. The question and feedback tags get the highest values, 20 and 21.
         */
        private fun getCommandPriority(command: String): Int {
            return when (command) {
                "yst-follow", "yst-attention" -> 10
                "yst-award", "on-lottery-show" -> 8
                "yst-increase-attention" -> 7
                "yst-booking", "yst-proj-login", "yst-live-remind" -> 6
                "yst-live" -> 5
                "yst-question-feed", "yst-question-horizonal" -> 20
                "yst-feedback-feed" -> 21
                else -> 0
            }
        }

        /**
         * Returns false for a null fragment, one with no activity, or an activity that is
         * finishing or destroyed.
         */
        fun isFragmentAlive(fragment: Fragment?): Boolean {
            val activity = fragment?.activity
            return fragment != null && activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        /**
         * Prefixes the message with the current thread name and ' || '.
         */
        fun logDebug(message: String?) {
            BLog.d(
                "DynamicDanmakuHelper",
                "${Thread.currentThread()
                    .name} || $message"
            )
        }

        /**
         * Same format as logDebug, at info level.
         */
        fun logInfo(message: String?) {
            BLog.i(
                "DynamicDanmakuHelper",
                "${Thread.currentThread()
                    .name} || $message"
            )
        }

        fun buildDynamicPayload(
            bean: DanmakuCommand,
            params: Video.PlayableParams?,
        ): Pair<String, String> {
            val method = bean.method
            // A non-empty method wins over the command, so a method of OnLotteryShow yields
            // on-lottery-show whatever the command is.
            bean.tag = if (method.isNotEmpty()) {
                mapLegacyCommand(method)
            } else {
                normalizeSource(bean.command)
            }

            // The priority is only the default sequence; a data block below replaces it.
            bean.sequence = getCommandPriority(bean.tag)

            val root = JsonObject()

            addAccountInfo(root)
            addWorkInfo(root, params)
            addRelationInfo(root)

            root.addProperty("method", method)
            root.addProperty("style", bean.tag)
            root.addProperty("command", bean.command)

            // args and data share one try block, so args that are not a JSON object also skip the
            // data step. Whatever was added before a failure stays, and the payload is still
            // returned.
            try {
                bean.args?.let {
                    root.add("args", Objects.getSGlobalGson().toJsonTree(it)
                        .asJsonObject)
                }
                bean.data?.let {
                    // data is a JSON string parsed into an object. Its order field replaces the
                    // sequence, or 0 is used when the field is absent, e.g. {"order":3} gives
                    // sequence 3.
                    val dataObj = Objects.getSGlobalGson().fromJson(it, JsonElement::class.java)?.asJsonObject
                    root.add("data", dataObj)
                    // 特殊处理sequence
                    bean.sequence = dataObj?.get("order")?.asInt ?: 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("DynamicDanmakuHelper", e.message)
            }

            return Pair(bean.tag, root.toString())
        }

        fun buildDanmakuPayload(
            danmaku: DanmakuBean,
            params: Video.PlayableParams?,
        ): Pair<String, String> {
            // The tag comes from the normalized danmaku id and the order from its priority, e.g.
            // id #YST_FOLLOW# gives attributes yst-follow and order 10.
            danmaku.setAttributes(normalizeSource(danmaku.getId()))
            danmaku.setOrder(getCommandPriority(danmaku.getAttributes()))

            val root = JsonObject()

            addAccountInfo(root)
            addWorkInfo(root, params)
            addRelationInfo(root)

            root.addProperty("content", danmaku.getContent())
            // The JSON id key holds getCommand(), while the command key holds getId(), the value
            // the tag was derived from.
            root.addProperty("id", danmaku.getCommand())
            root.addProperty("progress", danmaku.getProgress())
            root.addProperty("command", danmaku.getId())

            // An extra that parses to null or fails to parse is left out silently, and the rest of
            // the payload is still returned.
            try {
                val extraObj = Objects.getSGlobalGson().fromJson(danmaku.getExtra(), JsonElement::class.java)?.asJsonObject
                extraObj?.let {
                    root.add("extra", it)
                }
            } catch (throwable: Throwable) {
                // do nothing
            }

            return Pair(danmaku.getAttributes(), root.toString())
        }
    }
}
