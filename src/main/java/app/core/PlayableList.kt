package app.core

import com.bilibili.lib.media.resource.AdItem
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IPlayable

/**
 * The play list of one video: its playable pasters (front ads, middle ads inserted at their start
 * position, post ads) around the main video, played one fragment after the other.
 *
 * Positions are in ms. A TYPE_FRAGMENT position is the player's position in the current fragment
 * (for a piece of the main video that is the main video's time); TYPE_MAIN counts the main video
 * only (an ad stands at the main time where it is inserted); TYPE_ALL counts every fragment in
 * play order. fragmentOnly: while an ad plays, answer in the ad's own time, and keep a seek
 * inside the current fragment.
 */
class PlayableList(
    mediaResource: MediaResource,
    override val playableParams: Video.PlayableParams?
) : IPlayable {

    /** A fragment with its range in its own time: [from, to) of the main video, or [0, duration) of an ad. */
    private class Segment(val data: FragmentData, val from: Int, var to: Int) {
        val isMain: Boolean get() = data.fragmentType == FragmentType.TYPE_MAIN
        val length: Int get() = (to - from).coerceAtLeast(0)
    }

    override var mediaResource: MediaResource? = mediaResource
        private set

    private var segments: List<Segment> = buildSegments(mediaResource)
    private var index = 0
    /** Where the current fragment starts playing, in its own (player) time. */
    private var fragmentStart = segments.firstOrNull()?.from ?: 0
    private var skipHeader = false
    private var requestedQuality = 0
    private var autoQn = 0

    override val currentFragment: FragmentData?
        get() = segments.getOrNull(index)?.data

    override val nextFragment: FragmentData?
        get() = segments.getOrNull(index + 1)?.data

    override val skipToast: String?
        get() = mediaResource?.adInfo?.skipToast

    override val fragmentList: List<FragmentData>?
        get() = segments.map { it.data }

    override val adList: List<AdItem>?
        get() = mediaResource?.adInfo?.adList

    private fun buildSegments(resource: MediaResource): List<Segment> {
        val ads = resource.adInfo?.adList.orEmpty()
        val mainDuration = resource.duration.toInt()
        val preview = resource.previewClip
        fun mainPiece(from: Int, to: Int) = Segment(FragmentData(FragmentType.TYPE_MAIN).apply {
            aid = resource.aid
            cid = resource.cid
            seasonId = resource.seasonId
            epId = resource.epId
            duration = mainDuration
            dashResource = resource.dashResource
            previewStartPosition = preview?.previewStartPosition ?: 0
            previewEndPosition = preview?.previewEndPosition ?: 0
        }, from, to)
        fun adPiece(ad: AdItem) = Segment(FragmentData(FragmentType.TYPE_FRAGMENT).apply {
            adType = AdType.values().firstOrNull { it.value == ad.type } ?: AdType.AD_NONE
            arcType = ad.arcType
            subType = ad.subType
            aid = ad.aid
            cid = ad.cid
            seasonId = ad.sid
            epId = ad.epId
            duration = ad.duration
            dashResource = ad.dashResource
        }, 0, ad.duration)

        val result = ArrayList<Segment>()
        val playable = ads.withIndex().filter { it.value.isPlayablePaster }
        playable.filter { it.value.type == AdType.AD_FRONT.value }.forEach { result.add(adPiece(it.value)) }
        var mainFrom = 0
        playable.filter { it.value.type == AdType.AD_MIDDLE.value && it.value.startPosition in 1 until mainDuration }
            .sortedBy { it.value.startPosition }
            .forEach {
                result.add(mainPiece(mainFrom, it.value.startPosition))
                result.add(adPiece(it.value))
                mainFrom = it.value.startPosition
            }
        result.add(mainPiece(mainFrom, mainDuration))
        playable.filter { it.value.type == AdType.AD_POST.value }.forEach { result.add(adPiece(it.value)) }
        // order: the fragment's place in the play list, as the seek preview looks up the split shots
        // (/x/tv/video/shot batch_list, one a fragment in play order)
        result.forEachIndexed { i, segment -> segment.data.order = i }
        return result
    }

    private fun current(): Segment? = segments.getOrNull(index)

    /** Main time at segment i: its own time for a main piece, the insertion point for an ad. */
    private fun mainTimeAt(i: Int, position: Int): Int {
        val seg = segments.getOrNull(i) ?: return 0
        if (seg.isMain) return position
        return segments.subList(0, i).lastOrNull { it.isMain }?.to ?: 0
    }

    private fun allTimeAt(i: Int, position: Int): Int {
        var sum = 0
        for (j in 0 until i.coerceAtMost(segments.size)) sum += segments[j].length
        val seg = segments.getOrNull(i) ?: return sum
        return sum + (position - seg.from).coerceIn(0, seg.length)
    }

    /** The segment index and its own time for a position in [type]'s time. */
    private fun locate(position: Int, type: FragmentType): Pair<Int, Int> {
        val cur = current() ?: return Pair(0, 0)
        return when (type) {
            FragmentType.TYPE_FRAGMENT -> Pair(index, position.coerceIn(cur.from, maxOf(cur.from, cur.to)))
            FragmentType.TYPE_MAIN -> {
                val i = segments.indexOfFirst { it.isMain && position < it.to }.let { found ->
                    if (found >= 0) found else segments.indexOfLast { it.isMain }
                }
                val seg = segments.getOrNull(i) ?: return Pair(index, cur.from)
                Pair(i, position.coerceIn(seg.from, maxOf(seg.from, seg.to)))
            }
            FragmentType.TYPE_ALL -> {
                var rest = position.coerceAtLeast(0)
                for ((i, seg) in segments.withIndex()) {
                    if (rest < seg.length || i == segments.lastIndex) {
                        return Pair(i, seg.from + rest.coerceAtMost(seg.length))
                    }
                    rest -= seg.length
                }
                Pair(index, cur.from)
            }
        }
    }

    override fun getQuality(): Int {
        val seg = current()
        if (seg == null || seg.isMain) {
            return if (requestedQuality > 0) requestedQuality else mediaResource?.playIndex?.mQuality ?: 0
        }
        return getFragmentQuality(seg.data)
    }

    override fun getCurrentAutoQn(): Int = autoQn

    override fun isCurrentQuality(quality: Int): Boolean = quality == getQuality()

    override fun getVideoInfo(): String {
        val seg = current()
        return "aid: ${mediaResource?.aid}, cid: ${mediaResource?.cid}, fragment: ${index + 1}/${segments.size}" +
            " (${seg?.data?.fragmentType}, ${seg?.data?.adType}), quality: ${getQuality()}"
    }

    override fun getStartPosition(type: FragmentType): Int = getCurrentPosition(fragmentStart, type, false)

    /** The player's duration replaces a fragment length that the resource did not know. */
    override fun correctDuration(duration: Int) {
        val seg = current() ?: return
        if (duration <= 0 || seg.data.duration == duration) return
        if (seg.isMain) {
            segments.filter { it.isMain }.forEach { it.data.duration = duration }
            segments.lastOrNull { it.isMain }?.to = duration
        } else {
            seg.data.duration = duration
            seg.to = duration
        }
    }

    /** The main video's start (history) position; an ad always starts from its beginning. */
    override fun updateStartPosition(position: Int) {
        val seg = current() ?: return
        if (seg.isMain) {
            val (i, pos) = locate(position, FragmentType.TYPE_MAIN)
            index = i
            fragmentStart = pos
        }
    }

    override fun getDuration(type: FragmentType, fragmentOnly: Boolean): Int {
        val seg = current() ?: return 0
        if (type == FragmentType.TYPE_FRAGMENT || fragmentOnly && !seg.isMain) return seg.data.duration
        return when (type) {
            FragmentType.TYPE_MAIN -> segments.lastOrNull { it.isMain }?.to ?: 0
            else -> segments.sumOf { it.length }
        }
    }

    /** A fragment's quality: the main one's for the main video; an ad plays it when it has it, else its first. */
    override fun getFragmentQuality(data: FragmentData?): Int {
        val fragment = data ?: current()?.data ?: return 0
        val mainQuality = if (requestedQuality > 0) requestedQuality else mediaResource?.playIndex?.mQuality ?: 0
        if (fragment.fragmentType == FragmentType.TYPE_MAIN) return mainQuality
        val dash = fragment.dashResource ?: return mainQuality
        if (dash.isValidVideoId(mainQuality)) return mainQuality
        return dash.videoList?.firstOrNull()?.id ?: mainQuality
    }

    override fun getCurrentPosition(position: Int, type: FragmentType, fragmentOnly: Boolean): Int {
        val seg = current() ?: return 0
        if (type == FragmentType.TYPE_FRAGMENT || fragmentOnly && !seg.isMain) return position
        return when (type) {
            FragmentType.TYPE_MAIN -> mainTimeAt(index, position)
            else -> allTimeAt(index, position)
        }
    }

    override fun isSkipHeader(): Boolean = skipHeader

    override fun setSkipHeader(value: Boolean) {
        skipHeader = value
    }

    override fun isSkipAd(): Boolean = mediaResource?.adInfo?.skip == true

    override fun hasNext(): Boolean = index < segments.lastIndex

    override fun hasAd(): Boolean = segments.any { !it.isMain }

    override fun hasAd(adType: AdType): Boolean = segments.any { !it.isMain && it.data.adType == adType }

    override fun getFragmentByPosition(positionInPl: Int, type: FragmentType): FragmentData? =
        segments.getOrNull(locate(positionInPl, type).first)?.data

    /** A new resource of the same video (other quality, refreshed urls): the fragments are rebuilt, the current one kept. */
    override fun updateMediaResource(mediaResource: MediaResource) {
        val wasMain = current()?.isMain ?: true
        val mainTime = mainTimeAt(index, fragmentStart)
        this.mediaResource = mediaResource
        segments = buildSegments(mediaResource)
        if (wasMain) {
            val (i, pos) = locate(mainTime, FragmentType.TYPE_MAIN)
            index = i
            fragmentStart = pos
        } else {
            index = index.coerceIn(0, maxOf(0, segments.lastIndex))
            fragmentStart = segments.getOrNull(index)?.from ?: 0
        }
    }

    /** Moves to the next fragment, which starts from its beginning; returns its index. */
    override fun playNext(): Int {
        if (hasNext()) {
            index++
            fragmentStart = segments[index].from
        }
        return index
    }

    /** Returns the position to play in the (possibly new) current fragment. */
    override fun seekTo(position: Int, type: FragmentType, fragmentOnly: Boolean): Int {
        val cur = current() ?: return 0
        var (i, pos) = locate(position, type)
        if (fragmentOnly && i != index) {
            i = index
            pos = if (type == FragmentType.TYPE_MAIN && !cur.isMain) cur.from
            else (if (type == FragmentType.TYPE_MAIN) position else position - allTimeAt(index, cur.from) + cur.from)
                .coerceIn(cur.from, maxOf(cur.from, cur.to))
        }
        index = i
        fragmentStart = pos
        return pos
    }

    /**
     * The main video switches in place (the callback does it; 0 is auto); while an ad plays the
     * quality is kept for the main video and false tells that the switch waits for it.
     */
    override fun changeQuality(quality: Int, callback: (Int) -> Unit): Boolean {
        requestedQuality = quality
        val seg = current()
        if (seg == null || seg.isMain) {
            callback(quality)
            return true
        }
        return false
    }

    override fun updateAutoQn(quality: Int) {
        autoQn = quality
    }
}
