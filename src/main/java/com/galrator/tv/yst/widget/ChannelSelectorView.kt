/*
 * Shows a three-column carousel picker: areas on the left, the channels of the selected area in
 * the middle and the programs of one channel on the right. In each column the adapter waits until
 * focus has rested on a row for 300 ms, then calls back into the view (onChannelOneSelected,
 * onChannelTwoSelected) to refill or prepare the next column. Pressing RIGHT on a channel asks the
 * ChannelSelectListener for programs and blocks D-pad keys until onGetCurrentPrograms or
 * onGetProgramsNull is called. The view shares the selected area and channel positions and a
 * CurrentPlaying record with its adapters, which read them to mark the playing row in each column.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.carousel.CarouselInfo
import com.galrator.tv.yst.api.carousel.CurrentPlaying
import com.galrator.tv.yst.api.carousel.ProgramList
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.other.MainInterceptListener
import com.vallevan.lib.ColorIds
import com.vallevan.lib.DimenIds
import com.vallevan.lib.DrawableIds
import com.vallevan.lib.LayoutIds
import com.vallevan.lib.ViewIds
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * Spm id of this screen; the program click handler appends the same literal text to the from extra
 * it builds.
 */
private const val FROM_SPMID = "ott-loop.loop.0.0"

/**
 * Channel selector view
 *
 */
class ChannelSelectorView : FrameLayout {
    /**
     * Left column, one row per CarouselInfo area in carouselResult.
     */
    private var mRvOne: TvRecyclerView? = null
    /**
     * Middle column, holding the channels of the area at mSelectedAreaPos; its rows carry their
     * ChannelInfo as view tag, which dispatchKeyEvent reads.
     */
    private var mRvTwo: TvRecyclerView? = null
    /**
     * Right column with the programs of one channel; INVISIBLE until showProgramList runs, and
     * hidden again by LEFT or resetState.
     */
    private var mRvThree: TvRecyclerView? = null

    private var areaAdapter: AreaListAdapter? = null
    private var channelAdapter: ChannelListAdapter? = null
    private var programAdapter: ProgramListAdapter? = null

    /**
     * Full area and channel tree from setData; every position-based lookup indexes into it only
     * after a bounds check against its sizes.
     */
    private var carouselResult: List<CarouselInfo>? = null
    /**
     * Last list passed to onGetCurrentPrograms; showProgramList reads its current index to scroll
     * and focus.
     */
    private var mCurrentPrograms: ProgramList? = null
    /**
     * Area, channel and program indexes plus the channel id of what is playing; compared with the
     * selected area to decide which channel row is marked as playing.
     */
    private var currentPlaying = CurrentPlaying()

    /**
     * Set by the RIGHT press that requests programs and cleared by showProgramList or
     * onGetProgramsNull; while it is true, dispatchKeyEvent swallows all four D-pad directions so
     * focus cannot move during the load.
     */
    private var isShowingProgram = false

    /**
     * Area whose channels the middle column shows; starts at -1 so the first onChannelOneSelected
     * call for any position passes its change check.
     */
    private var mSelectedAreaPos = -1
    /**
     * Channel row last focused or clicked in the middle column; used to give focus back to that
     * row and to pick the channel for the report.
     */
    private var mSelectedChannelPos = -1

    private var mListener: ChannelSelectListener? = null

    /**
     * Backgrounds swapped by showProgramList and the LEFT handler: bg1 shows while the program
     * column is hidden, bg3 and bg4 while it is shown.
     */
    private var mBg1: View? = null
    private var mBg3: View? = null
    private var mBg4: View? = null

