/*
 * Support code for DLNA and cloud projection. It decrypts encoded strings, turns a MediaResource's
 * qualities into a QnDescription, and reads title or description from DIDL metadata through the
 * routed NirvanaService. It also composes the now-playing title, computes media volume as a
 * percent, and edits URL query parameters. The functions share no state. decryptString and
 * getTitleFromMetaData turn any exception into an empty string, while the DLNAProjectionParams
 * extensions let parsing exceptions propagate.
 */
@file:JvmName("ProjectionUtils")

package app.core

import android.media.AudioManager
import android.net.Uri
import com.bilibili.commons.StringUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.api.NirvanaService
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.projection.cloud.CurQnItem
import com.vallevan.projection.cloud.QnDescription
import com.vallevan.projection.cloud.QnItem
import com.vallevan.projection.dlna.DLNAProjectionParams
import java.util.Locale
import javax.crypto.Cipher
import okio.ByteString.Companion.decodeBase64

/**
 * base64 解码后解密并解压，失败时返回空字符串
 *
 */
fun String.decryptString(): String {
    var decodeString = ""
    try {
        val aesCipher = AesCipher
        val cipher = Cipher.getInstance(aesCipher.cipherTransformation)
        cipher.init(Cipher.DECRYPT_MODE, aesCipher.keySpec, aesCipher.ivParameterSpec)
        //解密
        val values = this.decodeBase64()!!
        val bytes = cipher.doFinal(values.toByteArray())
        //解压
        val bytes2 = InflaterUtil.inflate(bytes)
        decodeString = String(bytes2)
    } catch (e: Exception) {}
    return decodeString
}


/**
 * 将 MediaResource 返回的清晰度取值转换一下：
 * 160 -> 32, 176 -> 48, 192 -> 64, 208 -> 80，其余取值不变
 */
fun Int.mapQualityIndex() =
    when (this) {
        160 -> 32
        176 -> 48
        192 -> 64
        208 -> 80
        else -> this
    }

/**
 * Returns null only for a null receiver. One QnItem is built per vod, in order, with its quality
 * mapped. qnExtras is matched by position, so vods past its end, or every vod when it is null, get
 * need_login and need_vip false. For example, vod qualities 208 and 64 become items with 80 and
 * 64.
 */
fun MediaResource?.buildQnDescription(requestQuality: Int): QnDescription? {
    return this?.run {
        val qualityTypeList: ArrayList<QnItem> = arrayListOf()
        var index = 0
        // 0 when there is no playIndex, and mapQualityIndex leaves 0 unchanged.
        val currentQuality = playIndex?.mQuality ?: 0

        mVodIndex.mVodList.forEach { vod ->
            var qnLogin = false
            var qnVip = false
            if (qnExtras != null) {
                if (index < qnExtras.size) {
                    val qnExtra = qnExtras[index++]
                    qnLogin = qnExtra.needLogin
                    qnVip = qnExtra.needVip
                }
            }
            qualityTypeList.add(
                QnItem(
                    quality = vod.mQuality.mapQualityIndex(),
                    description = vod.mDescription ?: "",
                    displayDesc = vod.mPithyDescription ?: "",
                    superscript = vod.mSuperscript ?: "",
                    need_login = qnLogin,
                    need_vip = qnVip
                )
            )
        }
        // userDesireQn is passed through unmapped, unlike the item and current qualities.
        QnDescription(
            supportQnList = qualityTypeList,
            currentQn = CurQnItem(
                quality = currentQuality.mapQualityIndex()
            ),
            userDesireQn = requestQuality
        )
    }
}

/**
 * Returns "" when metaData is null, when no NirvanaService is routed, or when parsing yields null
 * or an empty list. Otherwise the mapper reads only the first media object.
 */
private fun buildFromDiDl(metaData: String?, mapper: (Didl.MediaObject) -> String): String {
    val service = BLRouter.get(NirvanaService::class.java)
    return service?.getDidl()?.fromDiDl(metaData ?: return "")?.takeIf { it.isNotEmpty() }?.run {
        mapper(this[0])
    } ?: ""
}

fun DLNAProjectionParams.getDlnaDescription(): String {
    return buildFromDiDl(metaData) {
        it.longDescription
    }
}

fun DLNAProjectionParams.getDlnaTitle(): String {
    return buildFromDiDl(metaData) {
        it.title
    }
}

/**
 * Unlike the DLNAProjectionParams extensions, this catches any exception and returns "".
 */
fun getTitleFromMetaData(metaData: String): String {
    var result = ""
    try {
        result = buildFromDiDl(metaData) {
            it.title
        }
    } catch (e: Exception) {
    }
    return result
}

/**
 * UGC is checked first and takes priority. For bangumi or pugv, title "A" with epIndex "3" gives
 * "A-第3话"; a non-numeric epIndex with epTitle "B" gives "A-B"; otherwise the bare title is used.
 * Any other type, or no current params, gives "".
 */
fun IVideoPlayer.getNowPlayingTitle(): String {
    var title = ""
    currentPlayableParams?.let {
        val multiItems = (playerDataSource?.availableVideoItemCount ?: 0) > 1
        when {
            it.isProjectionUgc -> title = if (multiItems) {
                String.format(Locale.US, "%s", it.pageTitle)
            } else {
                String.format(Locale.US, "%s", it.title)
            }
            it.isProjectionBangumi || it.isProjectionPugv() -> {
                val epIndex = it.epIndex
                var name = it.title
                if (StringUtils.isNumeric(epIndex)) {
                    name = String.format(Locale.US, "%s-第%s话", name ?: "", epIndex)
                } else if ((!it.epTitle.isNullOrEmpty())) {
                    name = String.format(Locale.US, "%s-%s", name ?: "", it.epTitle)
                }
                if (name != null) {
                    title = name
                }
            }
        }
    }

    return title
}


fun getVolumePercent(): Int {
    //按系统媒体音量计算当前音量百分比
    val maxVolume =
        TvUtils.getMaxStreamVolume(FoundationAlias.getFapp(), AudioManager.STREAM_MUSIC)
    val minVolume =
        TvUtils.getMinStreamVolume(FoundationAlias.getFapp(), AudioManager.STREAM_MUSIC)
    // Example: min 0, max 15 and current 6 give 600 / 15 = 40. Integer division truncates, and
    // coerceAtLeast(1) keeps the divisor non-zero when max equals min.
    return (TvUtils.getStreamVolume(FoundationAlias.getFapp(), AudioManager.STREAM_MUSIC) - minVolume) * 100 / (maxVolume - minVolume).coerceAtLeast(1)
}

fun String.removeQueryParam(parameter: String): String {
    // The lookbehind requires the name to start the string or follow ? or &, so y does not match
    // inside xy=1. A preceding & is removed along with the match; for example, "p?x=1&y=2" without
    // y becomes "p?x=1".
    val regex = Regex("&?(?<![^?&])$parameter=[^&]*")
    return replace(regex, "")
}

fun String.getQueryParam(parameter: String): String? {
    // Returns null when the key is absent; otherwise returns the decoded value.
    return Uri.parse(this).getQueryParameter(parameter)
}
