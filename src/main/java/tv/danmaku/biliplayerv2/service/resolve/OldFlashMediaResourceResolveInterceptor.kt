/*
 * Turns a pre-fetched flash JSON string into a MediaResource so playback can skip the usual
 * resolve step. intercept hands the string to parse, which checks expiry and the parallel quality,
 * format and description arrays. parse then attaches segments from file_info and an optional DASH
 * resource, and builds one PlayIndex per supported quality into a VodIndex. If parsing throws,
 * yields null or gives an unplayable resource, intercept passes the request on through the chain
 * instead.
 */
package tv.danmaku.biliplayerv2.service.resolve

import android.text.TextUtils
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.BiliContext
import com.bilibili.commons.ArrayUtils
import com.bilibili.lib.media.resolver.exception.ResolveException
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.bilibili.lib.media.resource.Segment
import com.bilibili.lib.media.resource.VodIndex
import com.bilibili.lib.media.util.NetworkUtil
import java.util.ArrayList
import org.json.JSONException
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 如果没有flash-resource就请求服务器进行解析
 * 如果有flash-resouce但是解析错误也请求服务器进行解析
 */
class OldFlashMediaResourceResolveInterceptor(private val expectedQuality: Int, private val flashJsonStr: String?) : MediaResourceInterceptor {

    /**
     * 默认PlayIndex
     */
    private val defaultPlayIndex: PlayIndex
        get() {
            // The property has a getter, so each read builds a new PlayIndex; the loop in parse
            // relies on this to give every quality its own object.
            val playIndex = PlayIndex()
            playIndex.mFrom = "vupload"
            playIndex.mUserAgent = "Bilibili Freedoooooom/MarkII"
            // Entries stay valid for one hour: 60 * 60 * 1000 = 3,600,000 ms.
            playIndex.mAvailablePeriodMilli = 60 * 60 * 1000L
            // Entries start unresolved; parse sets this to true only when segments or DASH data
            // back the entry.
            playIndex.mIsResolved = false
            playIndex.mParsedMilli = 0L
            return playIndex
        }

    private fun buildTypeTag(format: String?, quality: String): String {
        // For example, format flv and quality 80 give lua.flv.bili2api.80.
        return String.format("lua.%1\$s.%2\$s.%3\$s", format, "bili2api", quality)
    }

    /**
     * Returns the segments listed under one quality key in file_info, or null if file_info is
     * empty or the key or its infos array is absent or empty. A single segment with a non-positive
     * timelength or filesize also makes it return null, discarding the whole list.
     */
    private fun parseSegments(quality: Int, fileInfo: JSONObject): List<Segment>? {
        if (fileInfo.isEmpty()) {
            return null
        }
        val qualityInfo = fileInfo.getJSONObject(quality.toString())
        if (qualityInfo != null) {
            val infos = qualityInfo.getJSONArray("infos")
            if (infos != null && !infos.isEmpty()) {
                val segments = ArrayList<Segment>()
                for (i in 0 until infos.size) {
                    val info = infos.getJSONObject(i)
                    val length = info.getLong("timelength")
                    val size = info.getLong("filesize")
                    if (length <= 0 || size <= 0) {
                        return null
                    }

                    val s = Segment()
                    s.mDuration = length
                    s.mBytes = size

                    segments.add(s)
                }
                return segments
            }
        }
        return null
    }

