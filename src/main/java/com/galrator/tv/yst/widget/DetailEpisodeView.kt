/*
 * Shows a season's episodes split into parts: a row of part titles (llPartTitle) above a stack of
 * PartEpisodeView panels (flEpisode), of which only the shown part is visible. Titles and thin
 * separators alternate in the title row, so part p has its title at child 2p and its panel at
 * child p. Focusing a title switches the shown panel. currentShowPart tracks which panel is shown
 * and currentPlayPart which one holds the playing marker; playEpisode, onEpisodeChange and
 * requestPartEpisodeFocus keep the two in step. setData must run first to build both rows, and
 * processFocus then moves focus between titles and episodes for the up and down keys.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.support.TvUtils

class DetailEpisodeView : LinearLayout, View.OnFocusChangeListener {
    private var season: BangumiUniformSeason? = null
    /**
     * Index of the playing episode across all sections.
     */
    private var currentEpisode = -1
    /**
     * Panel holding the playing marker; it can differ from currentShowPart while the user browses
     * other parts.
     */
    private var currentPlayPart: Int = 0
    /**
     * Panel visible now; its title is the selected one.
     */
    private var currentShowPart: Int = 0
    private var llPartTitle: LinearLayout? = null
    private var flEpisode: FrameLayout? = null
    /**
     * True when the title row holds exactly one view. That title is then made unfocusable, and
     * focus goes straight to the episodes.
     */
    private var singlePart = false
    private var listener: EpisodeListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        this.orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        inflate(context, R.layout.layout_detail_all_episode, this)
        llPartTitle = findViewById(R.id.ll_part_title)
        flEpisode = findViewById(R.id.fl_episode)
    }

    /**
     * Hides the separators beside a focused title and shows them again when focus leaves. The
     * neighbour at index-1 is changed only when that index is above 0, and the one at index+1 only
     * when it is below the last child.
     */
    private fun processTitleSplit(v: View?, hasFocus: Boolean) {
        val index = llPartTitle?.indexOfChild(v) ?: return
        val visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
        if (index - 1 > 0) {
            llPartTitle?.getChildAt(index - 1)?.visibility = visibility
        }
        if (index + 1 < (llPartTitle?.childCount ?: 0) - 1) {
            llPartTitle?.getChildAt(index + 1)?.visibility = visibility
        }
    }

    fun setListener(listener: EpisodeListener) {
        this.listener = listener
    }

    /**
     * 聚焦某个section的剧集
     */
    fun requestPartEpisodeFocus(episodeIndex: Int) {
        // -1 means the index lies in no episode panel, and nothing changes.
        val part = getEpisodePart(episodeIndex)
        if (part != -1) {
            if (part != currentShowPart) {
                getShowPartEpisode()?.visibility = GONE
                getShowPartTitle()?.isSelected = false
                flEpisode?.getChildAt(part)?.visibility = VISIBLE
            }
            // Part p's title is at child 2p because a separator follows each title except the
            // last.
            llPartTitle?.getChildAt(part * 2)?.isSelected = true
            val partEpisode = flEpisode?.getChildAt(part) as PartEpisodeView?
            partEpisode?.requestEpisodeItemFocus(episodeIndex)
            currentShowPart = part
            currentPlayPart = part
        }
    }

    //分区标题获得焦点时切换显示对应的剧集
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val index = llPartTitle?.indexOfChild(v)
            if (index != null) {
                // Separators take the odd indexes, so index 4, the third title, maps to part 2. A
                // view outside the title row gives -1, which integer division turns into part 0.
                val part: Int = index / 2
                if (part != currentShowPart) {
                    val currentEpisodeView = getShowPartEpisode()
                    currentEpisodeView?.visibility = GONE
                    getShowPartTitle()?.isSelected = false
                    currentShowPart = part
                    getShowPartEpisode()?.visibility = VISIBLE
                    getShowPartTitle()?.isSelected = true
                }
            }
        }
        processTitleSplit(v, hasFocus)
    }

    /**
     * 播放某剧集
     *
     * @param episodeView
     * @param episode
     * @param position    在小节中的位置
     */
    fun playEpisode(episodeView: PartEpisodeView, episode: BangumiUniformEpisode, position: Int) {
        // Turns a position within the panel into a season-wide episode index using the panel's
        // startIndex.
        val episodeIndex = episodeView.startIndex + position
        // The listener decides whether playback starts; without a listener this counts as a
        // refusal and nothing changes.
        val result = listener?.onPlayEpisode(episode, episodeIndex, episodeView.isPositive) ?: false
        if (result) {
            val changeSection = currentShowPart != currentPlayPart
            // When the played episode is in a different panel from the old marker, that panel's
            // marker is cleared with -1.
            if (changeSection) {
                (flEpisode?.getChildAt(currentPlayPart) as PartEpisodeView?)?.refreshEpisode(-1)
            }
            episodeView.refreshEpisode(position)
            currentEpisode = episodeIndex
            currentPlayPart = currentShowPart
        }
    }

    /**
     * Moves the playing marker to a season-wide index. It finds the panel whose
     * startIndex..endIndex contains the index, falling back to panel 0 at position 0. If the part
     * changes, the old panel's marker is cleared and the shown panel switches to the new part.
     * Example: with panels 0..9 and 10..14, index 12 gives part 1, position 2.
     */
    fun onEpisodeChange(episodeIndex: Int) {
        val flEpisode = this.flEpisode ?: return
        val size = flEpisode.childCount
        var part = 0
        var positionInPart = 0
        var find = false
        for (i in 0 until size) {
            val partEpisode = flEpisode.getChildAt(i)
            if (partEpisode is PartEpisodeView && partEpisode.startIndex <= episodeIndex && episodeIndex <= partEpisode.endIndex) {
                positionInPart = episodeIndex - partEpisode.startIndex
                part = i
                find = true
                break
            }
        }
        if (!find) {
            part = 0
            positionInPart = 0
        }
        val lastPlayPart = currentPlayPart
        if (part != lastPlayPart) {
            // The cast has no null check, so flEpisode must have a child at currentPlayPart.
            val partEpisode = flEpisode.getChildAt(lastPlayPart) as PartEpisodeView
            partEpisode.refreshEpisode(-1)
            getShowPartEpisode()?.visibility = GONE
            getShowPartTitle()?.isSelected = false
        }
        val partEpisode = flEpisode.getChildAt(part) as PartEpisodeView
        partEpisode.refreshEpisode(positionInPart)
        currentPlayPart = part
        currentEpisode = episodeIndex
        if (lastPlayPart != part) {
            currentShowPart = part
            getShowPartEpisode()?.visibility = VISIBLE
            getShowPartTitle()?.isSelected = true
        }
    }

    /**
     * Same range search as onEpisodeChange, but it returns -1 when no panel matches.
     */
    private fun getEpisodePart(index: Int): Int {
        flEpisode?.let {
            val size = it.childCount
            if (size > 0) {
                for (i in 0 until size) {
                    val view = it.getChildAt(i)
                    if (view is PartEpisodeView) {
                        if (view.startIndex <= index && index <= view.endIndex) {
                            return i
                        }
                    }
                }
            }
        }
        return -1
    }

    private fun getShowPartTitle(): View? {
        return llPartTitle?.getChildAt(currentShowPart * 2)
    }

    private fun getShowPartEpisode(): PartEpisodeView? {
        return flEpisode?.getChildAt(currentShowPart) as PartEpisodeView?
    }

    /**
     * Handles up and down for the caller: true means handled and false lets the caller go on. Null
     * comes only from DOWN when nothing inside has focus and the shown title view is missing. UP
     * inside the episodes first tries to move within the panel, then moves to the shown title
     * unless there is a single part. DOWN moves from the titles into the episodes and, within the
     * episodes, returns requestEpFocus. From outside, it enters the panel directly for a single
     * part, otherwise the shown title.
     */
    fun processFocus(event: KeyEvent): Boolean? {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (null != flEpisode && flEpisode!!.hasFocus()) {
                    if (getShowPartEpisode()?.requestGroupFocus() == true) {
                    } else if (singlePart) {
                        return false
                    } else {
                        getShowPartTitle()?.requestFocus()
                    }
                } else {
                    return false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> if (null != findFocus()) {
                return if (null != llPartTitle && llPartTitle!!.hasFocus()) {
                    if (getShowPartEpisode()?.requestGroupFocus() != true) {
                        getShowPartEpisode()?.requestEpFocus()
                    }
                    true
                } else if (null != flEpisode && flEpisode!!.hasFocus()) {
                    getShowPartEpisode()?.requestEpFocus()
                } else {
                    false
                }
            } else if (singlePart) {
                if (getShowPartEpisode()?.requestGroupFocus() != true) {
                    getShowPartEpisode()?.requestEpFocus()
                }
                return true
            } else {
                return getShowPartTitle()?.requestFocus()
            }
            else -> return false
        }
        return true
    }

    /**
     * Rebuilds both rows from a season, turning sections into panels numbered with running start
     * indexes. Example: sections of 10 and 5 episodes start at 0 and 10, so episodeIndex 12 makes
     * section 1 active at position 2. A non-empty series list adds one more part at the end.
     */
    fun setData(data: BangumiUniformSeason, episodeIndex: Int) {
        season = data
        currentEpisode = episodeIndex
        llPartTitle?.removeAllViews()
        flEpisode?.removeAllViews()
        data.newSection?.let {
            if (it.isNotEmpty()) {
                val episodes = data.episodes
                // Sections are skipped for a film that has exactly one episode and plays it
                // automatically.
                if (episodes == null || episodes.size != 1 || !data.isFilm || !data.autoPlay()) {
                    var startIndex = 0
                    var activeIndex = 0
                    var activePos = 0
                    for ((i, section) in it.withIndex()) {
                        // Every section title except the last is followed by a separator.
                        addPartTitle(section.title, i != it.size - 1)
                        val curEpisodes = section.episodes
                        addPartEpisode(curEpisodes, !section.isPositive, startIndex)
                        if (episodeIndex in startIndex..(startIndex + curEpisodes.size - 1)) {
                            activeIndex = i
                            activePos = episodeIndex - startIndex
                        }
                        startIndex += curEpisodes.size
                    }
                    refreshPartEpisode(activeIndex, activePos)
                }
            }
        }
        data.seriesList?.let {
            if (it.isNotEmpty()) {
                // The last section title added no separator, so one is added before the series
                // title.
                val needSplit = (flEpisode?.childCount ?: 0) > 0
                if (needSplit) {
                    addTitleSplit()
                }
                addPartTitle(getContext().getString(R.string.series), false)
                addPartSeries(it)
                // With no episode panels, the series part is the only panel, so it is selected and
                // shown directly.
                if (!needSplit) {
                    currentShowPart = 0
                    llPartTitle?.getChildAt(0)?.isSelected = true
                    flEpisode?.getChildAt(0)?.visibility = VISIBLE
                }
            }
        }
        // A lone title is left unselected and unfocusable, since there is nothing to switch to.
        singlePart = llPartTitle?.childCount == 1
        if (singlePart) {
            llPartTitle?.getChildAt(0)?.apply {
                isSelected = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Selects the part's title, has the panel show its content around activePos, and makes the
     * part both the shown and the playing one.
     */
    private fun refreshPartEpisode(part: Int, activePos: Int) {
        llPartTitle?.getChildAt(part * 2)?.isSelected = true
        val partEpisode = flEpisode?.getChildAt(part) as PartEpisodeView?
        partEpisode?.refreshContent(activePos)
        currentShowPart = part
        currentPlayPart = part
    }

    private fun addPartTitle(text: String?, needSplit: Boolean) {
        val title = LayoutInflater.from(context).inflate(R.layout.layout_detail_part_title, llPartTitle, false)
        llPartTitle?.addView(title)
        val tv = title.findViewById<TextView>(R.id.ui_part_title)
        tv.text = text
        title.setOnFocusChangeListener(this)
        if (needSplit) {
            addTitleSplit()
        }
    }

    private fun addTitleSplit() {
        val split = View(context)
        split.setBackgroundResource(R.color.white_50)
        val layoutParams = LayoutParams(
                TvUtils.getDimensionPixelSize(R.dimen.px_1),
                TvUtils.getDimensionPixelSize(R.dimen.px_20))
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        split.layoutParams = layoutParams
        llPartTitle?.addView(split)
    }

    /**
     * A null or empty list adds no panel.
     */
    private fun addPartEpisode(list: List<BangumiUniformEpisode>?, positive: Boolean, startIndex: Int) {
        if (!list.isNullOrEmpty()) {
            val part = PartEpisodeView(context)
            part.setEpisodeData(list, positive, positive, startIndex)
            flEpisode?.addView(part, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun addPartSeries(list: ArrayList<BangumiUniformSeason.Series>) {
        val part = PartEpisodeView(context)
        part.setSeriesData(list)
        flEpisode?.addView(part, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Focuses the shown panel's episodes; returns false only when there is no panel at
     * currentShowPart.
     */
    fun requestBottomFocus(): Boolean {
        val showPartEpisode = getShowPartEpisode() ?: return false
        showPartEpisode.requestEpFocus()
        return true
    }

}
