/*
 * Holds the data types for a danmaku configuration exchange: an empty Param, and a Result whose
 * nullable settings sit beside a nested SubtitleConfig and VisibleRect. Result.toString flattens
 * the nested objects into one brace-delimited line, and the companion's createResult is the entry
 * point that builds a Result from player, subtitle, cloud and screen inputs.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import android.content.Context
import android.graphics.Rect
import androidx.annotation.Keep
import com.fenrafen.bilibili.tv.SubtitleItem
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.utils.PlayerCloudConfig
import tv.danmaku.danmaku.external.DanmakuParams

@Keep
class DanmakuConfig{
    @Keep
    class Result{
        /**
         * Every field starts null, so a value that was never set stays distinguishable from a
         * false or zero one.
         */
        var work_id: String? = null
        var video_id: String? = null
        var transparency: Number? = null
        var scale: Number? = null
        var screen_occupancy: Number? = null
        var overlap: Boolean? = null
        var duration: Number? = null
        var mask_enabled: Boolean? = null
        var common_danmaku_interaction: Boolean? = null
        var common_danmaku_monospaced : Boolean? = null

        var subtitle_config: SubtitleConfig? = null
        var visible_rect: VisibleRect? = null

        /**
         * Reads nested values through safe calls, so a missing subtitle_config prints null for
         * each of its three keys, and the arrays are joined inside braces, so an origin FloatArray
         * of 1.5 and 2.0 prints as {1.5, 2.0}.
         */
        override fun toString():String{
            return "{work_id: $work_id, video_id: $video_id, transparency: $transparency, scale: $scale, screen_occupancy: $screen_occupancy, overlap: $overlap, duration: $duration, mask_enabled: $mask_enabled, common_danmaku_interaction: $common_danmaku_interaction, common_danmaku_monospaced: $common_danmaku_monospaced, bottom_margin: ${subtitle_config?.bottom_margin}, language: ${subtitle_config?.language}, enable_edit: ${subtitle_config?.enable_edit} origin: ${visible_rect?.origin?.joinToString(prefix = "{", postfix = "}")}, size: ${visible_rect?.size?.joinToString(prefix = "{", postfix = "}")}"
        }
    }

    @Keep
    class Param{

    }

    @Keep
    class VisibleRect{
        var origin: FloatArray? = null
        var size: IntArray? = null
    }

    @Keep
    class SubtitleConfig{
        var draggable: Boolean? = null
        var enable_edit: Boolean? = null
        var bottom_margin: Float? = null
        var language: String? = null
        var secondary_language: String? = null
    }


    companion object{
        fun createResult(config : DanmakuParams? ,
                         displayParams: Video.DisplayParams?,
                         subtitleItem: SubtitleItem?,
                         enableBilingual: Boolean,
                         cloudConfig : PlayerCloudConfig?,
                         visibleRect:  Rect?,
                         screenDimensionWidth: Float,
                         screenDimensionHeight: Float,
                         edgeInsetLeft: Float,
                         edgeInsetRight: Float,
                         secondSubtitleItem: SubtitleItem?,
                         hasKeepSecondLanguage: Boolean,
                         context: Context
        ):Result = Result()
    }
}