    fun parse(expectedQuality: Int, flashJsonStr: String): MediaResource? {
        PlayerLog.i(TAG, "parse flash media resource: $flashJsonStr")
        val json = JSON.parse(flashJsonStr) as? JSONObject
        if (json == null) {
            PlayerLog.i(TAG, "flash media resource json is illegal")
            return null
        }
        val expireTime = json.getLongValue("expire_time")
        // expire_time is in seconds, so the clock is divided down to seconds to compare; a value
        // of zero or less skips the expiry check.
        if (expireTime > 0 && System.currentTimeMillis() / 1000 >= expireTime) {
            PlayerLog.i(TAG, "flash media resource is out of time")
            return null
        }
        val videoProject = json.getBooleanValue("video_project")
        val supports: JSONArray? = json.getJSONArray("support_quality")
        val formats: JSONArray? = json.getJSONArray("support_formats")
        val descriptions: JSONArray? = json.getJSONArray("support_description")
        val fileInfo: JSONObject? = json.getJSONObject("file_info")
        // The three support arrays are read by the same index in the loop below, so their sizes
        // must match.
        if (supports == null || formats == null || descriptions == null || fileInfo == null ||
                supports.size != formats.size || supports.size != descriptions.size) {
            PlayerLog.e(TAG,"flash resource formats not matched with qualities!")
            return null
        }

        val supportQualities = arrayOfNulls<Int>(supports.size)
        supports.toArray(supportQualities)

        val descriptionArray = arrayOfNulls<String>(descriptions.size)
        descriptions.toArray(descriptionArray)

        val formatsArray = arrayOfNulls<String>(formats.size)
        formats.toArray(formatsArray)

        val quality = json.getInteger("quality")
        // The current quality must be positive and listed in support_quality; otherwise no
        // VodIndex entry could be matched to it.
        if (quality <= 0 || !ArrayUtils.contains(supportQualities, quality)) {
            PlayerLog.e(TAG,"illegal quality: $quality, list:$supports, excepted quality: $expectedQuality")
            return null
        }

        val noReXcode = json.getIntValue("no_rexcode")

        val mediaSource = MediaResource()
        mediaSource.setNoRexcode(noReXcode)

        val playUrl = json.getString("url")
        var playUrlResolved = false
        var playSegments: List<Segment>? = null
        if (!TextUtils.isEmpty(playUrl)) {
            playSegments = parseSegments(quality, fileInfo)
            if (playSegments != null && !playSegments.isEmpty()) {
                // Only the first segment receives the top-level url; later segments are not given
                // one here.
                playSegments[0].mUrl = playUrl
                playUrlResolved = true
            }
        }


        val dashStr = json.getString("dash")
        var dashResolved = false
        if (!TextUtils.isEmpty(dashStr)) {
            try {
                val dashJSON = org.json.JSONObject(dashStr)
                val dashResource = DashResource()
                dashResource.fromJsonObject(dashJSON)
                mediaSource.setDashResource(dashResource)
                dashResolved = true
            } catch (e: JSONException) {
                PlayerLog.e(TAG, "illegal parse fast dash info: $dashStr")
            }

        }

        var currentQualityIndex = -1
        val vodIndex = VodIndex()
        for (i in supportQualities.indices) {
            val supportQuality = supportQualities[i]!!
            val type = formatsArray[i]
            val description = descriptionArray[i]

            val playIndex = defaultPlayIndex
            playIndex.mDescription = description
            playIndex.mQuality = supportQuality
            playIndex.mTypeTag = buildTypeTag(type, supportQuality.toString())
            // Valid DASH data marks every quality entry as resolved, not just the current one.
            if (dashResolved) {
                playIndex.mIsResolved = true
                playIndex.mParsedMilli = System.currentTimeMillis()
                playIndex.videoProject = videoProject
            }

            // Only the current quality receives the parsed segments; a lone segment also becomes
            // the entry's normal play URL.
            if (supportQuality == quality) {
                if (playSegments != null) {
                    playIndex.mSegmentList.addAll(playSegments)
                    if (playSegments.size == 1) {
                        playIndex.mNormalMrl = playSegments[0].mUrl
                    }
                    playIndex.mIsResolved = true
                    playIndex.mParsedMilli = System.currentTimeMillis()
                    playIndex.videoProject = videoProject
                }
                currentQualityIndex = i
            }

            vodIndex.mVodList.add(playIndex)
        }
        mediaSource.mNetworkState = NetworkUtil.getNetworkState(BiliContext.application())
        // With no matching index the VodIndex is not attached, yet the resource is still returned
        // if the url or DASH resolved.
        if (currentQualityIndex >= 0) {
            mediaSource.mVodIndex = vodIndex
            mediaSource.setResolvedIndex(currentQualityIndex)
        } else {
            PlayerLog.e(TAG, "current quality not exist in quality list")
        }

        // Returns null when neither the url segments nor DASH resolved, which makes intercept fall
        // through to the chain.
        return if (playUrlResolved || dashResolved) mediaSource else null

    }

    @Throws(ResolveException::class, InterruptedException::class)
    override fun intercept(chain: MediaResourceInterceptor.Chain): MediaResource? {
        if (!TextUtils.isEmpty(flashJsonStr)) {
            var mediaSource: MediaResource? = null
            // Any exception thrown while parsing is caught and treated the same as a null result.
            try {
                mediaSource = parse(expectedQuality, flashJsonStr!!)
            } catch (e: Exception) {
                PlayerLog.e(TAG, "error when parse flash media resource", e)
            }

            // A resource that parsed but is not playable also falls through to the chain.
            if (mediaSource != null && mediaSource.isPlayable()) {
                PlayerLog.i(TAG, "flash video hit")
                mediaSource.sourceForm(1)
                return mediaSource
            } else {
                PlayerLog.i(TAG, "flash video not available")
            }
        }

        // Reached when there is no flash string or it failed; the next interceptor gets the
        // original context, params and extra params.
        return chain.proceed(chain.context(), chain.params(), chain.extraParams())
    }

    companion object {
        private val TAG = "Resolve"
    }
}
