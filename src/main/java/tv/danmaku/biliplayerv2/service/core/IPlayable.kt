/*
 * Describes one playable item as a media resource split into fragments, with queries for quality,
 * positions and durations measured per FragmentType, and operations to seek, move to the next
 * fragment, switch quality and replace the resource. Position and duration calls take a
 * FragmentType and, for most, a fragmentOnly flag; seekTo defaults that flag to true.
 * changeQuality returns a Boolean at once and reports an Int later through its callback.
 */
package tv.danmaku.biliplayerv2.service.core

import com.bilibili.lib.media.resource.AdItem
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.Video

interface IPlayable {

    /**
     * Nullable by design: the default isPlayable reads this and gives false when it is null or
     * when its isPlayable is not true.
     */
    val mediaResource: MediaResource?
    val playableParams: Video.PlayableParams?
    val currentFragment: FragmentData?
    val nextFragment: FragmentData?

    val skipToast: String?
    val fragmentList: List<FragmentData>?
    val adList: List<AdItem>?

    //当前播放指定清晰度
    fun getQuality(): Int

    fun getCurrentAutoQn() : Int

    fun isCurrentQuality(quality: Int): Boolean

    //当前描述
    fun getVideoInfo(): String

    //获取type 开始位置
    fun getStartPosition(type: FragmentType):Int

    //时长矫正
    fun correctDuration(duration: Int)

    //更新起始播放位置
    fun updateStartPosition(position: Int)

    fun getDuration(type: FragmentType, fragmentOnly: Boolean): Int

    fun getFragmentQuality(data: FragmentData?): Int
    //获取type播放进度
    fun getCurrentPosition(position: Int, type: FragmentType, fragmentOnly: Boolean): Int

    fun isSkipHeader(): Boolean

    fun setSkipHeader(value: Boolean)

    fun isSkipAd(): Boolean

    fun hasNext(): Boolean

    fun hasAd(): Boolean

    fun hasAd(adType: AdType): Boolean

    //获得当positionInPl位置上应该是第几集
    fun getFragmentByPosition(positionInPl: Int, type: FragmentType): FragmentData?

    //更新media resource
    fun updateMediaResource(mediaResource: MediaResource)

    //是否可播放
    fun isPlayable(): Boolean = mediaResource?.isPlayable == true

    //播放下一集
    fun playNext(): Int

    //跳到指定位置
    fun seekTo(position: Int, type: FragmentType, fragmentOnly: Boolean = true): Int

    //切换清晰度
    fun changeQuality(quality: Int, callback: (Int) -> Unit): Boolean

    //更新自动清晰度
    fun updateAutoQn(quality: Int)
}