    /**
     * Latest list passed to setUpdateData, used there as the source for findChannel.
     */
    private var updateResult: List<CarouselInfo>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Inflates the layout and gives each column a vertical LinearLayoutManager and its adapter.
     * The adapters hold this view through a WeakReference, so their callbacks do nothing once the
     * view has been collected.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_channel_selector, this)

        mRvOne = view.findViewById(ViewIds.rv_one)
        val layoutManagerOne = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvOne?.layoutManager = layoutManagerOne
        mRvOne?.setOnInterceptListener(MainInterceptListener(null))
        areaAdapter = AreaListAdapter(WeakReference(this))
        mRvOne?.adapter = areaAdapter

        mRvTwo = view.findViewById(ViewIds.rv_two)
        val layoutManagerTwo = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvTwo?.layoutManager = layoutManagerTwo
        mRvTwo?.setOnInterceptListener(MainInterceptListener(null))
        channelAdapter = ChannelListAdapter(WeakReference(this))
        mRvTwo?.adapter = channelAdapter
        // The middle column does not clip its children or padding, so focused rows may draw past
        // its bounds.
        mRvTwo?.setClipChildren(false)
        mRvTwo?.setClipToPadding(false)

        mRvThree = view.findViewById(ViewIds.rv_three)
        val layoutManagerThree = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvThree?.layoutManager = layoutManagerThree
        mRvThree?.setOnInterceptListener(MainInterceptListener(null))
        programAdapter = ProgramListAdapter(WeakReference(this))
        mRvThree?.adapter = programAdapter

        mBg1 = view.findViewById(ViewIds.bg1)
        mBg3 = view.findViewById(ViewIds.bg3)
        mBg4 = view.findViewById(ViewIds.bg4)
    }

    /**
     * Builds the short channel subtitle from a program. Type 1 uses the ep fields, type 2 the
     * video fields, and any other type or a null program gives an empty string. With hasDetail the
     * item title follows after a space, e.g. avTitle "Movie" and title "Part 1" give "Movie Part
     * 1".
     */
    private fun getProgramTitle(program: ProgramList.Program?, hasDetail: Boolean): String {
        if (program?.type == 1) {
            return if (hasDetail) {
                "${program?.ep?.seasonTitle} ${program?.ep?.title}"
            } else {
                "${program?.ep?.seasonTitle}"
            }
        }
        if (program?.type == 2) {
            return if (hasDetail) {
                "${program?.video?.avTitle} ${program?.video?.title}"
            } else {
                "${program?.video?.avTitle}"
            }
        }
        return ""
    }

    /**
     * Builds a title for the program column. Type 1 always gives seasonTitle followed by the item
     * title. For type 2, hasDetail keeps the whole avTitle, otherwise avTitle is cut to its first
     * 10 characters. Example: position 4, a blank video title, a 14-character avTitle and no
     * detail give those first 10 characters followed by " 5".
     */
    private fun getProgramTitleAtList(program: ProgramList.Program?, hasDetail: Boolean, position: Int): String {
        // Falls back to the 1-based position when the program has no title
        var title = (position + 1).toString()
        if (program?.type == 1) {
            val epTitle = program?.ep?.title
            if (epTitle != null && !epTitle.isBlank()) {
                title = epTitle
            }
            return "${program?.ep?.seasonTitle} $title"
        }
        if (program?.type == 2) {
            val videoTitle = program?.video?.title
            if (videoTitle != null && !videoTitle.isBlank()) {
                title = videoTitle
            }
            return if (hasDetail) {
                "${program?.video?.avTitle} $title"
            } else {
                var avTitle = program?.video?.avTitle
                if (avTitle != null && avTitle.length > 10) {
                    avTitle = avTitle.substring(0, 10)
                }
                "$avTitle $title"
            }
        }
        return ""
    }

    /**
     * Runs when the view becomes visible. It hides the program column and rebuilds the channel
     * column for the playing area. After 300 ms it repaints the area rows and focuses the channel
     * row chosen by onChannelOneSelected.
     */
    private fun resetState() {
        mRvThree?.visibility = View.INVISIBLE
        channelAdapter?.setInterceptItemViewSelected(false)

        // force=true rebuilds the channel list even when mSelectedAreaPos already equals the
        // playing area.
        onChannelOneSelected(areaAdapter?.mPlayingPos ?: 0, true)

        // The delay gives the rebuilt lists time to lay out, since both delayed steps work on
        // attached child views.
        mRvOne?.postDelayed({
            resetChannelOne()
        }, 300)

        mRvTwo?.postDelayed({
            ViewUtils.requestRecyclerViewByPositionWithRunnable(mRvTwo, mSelectedChannelPos)
        }, 300)
    }

    /**
     * Moves mSelectedAreaPos back to the playing area. It then marks that area row as selected,
     * with its hint and animated icon, and resets the other rows. It only reaches rows currently
     * attached to the RecyclerView, matching them by the tag_position set in onBindViewHolder.
     */
    private fun resetChannelOne() {
        mSelectedAreaPos = areaAdapter?.mPlayingPos ?: 0
        val recyclerView = mRvOne ?: return
        val childCount = recyclerView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView: View = recyclerView.getChildAt(i)
                val pos = childView.getTag(ViewIds.tag_position)
                if (pos is Int) {
                    val icon: ImageView? = childView.findViewById(ViewIds.icon_playing)
                    val name: TextView? = childView.findViewById(ViewIds.name)
                    if (pos == mSelectedAreaPos) {
                        childView.isSelected = true
                        // With the background cleared, the playing row shows only its selected and
                        // hint look while focus is elsewhere.
                        childView.setBackgroundResource(0)
                        icon?.visibility = View.VISIBLE
                        icon?.let { startAnim(it, false) }
                        childView.findViewById<View>(ViewIds.hint_img).visibility = View.VISIBLE
                        name?.setTextColor(TvUtils.getColorStateList(ColorIds.text_playing))
                    } else {
                        childView.isSelected = false
                        icon?.setImageResource(0)
                        childView.findViewById<View>(ViewIds.hint_img).visibility = View.INVISIBLE
                        name?.setTextColor(TvUtils.getColorStateList(ColorIds.text_normal))
                    }
                }
            }
        }
    }

    /**
     * Handles moves between columns itself, finding the current column from the parent of the
     * activity's focused view. Handled LEFT and RIGHT presses return true, so the RecyclerView's
     * own focus search does not run. All other events go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            // The context is treated as an Activity; the focused row's parent is the RecyclerView
            // of its column.
            val focus = (context as Activity?)?.currentFocus
            val parent = focus?.parent
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Key events are consumed while a program request is pending.
                    if (isShowingProgram) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isShowingProgram) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isShowingProgram) {
                        return true
                    }
                    if (parent is TvRecyclerView) {
                        // LEFT from programs hides that column, restores the background and gives
                        // focus back to the remembered channel row, which no longer holds its
                        // selected look.
                        if (parent == mRvThree) {
                            channelAdapter?.setInterceptItemViewSelected(false)
                            ViewUtils.requestRecyclerViewByPosition(mRvTwo, mSelectedChannelPos)
                            mRvThree?.visibility = View.INVISIBLE
                            mBg1?.visibility = View.VISIBLE
                            mBg3?.visibility = View.INVISIBLE
                            mBg4?.visibility = View.INVISIBLE
                        } else if (parent == mRvTwo) {
                            areaAdapter?.setInterceptItemViewSelected(false)
                            channelAdapter?.setInterceptItemViewSelected(false)
                            mSelectedChannelPos = (focus?.getTag(ViewIds.tag_position) as? Int) ?: mSelectedChannelPos
                            ViewUtils.requestRecyclerViewByPositionWithRunnable(
                                mRvOne,
                                mSelectedAreaPos
                            )
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (isShowingProgram) {
                        return true
                    }
                    if (parent is TvRecyclerView) {
                        if (parent == mRvOne) {
                            // RIGHT from areas lets the area row keep its selected look when focus
                            // leaves. The channel row is focused after 100 ms, which gives the
                            // delayed area selection time to refill the list.
                            areaAdapter?.setInterceptItemViewSelected(true)
                            channelAdapter?.setInterceptItemViewSelected(false)
                            ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(mRvTwo, mSelectedChannelPos, 100)
                        } else if (parent == mRvTwo) {
                            // RIGHT from channels only asks for programs; the column opens later,
                            // in showProgramList.
                            mSelectedChannelPos = (focus?.getTag(ViewIds.tag_position) as? Int) ?: mSelectedChannelPos
                            val tag = focus?.getTag()
                            // Row tags are set in ChannelListAdapter.onBindViewHolder. A row
                            // without a ChannelInfo tag does nothing, but the key is still
                            // consumed.
                            if (tag is CarouselInfo.ChannelInfo) {
                                isShowingProgram = true
                                loadPrograms(tag.id, true)
                            }
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Reports which channel's programs were opened. The bounds checks keep the nested get calls
     * inside carouselResult and its channel list; nothing is sent when either index is out of
     * range.
     */
    private fun reportShowProgram() {
        if (mSelectedAreaPos >= 0 && mSelectedAreaPos < (carouselResult?.size ?: 0) &&
            mSelectedChannelPos >= 0 && mSelectedChannelPos < (carouselResult?.get(mSelectedAreaPos)?.channelInfos?.size ?: 0)
        ) {
            val map = HashMap<String, String>()
            map["firstchannel"] = "${carouselResult?.get(mSelectedAreaPos)?.channelInfos?.get(mSelectedChannelPos)?.id ?: 0}"
            map["firstchannelname"] = carouselResult?.get(mSelectedAreaPos)?.channelInfos?.get(mSelectedChannelPos)?.name ?: ""
            InfoEyesReportHelper.reportGeneral("tv_circle_click", "2", InfoEyesReportHelper.handleArgs3(map))
        }
    }

    /**
     * Called from ChannelListAdapter after focus has rested on a row. It records the new channel
     * and presets the program adapter's playing row to that channel's current index, or 0 when
     * there is none. A repeated call for the same row returns early.
     */
    fun onChannelTwoSelected(position: Int) {
        if (mSelectedChannelPos == position) {
            return
        }
        if (mSelectedAreaPos >= 0 && mSelectedAreaPos < (carouselResult?.size ?: 0) &&
            position >= 0 && position < (carouselResult?.get(mSelectedAreaPos)?.channelInfos?.size ?: 0)
        ) {
            mSelectedChannelPos = position
            val programs = carouselResult?.get(mSelectedAreaPos)?.channelInfos?.get(position)?.programList
            programAdapter?.mPlayingPos = programs?.current?.index ?: 0
        }
    }

    /**
     * Answer to onRequestPrograms. The list is stored and bound at once. Only action 1, the value
     * sent by the RIGHT key, opens the column, and it does so after 200 ms so the new rows are
     * laid out before scrolling.
     */
    fun onGetCurrentPrograms(programList: ProgramList?, action: Int) {
        mCurrentPrograms = programList
        setProgramList(programList)
        if (action == 1) {
            postDelayed({
                showProgramList()
            }, 200)
        }
    }

    /**
     * Answer when no programs came back; releases the D-pad lock without opening the column.
     */
    fun onGetProgramsNull() {
        isShowingProgram = false
    }

    /**
     * With no current index the playing row becomes -1, so every row is bound with the label for
     * positions after the playing one.
     */
    private fun setProgramList(programList: ProgramList?) {
        programAdapter?.mPlayingPos = programList?.current?.index ?: -1
        programAdapter?.setData(programList?.programs)
    }

    /**
     * Opens the program column, brings the current program into view, focuses it and reports the
     * open.
     */
    private fun showProgramList() {
        mRvThree?.visibility = View.VISIBLE
        mBg1?.visibility = View.INVISIBLE
        mBg3?.visibility = View.VISIBLE
        mBg4?.visibility = View.VISIBLE
        val pos = mCurrentPrograms?.current?.index ?: 0
        mRvThree?.scrollToPosition(pos)
        mRvThree?.postDelayed({
            val layoutManager = mRvThree?.layoutManager
            val targetView = layoutManager?.findViewByPosition(pos)
            if (targetView != null) {
                // Centers the current row only when it sits below the middle. Example: top 500,
                // height 100 and column height 800 give 500 + 50 - 400 = 150 px down. A row above
                // the middle stays where scrollToPosition put it.
                val dy =
                    (targetView.top + targetView.height / 2 - mRvThree!!.height / 2)
                if (dy > 0) {
                    mRvThree?.scrollBy(0, dy)
                }
            }
        }, 200)

        // Channel rows now keep their selected look while focus is in the program column.
        channelAdapter?.setInterceptItemViewSelected(true)
        // Keys are released only here, after the column is visible.
        isShowingProgram = false
        // The focus request is posted so it runs after the scroll has been applied.
        mRvThree?.post {
            ViewUtils.requestRecyclerViewByPositionWithRunnable(mRvThree, pos)
        }
        reportShowProgram()
    }

    /**
     * Stores the area tree and binds the area column, using the playing markers from
     * currentPlaying. The channel column is filled later by onChannelOneSelected, for example from
     * resetState.
     */
    fun setData(result: List<CarouselInfo>?) {
        this.carouselResult = result
        areaAdapter?.mPlayingPos = currentPlaying.areaIndex
        areaAdapter?.setData(result)
        channelAdapter?.mPlayingPos = currentPlaying.channelIndex
    }

    fun setOnItemClickListener(listener: ChannelSelectListener?) {
        this.mListener = listener
    }

    /**
     * Tells the listener which channel row was clicked. If its area differs from the playing one,
     * currentPlaying and the area marker move to it and the attached area rows are repainted. It
     * then clears the playing icon and text color on every attached channel row.
     * ChannelListAdapter's click handler marks the clicked row again right after this call
     * returns.
     */
    fun onChannelTwoClick(position: Int) {
        mListener?.onViewChannelClicked(mSelectedAreaPos, position)
        val playingPos = areaAdapter?.mPlayingPos ?: 0
        val focusPos = mSelectedAreaPos
        // currentPlaying's area and channel indexes are updated only when the area changes.
        if (focusPos != playingPos) {
            currentPlaying.areaIndex = focusPos
            currentPlaying.channelIndex = position
            areaAdapter?.mPlayingPos = focusPos
            mRvOne?.run {
                val size = childCount
                if (size > 0) {
                    for (i in 0 until size) {
                        val childView: View? = getChildAt(i)
                        val icon: View? = childView?.findViewById(ViewIds.icon_playing)
                        val name: TextView? = childView?.findViewById(ViewIds.name)
                        val pos = childView?.getTag(ViewIds.tag_position)
                        if (pos is Int) {
                            if (pos == mSelectedAreaPos) {
                                icon?.visibility = View.VISIBLE
                                if (icon is ImageView) {
                                    startAnim(icon, false)
                                }
                                name?.setTextColor(TvUtils.getColorStateList(ColorIds.text_playing))
                            } else {
                                icon?.visibility = View.INVISIBLE
                                name?.setTextColor(TvUtils.getColorStateList(ColorIds.text_normal))
                            }
                        }
                    }
                }
            }
        }

        mRvTwo?.run {
            val size = childCount
            if (size > 0) {
                for (i in 0 until size) {
                    getChildAt(i)?.findViewById<View>(ViewIds.icon_playing)?.visibility = View.INVISIBLE
                    getChildAt(i)?.findViewById<TextView>(ViewIds.channel_playing)
                        ?.setTextColor(TvUtils.getColorStateList(ColorIds.text_normal))
                }
            }
        }
    }

    /**
     * Searches all areas in order and returns the first channel with this id; a null list or no
     * match gives null.
     */
    fun findChannel(channelId: Int, list: List<CarouselInfo>?): CarouselInfo.ChannelInfo? {
        if (list != null) {
            for (carouselInfo in list) {
                carouselInfo.channelInfos?.let { channelInfos ->
                    for (channelInfo in channelInfos) {
                        if (channelId == channelInfo.id) {
                            return channelInfo
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Sets the channel id that setUpdateData leaves untouched.
     */
    fun updatePlayingChannel(channelId: Int) {
        currentPlaying.channelId = channelId
    }

    /**
     * Writes the playing channel's current program into carouselResult in place. The inner break
     * ends the search in that area, and found stops the outer loop at the next area, so only the
     * first channel with this id changes.
     */
    fun setPlayingData(channelId: Int, current: ProgramList.Current) {
        val result = carouselResult ?: return
        var found = false
        for (carouselInfo in result) {
            if (found) {
                return
            }
            val channelInfos = carouselInfo.channelInfos ?: continue
            for (channelInfo in channelInfos) {
                if (channelInfo.id == channelId) {
                    channelInfo.programList?.current = current
                    found = true
                    break
                }
            }
        }
    }

    /**
     * Refreshes the current program of every channel except the playing one from a newer list. A
     * channel missing from the new list gets a null current; channels without a programList are
     * skipped. A null result changes nothing.
     */
    fun setUpdateData(result: List<CarouselInfo>?) {
        if (result == null) {
            return
        }
        updateResult = result
        carouselResult?.let {
            for (carouselInfo in it) {
                val channelInfos = carouselInfo.channelInfos ?: continue
                for (channelInfo in channelInfos) {
                    val id = channelInfo.id
                    if (id != currentPlaying.channelId) {
                        val programList = channelInfo.programList ?: continue
                        val updateChannel = findChannel(id, updateResult)
                        programList.current = updateChannel?.programList?.current
                    }
                }
            }
        }
    }

    /**
     * Replaces the record; updateCurrentState later writes into this same object, so whoever
     * passed it sees those changes.
     */
    fun setCurrentPlaying(current: CurrentPlaying) {
        currentPlaying = current
    }

    /**
     * Showing the selector resets all columns to the playing state; hiding it drops the channel
     * column's held selection.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            resetState()
        } else {
            channelAdapter?.setInterceptItemViewSelected(false)
        }
    }

    /**
     * Animates only a visible icon, so callers set visibility first. select picks the focused or
     * the normal animation, and the drawable is started only when the resource is an
     * AnimationDrawable.
     */
    fun startAnim(icon: ImageView, select: Boolean) {
        if (icon.visibility != View.VISIBLE) {
            return
        }

        if (select) {
            icon.setImageResource(DrawableIds.anim_playing_focused)
        } else {
            icon.setImageResource(DrawableIds.anim_playing_normal)
        }

        icon.drawable.let {
            if (it is AnimationDrawable) {
                it.start()
            }
        }
    }

    /**
     * Stops the animation and clears the image, but only for a visible icon.
     */
    fun stopAnim(icon: ImageView) {
        if (icon.visibility != View.VISIBLE) {
            return
        }
        icon.drawable.let {
            if (it is AnimationDrawable) {
                it.stop()
            }
        }
        icon.setImageResource(0)
    }

    /**
     * Copies the three indexes into the existing record field by field, leaving channelId as it
     * was, and moves each adapter's playing marker. Rows already bound keep their look until they
     * are bound again.
     */
    fun updateCurrentState(current: CurrentPlaying) {
        currentPlaying.areaIndex = current.areaIndex
        currentPlaying.channelIndex = current.channelIndex
        currentPlaying.programIndex = current.programIndex

        areaAdapter?.mPlayingPos = currentPlaying.areaIndex
        channelAdapter?.mPlayingPos = currentPlaying.channelIndex
        programAdapter?.mPlayingPos = currentPlaying.programIndex
    }

    private fun loadPrograms(channelId: Int) {
        loadPrograms(channelId, false)
    }

    /**
     * start=true becomes action 1, which onGetCurrentPrograms uses to open the column.
     */
    private fun loadPrograms(channelId: Int, start: Boolean) {
        mListener?.onRequestPrograms(channelId, if (start) 1 else 0)
    }

    private fun onChannelOneSelected(pos: Int) {
        onChannelOneSelected(pos, false)
    }

    /**
     * Refills the channel column for an area. For the playing area, its playing channel is marked
     * and selected; for any other area no row is marked and row 0 is selected. An out-of-range pos
     * passes null, which the adapter's setData ignores, so the previous rows stay.
     */
    private fun onChannelOneSelected(pos: Int, force: Boolean) {
        if (force || (mSelectedAreaPos != pos)) {
            mSelectedAreaPos = pos
            var pos2 = 0
            if (mSelectedAreaPos == currentPlaying.areaIndex) {
                channelAdapter?.mPlayingPos = currentPlaying.channelIndex
                pos2 = channelAdapter?.mPlayingPos ?: 0
                mSelectedChannelPos = channelAdapter?.mPlayingPos ?: 0
            } else {
                channelAdapter?.mPlayingPos = -1
                mSelectedChannelPos = 0
            }

            var channelList: List<CarouselInfo.ChannelInfo>? = null
            if (pos >= 0 && pos < (carouselResult?.size ?: 0)) {
                channelList = carouselResult?.get(pos)?.channelInfos
            }

            channelAdapter?.setData(channelList)
            // After 100 ms the list scrolls to the target row. 100 ms later it centers that row,
            // scrolling up or down by the gap between the row's center and the column's center.
            HandlerThreads.getHandler(0).postDelayed({
                mRvTwo?.scrollToPosition(pos2)
                mRvTwo?.postDelayed({
                    val layoutManager = mRvTwo?.layoutManager
                    val view = layoutManager?.findViewByPosition(pos2)
                    if (view != null) {
                        mRvTwo?.scrollBy(0, view.top + view.height / 2 - mRvTwo!!.height / 2)
                    }
                }, 100)
            }, 100)
        }
    }

    /**
     * Area column adapter. It is also the Runnable posted on focus, so onChannelOneSelected runs
     * only for an area that keeps focus for 300 ms.
     */
    private class AreaListAdapter(private val wrView: WeakReference<ChannelSelectorView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        /**
         * Area row marked as playing; set by the outer view.
         */
        var mPlayingPos: Int = 0

        /**
         * When true, a row losing focus keeps its selected state and hint instead of being
         * cleared; set while focus moves to the channel column.
         */
        private var mInterceptItemViewSelected = false
        /**
         * Adapter position of the last focused row, read by run.
         */
        private var mFocusPosition = 0
        private var mTime = 0L
        private var areaList: ArrayList<CarouselInfo> = ArrayList()
        private var init = false

        override fun getItemCount(): Int {
            return areaList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AreaVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AreaVH) {
                holder.name.text = areaList[position].name
                if (position == mPlayingPos) {
                    holder.icon.visibility = View.VISIBLE
                    wrView.get()?.startAnim(holder.icon, true)
                    if (init) {
                    }
                } else {
                    holder.icon.visibility = View.INVISIBLE
                    wrView.get()?.stopAnim(holder.icon)
                }

                holder.itemView.setTag(ViewIds.tag_position, position)
                holder.itemView.setBackgroundResource(DrawableIds.item_background)
                holder.itemView.setOnClickListener {}
                // Each focus gain cancels the pending run and posts it again after 300 ms. Moving
                // down rows 1, 2 and 3 at 100 ms steps leaves only row 3's post, so channels load
                // once, for row 3.
                holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocused ->
                    if (hasFocused) {
                        if ((System.currentTimeMillis() - mTime) < 300) {
                            v.removeCallbacks(this)
                        }
                        mFocusPosition = holder.adapterPosition
                        v.removeCallbacks(this)
                        v.postDelayed(this, 300)
                        mTime = System.currentTimeMillis()

                        holder.hint.visibility = View.INVISIBLE
                        v.setBackgroundResource(DrawableIds.item_background)
                        v.isSelected = true
                        wrView.get()?.startAnim(holder.icon, true)
                    } else {
                        // Focus is leaving for the channel column: the row shows the hint and the
                        // normal animation but stays selected.
                        if (mInterceptItemViewSelected) {
                            v.setBackgroundResource(0)
                            holder.hint.visibility = View.VISIBLE
                            wrView.get()?.startAnim(holder.icon, false)
                        } else {
                            holder.hint.visibility = View.INVISIBLE
                            wrView.get()?.startAnim(holder.icon, true)
                            v.isSelected = false
                        }
                    }
                }
            }
        }

        override fun run() {
            wrView.get()?.onChannelOneSelected(mFocusPosition)
        }

        /**
         * A null list is ignored and the old rows stay. Otherwise the list is copied into a new
         * ArrayList, so later changes to the caller's list do not reach the adapter.
         */
        fun setData(list: List<CarouselInfo>?) {
            if (list != null) {
                areaList = ArrayList(list)
                notifyDataSetChanged()
            }
        }

        fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
            mInterceptItemViewSelected = interceptItemViewSelected
        }
    }

    /**
     * Channel column adapter. It waits 300 ms after focus in the same way as the area adapter,
     * then calls onChannelTwoSelected.
     */
    private class ChannelListAdapter(private val wrView: WeakReference<ChannelSelectorView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        /**
         * Playing channel row; -1 when the shown area is not the playing area, and changed by
         * clicks.
         */
        var mPlayingPos: Int = 0

        private var mInterceptItemViewSelected = false
        private var mFocusPosition = 0
        private var mTime = 0L
        private var channelList: ArrayList<CarouselInfo.ChannelInfo> = ArrayList()

        override fun getItemCount(): Int {
            return channelList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ChannelVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ChannelVH) {
                if (position == mPlayingPos) {
                    holder.icon.visibility = View.VISIBLE
                    wrView.get()?.startAnim(holder.icon, true)
                    holder.currentPlay.setTextColor(TvUtils.getColorStateList(ColorIds.text_playing))
                } else {
                    holder.itemView.isSelected = false
                    holder.icon.visibility = View.INVISIBLE
                    wrView.get()?.stopAnim(holder.icon)
                    holder.currentPlay.setTextColor(TvUtils.getColorStateList(ColorIds.text_normal))
                }

                val data = channelList[position]
                holder.channelId.text = "${data.id}"
                holder.channelName.text = data.name
                // The subtitle shows the channel's current program title without detail.
                holder.currentPlay.text = wrView.get()?.getProgramTitle(data.programList?.current?.content, false)

                // dispatchKeyEvent reads tag_position and the ChannelInfo tag from the focused
                // row.
                holder.itemView.setTag(ViewIds.tag_position, position)
                holder.itemView.setTag(data)
                holder.itemView.setBackgroundResource(DrawableIds.item_background)
                // Clicking a row that is not the playing one makes it the playing row.
                // onChannelTwoClick clears every channel marker first, then this handler marks the
                // clicked row and keeps focus on it. Clicking the playing row does nothing.
                holder.itemView.setOnClickListener {
                    val pos = holder.adapterPosition
                    if (mPlayingPos != pos) {
                        mPlayingPos = pos
                        wrView.get()?.onChannelTwoClick(pos)
                        val icon = it.findViewById<View>(ViewIds.icon_playing)
                        icon?.visibility = View.VISIBLE
                        wrView.get()?.startAnim(holder.icon, true)
                        it.findViewById<TextView>(ViewIds.channel_playing)?.setTextColor(TvUtils.getColorStateList(ColorIds.text_playing))
                        it.requestFocus()
                    }
                }
                holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocused ->
                    handleSubtitle(holder.currentPlay, hasFocused)
                    if (hasFocused) {
                        if ((System.currentTimeMillis() - mTime) < 300) {
                            v.removeCallbacks(this)
                        }
                        mFocusPosition = holder.adapterPosition
                        v.removeCallbacks(this)
                        v.postDelayed(this, 300)
                        mTime = System.currentTimeMillis()
                        v.setBackgroundResource(DrawableIds.item_background)

                        holder.hint.visibility = View.INVISIBLE
                        holder.rightButton.visibility = View.VISIBLE

                        v.isSelected = true
                        wrView.get()?.startAnim(holder.icon, true)
                    } else {
                        // Focus is leaving for the program column: the row keeps its selection and
                        // shows the hint, and the arrow is hidden.
                        if (mInterceptItemViewSelected) {
                            v.setBackgroundResource(0)
                            holder.rightButton.visibility = View.INVISIBLE
                            holder.hint.visibility = View.VISIBLE
                            wrView.get()?.startAnim(holder.icon, false)
                        } else {
                            holder.hint.visibility = View.INVISIBLE
                            holder.rightButton.visibility = View.INVISIBLE
                            wrView.get()?.startAnim(holder.icon, true)
                            v.isSelected = false
                        }
                    }
                }
            }
        }

        /**
         * Sets the subtitle's right margin by focus. The subtitle must sit in a RelativeLayout,
         * otherwise this throws.
         */
        private fun handleSubtitle(subTitle: TextView, hasFocus: Boolean) {
            val layoutParams = subTitle.layoutParams as? RelativeLayout.LayoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")
            if (hasFocus) {
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(DimenIds.subtitle_margin_focused)
            } else {
                layoutParams.rightMargin = TvUtils.getDimensionPixelSize(DimenIds.subtitle_margin_normal)
            }
        }

        override fun run() {
            wrView.get()?.onChannelTwoSelected(mFocusPosition)
        }

        fun setData(list: List<CarouselInfo.ChannelInfo>?) {
            if (list != null) {
                channelList = ArrayList(list)
                notifyDataSetChanged()
            }
        }

        fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
            mInterceptItemViewSelected = interceptItemViewSelected
        }
    }

    /**
     * Program column adapter; each row carries its Program as view tag, which the click handler
     * reads back.
     */
    private class ProgramListAdapter(private val wrView: WeakReference<ChannelSelectorView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        /**
         * Row of the current program; rows before it and after it get different state labels.
         */
        var mPlayingPos: Int = 0

        private var mInterceptItemViewSelected = false
        private var mFocusPosition = 0
        private var mTime = 0L
        private var channelList: ArrayList<ProgramList.Program> = ArrayList()

        override fun getItemCount(): Int {
            return channelList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ProgramVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ProgramVH) {
                // State label: one fixed text for the playing row, another for rows before it and
                // a third for rows after it.
                if (position == mPlayingPos) {
                    holder.playState.text = "播放中"
                } else if (position < mPlayingPos) {
                    holder.playState.text = "已结束"
                } else {
                    holder.playState.text = "未开播"
                }

                val program = channelList[position]
                // At bind time only the playing row gets the detailed title.
                holder.videoName.text = wrView.get()?.getProgramTitleAtList(program, position == mPlayingPos, position)
                holder.itemView.setTag(program)
                // Routes to the player by season for type 1 and by aid for any other type, only
                // when that id is positive, and then hides the whole selector.
                holder.itemView.setOnClickListener {
                    val p = it.getTag()
                    val activity = TvUtils.getWrapperActivity(it.context)
                    val map = HashMap<String, String>()
                    if (p is ProgramList.Program) {
                        if (p.type == 1) {
                            val seasonId: Int = p.ep?.seasonId ?: 0
                            val epId: Long = p.ep?.epid ?: 0L
                            if (seasonId > 0) {
                                BLRouter.routeTo(
                                    RouteRequest.Builder(schemeUri("/videoPlay"))
                                        .extras {
                                            put("bundle_season_id", seasonId.toString())
                                            put("bundle_ep_id", epId.toString())
                                            put("bundle_progress", "0")
                                            put("bundle_cover", "true")
                                            // The from extra is generateFrom's result followed by
                                            // the same text as FROM_SPMID.
                                            put("from", "${InfoEyesReportHelper
                                                .generateFrom("circle", false, seasonId.toString(), null)}ott-loop.loop.0.0")
                                        }
                                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .build(),
                                    activity
                                )
                                wrView.get()?.visibility = View.GONE
                            }
                            // The report key is pgc with the season id for type 1 and ugc with the
                            // aid otherwise, even when no route ran. A tag that is not a Program
                            // sends the report with an empty map.
                            map["pgc"] = "$seasonId"
                        } else {
                            val aid: Long = p.video?.aid ?: 0L
                            val cid: Long = p.video?.cid ?: 0L
                            if (aid > 0) {
                                BLRouter.routeTo(
                                    RouteRequest.Builder(schemeUri("/videoPlay"))
                                        .extras {
                                            put("bundle_avid", aid.toString())
                                            put("bundle_cid", cid.toString())
                                            put("bundle_progress", "0")
                                            put("bundle_cover", "true")
                                            put("from", "${InfoEyesReportHelper.generateFrom("circle", true, aid.toString(), null)}ott-loop.loop.0.0")
                                            put("bundle_jump_video_id", "-1")
                                            put("bundle_auto_play", "true")
                                        }
                                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .build(),
                                    activity
                                )
                                wrView.get()?.visibility = View.GONE
                            }
                            map["ugc"] = "$aid"
                        }
                    }
                    InfoEyesReportHelper.reportGeneral("tv_circle_click", "3", InfoEyesReportHelper.handleArgs3(map))
                }
                // On focus the row shows the detailed title, a fixed title width and the play
                // button. When focus leaves while intercept is set, the row stays as it was.
                holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocused ->
                    holder.videoName.text = wrView.get()?.getProgramTitleAtList(program, hasFocused, position)
                    if (hasFocused) {
                        if ((System.currentTimeMillis() - mTime) < 300) {
                            v.removeCallbacks(this)
                        }
                        mFocusPosition = holder.adapterPosition
                        v.removeCallbacks(this)
                        v.postDelayed(this, 300)
                        mTime = System.currentTimeMillis()
                        handleTitle(holder.videoName, hasFocused)

                        holder.playButton.visibility = View.VISIBLE
                        v.isSelected = true
                    } else {
                        if (mInterceptItemViewSelected) {
                        } else {
                            handleTitle(holder.videoName, hasFocused)
                            holder.playButton.visibility = View.GONE
                            v.isSelected = false
                        }
                    }
                }
            }
        }

        override fun run() {
        }

        /**
         * Fixed width while focused and wrap content otherwise; the title must sit in a
         * LinearLayout or this throws.
         */
        fun handleTitle(title: TextView, hasFocus: Boolean) {
            val layoutParams = title.layoutParams as? LinearLayout.LayoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")
            if (hasFocus) {
                layoutParams.width = TvUtils.getDimensionPixelSize(DimenIds.title_width_focused)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        fun setData(list: List<ProgramList.Program>?) {
            if (list != null) {
                channelList = ArrayList(list)
                notifyDataSetChanged()
            }
        }

        fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
            mInterceptItemViewSelected = interceptItemViewSelected
        }
    }

    /**
     * Area row views; create inflates without attaching to the parent, since the RecyclerView adds
     * the row itself.
     */
    private class AreaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(ViewIds.name)
        val icon: ImageView = itemView.findViewById(ViewIds.icon_playing)
        val hint: View = itemView.findViewById(ViewIds.hint_img)

        companion object {
            fun create(parent: ViewGroup?): AreaVH {
                return AreaVH(LayoutInflater.from(parent?.context).inflate(LayoutIds.item_area, parent, false))
            }
        }
    }

    private class ChannelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelId: TextView = itemView.findViewById(ViewIds.channel_id)
        val channelName: TextView = itemView.findViewById(ViewIds.channel_name)
        val currentPlay: TextView = itemView.findViewById(ViewIds.channel_playing)
        val icon: ImageView = itemView.findViewById(ViewIds.icon_playing)
        val hint: View = itemView.findViewById(ViewIds.hint_img)
        val rightButton: View = itemView.findViewById(ViewIds.right_icon)

        companion object {
            fun create(parent: ViewGroup?): ChannelVH {
                return ChannelVH(LayoutInflater.from(parent?.context).inflate(LayoutIds.item_channel, parent, false))
            }
        }
    }

    private class ProgramVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playState: TextView = itemView.findViewById(ViewIds.play_state)
        val videoName: TextView = itemView.findViewById(ViewIds.video_name)
        val playButton: View = itemView.findViewById(ViewIds.play_button)

        companion object {
            fun create(parent: ViewGroup?): ProgramVH {
                return ProgramVH(LayoutInflater.from(parent?.context).inflate(LayoutIds.item_program, parent, false))
            }
        }
    }

    interface ChannelSelectListener {
        /**
         * Called with the area shown in the channel column and the clicked channel row.
         */
        fun onViewChannelClicked(areaPos: Int, position: Int)

        /**
         * action is 1 when the RIGHT key asked for programs and 0 otherwise. onGetCurrentPrograms
         * and onGetProgramsNull are the view's entry points for the answer.
         */
        fun onRequestPrograms(channelId: Int, action: Int)
    }
}
