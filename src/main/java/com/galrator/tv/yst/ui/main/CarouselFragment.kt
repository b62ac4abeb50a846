/*
 * Shows carousel areas in one list and the channels of the chosen area in a second list, and
 * drives the host's player to play the current program of the selected channel, either in a fixed
 * window or full screen. The shared position lives in currentPlaying; refreshSelection turns it
 * into currentArea, currentChannel and currentProgram, then calls playProgram and loadProgramList.
 * Carousel data enters through loadCarouselFromNetwork and handleCarouselResponse, and program
 * lists through ProgramListCallback and handleProgramResponse. Each next program goes through
 * loadNextProgram, an availability check and handleProgramInfo. Network callbacks hold the
 * fragment weakly and drop results once its activity is gone.
 */
package com.galrator.tv.yst.ui.main

import com.galrator.tv.yst.widget.TvRecyclerView
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bl.ChannelStore
import com.bilibili.droid.thread.HandlerThreads as HandlerProvider
import bl.ListScroller
import bl.MainHost
import bl.PageTracker
import bl.PlaybackCallbacks
import bl.PlayerController
import bl.Refreshable
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.carousel.CarouselInfo
import com.galrator.tv.yst.api.carousel.CurrentPlaying
import com.galrator.tv.yst.api.carousel.ProgramList
import com.galrator.tv.yst.api.play.PlayVideoContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.ProgramConverter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.ContentPage
import com.galrator.tv.yst.ui.main.content.other.KeyInterceptor
import com.galrator.tv.yst.util.RouteArgs
import com.galrator.tv.yst.widget.ChannelSelectorView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 轮播列表任务 - 延迟滚动到指定位置并居中显示
 *
 * @property fragment CarouselFragment 实例引用
 * @property position 目标滚动位置
 */
internal class ScrollToPositionTask(
    private val fragment: CarouselFragment,
    private val position: Int,
) : Runnable {

    /**
     * scrollToPosition only brings the target row into the laid-out list. Centring needs that
     * row's child view, so it is posted 200 ms later on the recycler rather than run at once, when
     * findViewByPosition could still return null. Both steps do nothing once the fragment has no
     * view.
     */
    override fun run() {
        fragment.view?.findViewById<TvRecyclerView>(R.id.rv_channel_two)?.let { recycler ->
            recycler.scrollToPosition(position)
        }

        // 延迟200ms执行居中操作
        fragment.view?.findViewById<TvRecyclerView>(R.id.rv_channel_two)?.let { recycler ->
            recycler.postDelayed(CenterItemTask(recycler, this), 200)
        }
    }

    /**
     * 居中任务 - 将指定位置的 item 滚动到视图中心
     *
     * @property recycler RecyclerView 引用
     * @property task ScrollToPositionTask 实例引用
     */
    private class CenterItemTask(
        private val recycler: TvRecyclerView,
        private val task: ScrollToPositionTask,
    ) : Runnable {
        /**
         * Scrolls only when the row's centre lies below the recycler's centre. Example: row top
         * 500 and height 100 give a centre of 550; a recycler 600 high has its centre at 300, so
         * dy is 250 and the list scrolls by 250 px. A row at or above the centre, or one not laid
         * out yet, leaves the list where it is.
         */
        override fun run() {
            val layoutManager = recycler.layoutManager
            layoutManager?.findViewByPosition(task.position)?.let { child ->
                val childCenter = child.top + child.height / 2
                // The height is read through the fragment's view; with no view it is 0, so dy
                // becomes the full row centre.
                val parentCenter = (task.fragment.view?.findViewById<TvRecyclerView>(R.id.rv_channel_two)?.height ?: 0) / 2
                val dy = childCenter - parentCenter

                if (dy > 0) {
                    recycler.scrollBy(0, dy)
                }
            }
        }
    }
}

/**
 * The override methods below are the entry points the host calls: focus handling, key
 * interception, refresh on activation and player state events. All other methods are internal
 * steps of the flows they start.
 */
class CarouselFragment : BaseFragment(), ContentPage, Refreshable, PlaybackCallbacks {

    /**
     * Adapter for the area list. It is itself the Runnable posted when a row gains focus, so run()
     * switches the channel list to focusedPosition only after focus has rested on one row for 300
     * ms, and removeCallbacks(this) cancels a switch still waiting. The fragment is held weakly,
     * so work scheduled after the fragment is collected does nothing.
     */
    private class AreaAdapter(wrFragment: WeakReference<CarouselFragment>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        private var areas = ArrayList<CarouselInfo>()
        private val fragmentRef: WeakReference<CarouselFragment> = wrFragment
        /**
         * When true, a row losing focus keeps its selected state and only drops its background. It
         * is set before focus leaves the list (right key, rememberFocus), so the area being
         * browsed stays marked as chosen.
         */
        private var interceptSelected: Boolean = false
        /**
         * Time of the last focus gain, compared against the 300 ms window.
         */
        private var focusTime: Long = 0
        private var focusedPosition = 0
        /**
         * Row of the area that holds the playing channel; that row gets the visible playing icon
         * and the brighter text colour.
         */
        private var playingPos = 0
        /**
         * Once the playing row has been bound, later binds skip its selected, no-background setup;
         * setBound(false) re-arms it for the next data load.
         */
        private var bound: Boolean = false

        /**
         * A null list is ignored and the old rows stay. The list is copied, so later changes to
         * the caller's list do not reach the adapter without another setData.
         */
        fun setData(list: List<CarouselInfo>?) {
            if (list != null) {
                areas = ArrayList(list)
                notifyDataSetChanged()
            }
        }

        fun setBound(bound: Boolean) {
            this.bound = bound
        }

        public override fun getItemCount(): Int {
            return areas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder = AreaViewHolder.create(parent)
            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AreaViewHolder) {
                holder.getName().setText(areas[position].name)
                if (position == playingPos) {
                    holder.getIcon().visibility = View.VISIBLE
                    holder.getName()
                        .setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white))
                    // Only the first bind of the playing row after setBound(false) forces it
                    // selected with no background and the unselected animation; later rebinds
                    // leave focus-driven styling alone.
                    if (!bound) {
                        bound = true
                        holder.itemView.setSelected(true)
                        holder.itemView.setBackgroundResource(0)
                        val carouselFrag = fragmentRef.get()
                        carouselFrag?.playIconAnimation(holder.getIcon(), false)
                    }
                } else {
                    holder.itemView.setSelected(false)
                    val carouselFrag = fragmentRef.get()
                    // The animation is stopped before the icon is hidden because
                    // stopPlayingAnimation returns early for an icon that is not visible, which
                    // would skip stopping it and clearing its image.
                    carouselFrag?.stopPlayingAnimation(holder.getIcon())
                    holder.getIcon().visibility = View.INVISIBLE
                    holder.getName()
                        .setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white_70))
                }
                // Position tag read by updateChannelPlayingState and updateAreaSelection to
                // restyle visible rows without rebinding them.
                holder.itemView.setTag(R.id.tag_position, position)
                holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                    val fragment: CarouselFragment? = fragmentRef.get()
                    // In full screen the lists sit behind the player, so focus changes there must
                    // neither restyle rows nor switch areas.
                    if (fragment != null && fragment.fullScreen) {
                        return@setOnFocusChangeListener
                    }
                    if (hasFocus) {
                        // Example: focus on area 1 at t=0 posts a switch for t=300; focus on area
                        // 2 at t=150 removes it and posts one for t=450, so only area 2 is loaded.
                        if (System.currentTimeMillis() - focusTime < 300) {
                            view.removeCallbacks(this)
                        }
                        // adapterPosition is read at focus time, so the switch targets the row's
                        // current place rather than the position from its bind.
                        focusedPosition = holder.adapterPosition
                        view.removeCallbacks(this)
                        view.postDelayed(this, 300L)
                        focusTime = System.currentTimeMillis()
                        view?.setBackgroundResource(R.drawable.selector_channel_item_bg)
                        view?.isSelected = true
                        val frag = fragmentRef.get()
                        frag?.playIconAnimation(holder.getIcon(), true)
                    } else {
                        // Focus leaving the list keeps this row selected and only removes its
                        // background, so it stays marked as the area whose channels are shown.
                        if (interceptSelected) {
                            view?.setBackgroundResource(0)
                            val frag = fragmentRef.get()
                            frag?.playIconAnimation(holder.getIcon(), false)
                            return@setOnFocusChangeListener
                        }
                        val frag = fragmentRef.get()
                        frag?.playIconAnimation(holder.getIcon(), false)
                        view?.isSelected = false
                    }
                }
            }
        }

        fun setInterceptItemViewSelected(middleFocus: Boolean) {
            this.interceptSelected = middleFocus
        }

        fun setMPlayingPos(mPlayingPos: Int) {
            this.playingPos = mPlayingPos
        }

        /**
         * Runs 300 ms after the last focus gain; switchArea does nothing when focusedPosition is
         * already the displayed area.
         */
        override fun run() {
            val carouselFrag = fragmentRef.get()
            carouselFrag?.switchArea(focusedPosition)
        }
    }

    private class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val iconView: ImageView = itemView.findViewById(R.id.icon_playing)

        fun getIcon(): ImageView {
            return iconView
        }

        fun getName(): TextView {
            return nameView
        }

        companion object {
            fun create(parent: ViewGroup?): AreaViewHolder {
                val inflater = LayoutInflater.from(parent?.getContext())
                val itemView = inflater.inflate(
                    R.layout.layout_item_area_channel_one,
                    parent,
                    false
                )
                val viewHolder = AreaViewHolder(itemView)
                return viewHolder
            }
        }
    }

    /**
     * Adapter for the channels of the area shown in the area list. A row shows the channel id, the
     * name and the short title of its current program. Clicking the playing row enters full
     * screen, and clicking any other row plays that channel. selectArea creates a new instance for
     * each area, so bound, intercept and playing position start fresh.
     */
    private class ChannelAdapter(wrFragment: WeakReference<CarouselFragment>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), Runnable {
        private var channels = ArrayList<CarouselInfo.ChannelInfo>()
        private val fragmentRef: WeakReference<CarouselFragment> = wrFragment
        private var interceptSelected: Boolean = false
        private var focusTime: Long = 0
        private var focusedPosition = 0
        /**
         * Row of the playing channel, or -1 when selectArea shows an area that is not playing, so
         * that no row matches.
         */
        private var playingPos = 0
        private var bound: Boolean = false

        fun setBound(bound: Boolean) {
            this.bound = bound
        }

        fun setData(list: List<CarouselInfo.ChannelInfo>?) {
            if (list != null) {
                channels = ArrayList(list)
                notifyDataSetChanged()
            }
        }

        public override fun getItemCount(): Int {
            return channels.size
        }

        fun getMPlayingPos(): Int {
            return playingPos
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder = ChannelViewHolder.create(parent)
            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ChannelViewHolder) {
                val channelInfo = channels[position]
                holder.getChannelId().setText(channelInfo.id.toString())
                holder.getChannelName().setText(channelInfo.name)
                if (position == playingPos) {
                    holder.getIcon().visibility = View.VISIBLE
                    val frag = fragmentRef.get()
                    // The selected-style animation starts first; on the first bind after
                    // setBound(false) it is replaced by the unselected one, together with the
                    // selected, no-background look.
                    frag?.playIconAnimation(holder.getIcon(), true)
                    if (!bound) {
                        bound = true
                        holder.itemView.setSelected(true)
                        holder.itemView.setBackgroundResource(0)
                        val boundFrag = fragmentRef.get()
                        boundFrag?.playIconAnimation(holder.getIcon(), false)
                    }
                    holder.getCurrentPlay()
                        .setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white))
                } else {
                    holder.itemView.setSelected(false)
                    holder.getIcon().visibility = View.INVISIBLE
                    val frag = fragmentRef.get()
                    frag?.stopPlayingAnimation(holder.getIcon())
                    holder.getCurrentPlay()
                        .setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white_70))
                }
                val carouselFrag = fragmentRef.get()
                // Uses the short title form (info false), so only the season or video title is
                // shown.
                holder.getCurrentPlay().text = if (carouselFrag == null) null else carouselFrag.formatProgramTitle(
                    channelInfo.programList?.current?.content,
                    false,
                )
                holder.itemView.setTag(R.id.tag_position, position)
                // The whole ChannelInfo is kept as the view's plain tag, so the periodic refresh
                // in handleCarouselResponse can tell which channel a visible row shows.
                holder.itemView.setTag(channelInfo)

                holder.itemView.setOnClickListener { v ->
                    val currentPos = holder.adapterPosition
                    // Clicking the row that is already playing opens full screen. lastFocusedView
                    // is stored first so that findFocusTarget can later hand focus back to this
                    // row.
                    if (getMPlayingPos() == currentPos) {
                        fragmentRef.get()?.lastFocusedView = v

                        val frag = fragmentRef.get()
                        frag?.setFullScreen(true)

                        val fragment = fragmentRef.get()
                        // When canAutoSwitch allows it, the current program is played again with
                        // forcePlay true and autoStart false.
                        if (fragment != null && fragment.canAutoSwitch()) {
                            val playFrag = fragmentRef.get()
                            playFrag?.playProgram(false, true, false)
                        }
                    } else {
                        // The playing position moves to this row before playChannel runs.
                        // refreshSelection inside playChannel hides the icons of all visible
                        // channel rows, so the lines after it show this row's icon and bright text
                        // again and give it focus.
                        setMPlayingPos(currentPos)
                        val frag = fragmentRef.get()
                        frag?.playChannel(position)
                        val iconPlaying = v.findViewById<View>(R.id.icon_playing)
                        iconPlaying?.visibility = View.VISIBLE
                        val iconFrag = fragmentRef.get()
                        iconFrag?.playIconAnimation(holder.getIcon(), true)

                        val channelPlaying = v.findViewById<TextView>(R.id.channel_playing)
                        channelPlaying?.setTextColor(
                            TvUtils.getColor(R.color.focus_text_color_pink_default_white)
                        )
                        v.requestFocus()
                    }
                }
                holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (System.currentTimeMillis() - focusTime < 300) {
                            view.removeCallbacks(this)
                        }
                        focusedPosition = holder.adapterPosition
                        view.removeCallbacks(this)
                        view.postDelayed(this, 300L)
                        focusTime = System.currentTimeMillis()
                        view?.setBackgroundResource(R.drawable.selector_channel_item_bg)
                        view?.isSelected = true
                        val frag = fragmentRef.get()
                        frag?.playIconAnimation(holder.getIcon(), true)
                    } else {
                        // With intercept set, the row keeps its selected state as focus leaves, so
                        // the chosen channel stays marked while focus is on the anchor view or at
                        // the top of the page.
                        val intercept = interceptSelected
                        if (intercept) {
                            view?.setBackgroundResource(0)
                            val frag = fragmentRef.get()
                            frag?.playIconAnimation(holder.getIcon(), false)
                            return@setOnFocusChangeListener
                        }
                        val frag = fragmentRef.get()
                        frag?.playIconAnimation(holder.getIcon(), false)
                        view?.isSelected = false
                    }
                }
            }
        }

        fun setInterceptItemViewSelected(middleFocus: Boolean) {
            this.interceptSelected = middleFocus
        }

        fun setMPlayingPos(mPlayingPos: Int) {
            this.playingPos = mPlayingPos
        }

        override fun run() {
        }
    }

    private class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row ids come from a separate library R class, not the app R used for the area rows.
         */
        private val channelIdView: TextView = itemView.findViewById(com.vallevan.lib.R.id.channel_id)
        private val channelNameView: TextView = itemView.findViewById(com.vallevan.lib.R.id.channel_name)
        private val currentPlayView: TextView = itemView.findViewById(com.vallevan.lib.R.id.channel_playing)
        private val iconView: ImageView = itemView.findViewById(com.vallevan.lib.R.id.icon_playing)
        private val hintView: View = itemView.findViewById(com.vallevan.lib.R.id.hint_img)

        init {
            // The hint image starts hidden on every new channel row and the channel adapter never
            // shows it.
            hintView.visibility = View.INVISIBLE
        }

        fun getChannelId(): TextView {
            return channelIdView
        }

        fun getChannelName(): TextView {
            return channelNameView
        }

        fun getCurrentPlay(): TextView {
            return currentPlayView
        }

        fun getIcon(): ImageView {
            return iconView
        }

        companion object {
            fun create(parent: ViewGroup?): ChannelViewHolder {
                val inflater = LayoutInflater.from(parent?.getContext())
                val itemView = inflater.inflate(
                    com.vallevan.lib.R.layout.layout_item_area_channel_two,
                    parent,
                    false
                )
                val viewHolder = ChannelViewHolder(itemView)
                return viewHolder
            }
        }
    }

    /**
     * Receives the carousel list. initial, resetChannel and autoPlay are passed by position to
     * handleCarouselResponse, where they are named initial, forcePlay and resetBound. The fragment
     * is held weakly, and a result is dropped once the fragment is gone or its activity is null,
     * finishing or destroyed.
     */
    private class CarouselCallback : com.bilibili.okretro.a<GeneralResponse<List<CarouselInfo>>> {
        private val fragmentRef: WeakReference<CarouselFragment> // using strong ref will cause memory leak
        private val initial: Boolean
        private val resetChannel: Boolean
        private val autoPlay: Boolean

        constructor(fragmentRef: WeakReference<CarouselFragment>, initial: Boolean, resetChannel: Boolean, autoPlay: Boolean) : super() {
            this.fragmentRef = fragmentRef
            this.initial = initial
            this.resetChannel = resetChannel
            this.autoPlay = autoPlay
        }

        /**
         * Reports cancellation under the same conditions that make onError and onSuccess return
         * early.
         */
        override fun isCancel(): Boolean {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            // a!! cannot fail here: activity is non-null only when a was non-null.
            a!!.onCarouselError(t)
        }

        override fun onSuccess(resp: GeneralResponse<List<CarouselInfo>>?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            a!!.handleCarouselResponse(resp, initial, resetChannel, autoPlay)
        }
    }

    /**
     * Deferred one-step channel change posted by switchChannelDelayed; forward true moves to the
     * next channel and false to the previous one.
     */
    private class ChannelSwitchTask : Runnable {
        private val fragmentRef: WeakReference<CarouselFragment>
        private val forward: Boolean

        constructor(fragmentRef: WeakReference<CarouselFragment>, forward: Boolean) {
            this.fragmentRef = fragmentRef
            this.forward = forward
        }

        override fun run() {
            if (forward == true) {
                val frag = fragmentRef.get()
                frag?.switchToNextChannel()
            } else {
                val frag = fragmentRef.get()
                frag?.switchToPreviousChannel()
            }
        }
    }

    /**
     * Receives the availability check started by checkVideoAvailable. An error goes to
     * retryProgramLoad, and a response, with or without data, goes to handleProgramInfo.
     */
    private class ProgramCallback : com.bilibili.okretro.a<GeneralResponse<ProgramList.Program>> {
        private val fragmentRef: WeakReference<CarouselFragment>

        constructor(fragmentRef: WeakReference<CarouselFragment>) : super() {
            this.fragmentRef = fragmentRef
        }

        override fun isCancel(): Boolean {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            a!!.retryProgramLoad()
        }

        override fun onSuccess(resp: GeneralResponse<ProgramList.Program>?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            a!!.handleProgramInfo(resp)
        }
    }

    /**
     * Carries the requested channel id and mode, so the response is cached under the channel it
     * was asked for and handled in that mode, even if the playing channel has changed in the
     * meantime.
     */
    private class ProgramListCallback : com.bilibili.okretro.a<GeneralResponse<ProgramList>> {
        private val fragmentRef: WeakReference<CarouselFragment>
        private val programIndexMode: Int
        private val channelId: Int

        constructor(fragmentRef: WeakReference<CarouselFragment>, modeIndex: Int, channelId: Int) : super() {
            this.fragmentRef = fragmentRef
            this.programIndexMode = modeIndex
            this.channelId = channelId
        }

        override fun isCancel(): Boolean {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            a!!.onProgramError()
        }

        override fun onSuccess(resp: GeneralResponse<ProgramList>?) {
            val a: CarouselFragment? = fragmentRef.get()
            val activity: Activity? = if (a == null) null else a.getActivity()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            a!!.handleProgramResponse(resp, programIndexMode, channelId)
        }
    }

    /**
     * Set when a carousel load failed with nothing on screen; refreshIfNeeded then reloads and
     * clears it.
     */
    private var needsRefresh: Boolean = false

    private var visibleLayout: View? = null
    private var areaRecycler: TvRecyclerView? = null // 分区
    private var channelRecycler: TvRecyclerView? = null // 频道
    private var areaAdapter: AreaAdapter? = null
    private var channelAdapter: ChannelAdapter? = null

    private var loadingView: LoadingImageView? = null

    /**
     * The list that both lists and playback use; only non-initial carousel responses replace it.
     */
    private var areas: List<CarouselInfo>? = null
    /**
     * Result of the periodic refresh. It only patches current programs of the channels in areas
     * and is handed to the channel selector.
     */
    private var updatedAreas: List<CarouselInfo>? = null
    private var playerController: PlayerController? = null
    private var anchorView: FrameLayout? = null
    private var channelNameView: TextView? = null
    private var currentPlayingView: TextView? = null

    /**
     * Derived from areas and currentPlaying by refreshSelection; handleProgramInfo also replaces
     * currentProgram once a next program is confirmed.
     */
    private var currentArea: CarouselInfo? = null

    private var currentChannel: CarouselInfo.ChannelInfo? = null
    private var currentProgramList: ProgramList? = null
    private var currentProgram: ProgramList.Program? = null
    /**
     * Counts quick consecutive failures in handleProgramInfo and retryProgramLoad; a successful
     * availability response resets it to 0.
     */
    private var retryCount = 0
    private var switchTask: ChannelSwitchTask? = null
    /**
     * Guards the single reload that playProgram schedules when there is no current program;
     * nothing in this class sets it back to false.
     */
    private var loadRetried = false
    /**
     * Set after one program list error has triggered resetPlayingState, so later errors do nothing
     * until a successful program list response clears it.
     */
    private var programErrorReset = false

    private var fullScreen = false
    /**
     * Index of the player view among its parent's children in the windowed layout.
     * resetPortraitLayout records it, and before Lollipop it is used to put the player back after
     * bringToFront.
     */
    private var portraitChildIndex = 1 // default
    /**
     * Area whose channels fill the channel list; while the user browses it can differ from
     * currentPlaying.areaIndex, the area actually playing.
     */
    private var playingAreaIndex: Int = -1
    /**
     * Channel row the channel list is centred on when focus or layout comes back to it.
     */
    private var selectedChannelIndex = -1
    /**
     * View to give focus back to. It is set by rememberFocus and by clicks on the anchor or the
     * playing row, and returned by findFocusTarget.
     */
    private var lastFocusedView: View? = null
    private var videoAvailableCallback: ProgramCallback? = null
    /**
     * Playing position (area, channel and program index plus channel id), passed to the channel
     * selector through setCurrentPlaying and updateCurrentState.
     */
    private var currentPlaying = CurrentPlaying()

    /**
     * Starts at construction time. handleProgramInfo and retryProgramLoad compare against it to
     * tell a failure after a pause of over 1000 ms from quick repeats.
     */
    private var lastRequestTime: Long = ServerClock.now()

    /**
     * Program lists keyed by channel id, filled by every program list response. Selector requests
     * are answered from it when an entry exists, and nothing in this class removes entries.
     */
    private val programCache = HashMap<Int, ProgramList>()

    /**
     * Reselects the playing channel without touching the lists; onContentActivated posts it in
     * landscape.
     */
    private val refreshRunnable = Runnable {
        refreshSelection(false)
    }
    private val hideChannelSelectorRunnable = Runnable {
        getChannelSelector()?.visibility = View.INVISIBLE
    }
    private val hideCenterControllerRunnable = Runnable {
        getCenterController()?.visibility = View.INVISIBLE
    }
    /**
     * Starts the periodic carousel refresh. A successful non-empty response reschedules it through
     * scheduleAutoRefresh; an error or an empty response does not, so the cycle stops until
     * onContentActivated starts it again.
     */
    private val reloadRunnable = Runnable { loadCarousel() }

    /**
     * Switches the host's player view between full screen and the fixed window beside the lists,
     * and tells the player controller which layout applies. Without a player view nothing changes,
     * fullScreen included.
     */
    private fun setFullScreen(full: Boolean) {
        BLog.i("carousel", "change full screen full=" + full)
        val player = getPlayerView()
        if (player == null) {
            return
        }
        fullScreen = full

        if (full == true) {
            channelAdapter?.setInterceptItemViewSelected(false)
            // From Lollipop a high elevation draws the player over the lists; before that the view
            // is moved to the end of its parent, which portraitChildIndex later undoes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(player, 100f)
            } else {
                player.bringToFront()
            }
            val lp = player.layoutParams as FrameLayout.LayoutParams
            val windowManager = getContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            // getRealMetrics, available from Jelly Bean MR1, includes the space taken by system
            // bars, so the player covers the whole screen; older versions fall back to getMetrics.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getMetrics(outMetrics)
            } else {
                display.getRealMetrics(outMetrics)
            }
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels
            lp.width = width
            lp.height = height
            lp.leftMargin = 0
            lp.topMargin = 0
            player.requestLayout()
            playerController?.sendEvent("BasePlayerEventRequestVerticalFullscreenPlaying", true)
            setActivityFullScreen(true)
            val centerController = getCenterController()
            centerController?.visibility = View.VISIBLE
            // The centre controller is shown and hidden 10 seconds later; any earlier pending hide
            // is removed first, so entering again restarts the timer.
            HandlerProvider.getHandler(0).removeCallbacks(hideCenterControllerRunnable)
            HandlerProvider.getHandler(0)
                .postDelayed(hideCenterControllerRunnable, 10000L)
            val infoMap: MutableMap<String, String> = HashMap()
            // Report values are "id , name" strings for the playing channel of currentArea and for
            // currentArea itself.
            infoMap["second_channel"] = "${currentArea?.channelInfos?.get(currentPlaying.channelIndex)?.id} , ${currentArea?.channelInfos?.get(currentPlaying.channelIndex)?.name}"
            infoMap["first_channel"] = "${currentArea?.id} , ${currentArea?.name}"
            ReportHelper.reportClick("ott-loop.loop.halfscreem.0.click", infoMap)
        } else {
            HandlerProvider.getHandler(0).removeCallbacks(hideCenterControllerRunnable)
            val centerController: View? = getCenterController()
            centerController?.visibility = View.INVISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(player, 0f)
            } else {
                val parent = player.parent
                val group = if (parent is ViewGroup) parent else null
                if (group != null) {
                    // Moves the player only when bringToFront left it at another index, restoring
                    // the draw order that resetPortraitLayout recorded.
                    if (group.indexOfChild(player) != portraitChildIndex) {
                        group.removeView(player)
                        group.addView(player, portraitChildIndex)
                    }
                }
            }
            val lp = player.layoutParams as FrameLayout.LayoutParams
            // Same window geometry as resetPortraitLayout: px_1000 plus px_114 wide, px_624 high,
            // at px_713 left and px_223 top.
            lp.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_114)
            lp.height = TvUtils.getDimensionPixelSize(R.dimen.px_624)
            lp.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_713)
            lp.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_223)
            player.requestLayout()
            // The controller is told a slightly different size, px_1000 plus px_120 by px_630, the
            // same values attachPlayer sends.
            val width1 = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_120)
            val height1 = TvUtils.getDimensionPixelSize(R.dimen.px_630)
            playerController?.sendEvent(
                "BasePlayerEventRequestPortraitPlaying",
                true,
                width1,
                height1,
            )
            setActivityFullScreen(false)
            channelAdapter?.setInterceptItemViewSelected(false)
            // Channel switches made in full screen do not touch the lists, so the channel list is
            // rebuilt for the playing area here and centred on selectedChannelIndex after the new
            // rows are posted.
            refreshChannelList()
            channelRecycler?.post {
                ListScroller.centerPosition(channelRecycler, selectedChannelIndex)
            }
        }
    }

    /**
     * Removing first keeps at most one reload pending, 30 seconds after the latest call.
     */
    private fun scheduleAutoRefresh() {
        HandlerProvider.getHandler(0).removeCallbacks(reloadRunnable)
        HandlerProvider.getHandler(0).postDelayed(reloadRunnable, 30000L)
    }

    /**
     * Resolves currentPlaying into area, channel and program, starts playback, then asks for the
     * channel's program list. Out-of-range indices end it silently, and currentArea is already
     * updated when only the channel index is bad. resetProgram becomes playProgram's forcePlay.
     * autoPlay chooses mode 4 over mode 3, and in full screen mode 4 also shows the centre
     * controller again when the list arrives.
     */
    private fun refreshSelection(refreshChannel: Boolean, autoPlay: Boolean = false, resetProgram: Boolean = true) {
        if (currentPlaying.areaIndex < 0 || currentPlaying.areaIndex >= areas?.size ?: 0) {
            return
        }
        val area = areas?.get(currentPlaying.areaIndex)
        currentArea = area
        if (currentPlaying.channelIndex < 0 || currentPlaying.channelIndex >= area?.channelInfos?.size ?: 0) {
            return
        }
        val channel = currentArea?.channelInfos?.get(currentPlaying.channelIndex)
        currentChannel = channel
        currentProgram = channel?.programList?.current?.content
        // programIndex comes from the channel's current entry, or 0 when it has none.
        currentPlaying.programIndex = currentChannel?.programList?.current?.index ?: 0

        playProgram(false, resetProgram)
        if (refreshChannel) {
            // With refreshChannel, the area list is updated for the new playing area and every
            // visible channel row is reset to the non-playing look; callers that clicked a row
            // restyle that row afterwards.
            updateChannelPlayingState(currentPlaying.channelIndex)
            val recycler = channelRecycler
            if (recycler != null) {
                for (i in 0..<recycler.childCount) {
                    val icon = recycler.getChildAt(i)?.findViewById<View>(R.id.icon_playing)
                    icon?.visibility = View.INVISIBLE
                    val playingTextView = recycler.getChildAt(i)?.findViewById<TextView>(R.id.channel_playing)
                    playingTextView?.setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white_70))
                }
            }
        }

        val channelInfo = currentChannel
        if (channelInfo != null) {
            if (autoPlay) {
                loadProgramList(channelInfo.id, 4)
            } else {
                loadProgramList(channelInfo.id, 3)
            }
        }
    }

    /**
     * Makes the displayed area the playing one. Visible area rows are restyled directly by their
     * position tag, because setMPlayingPos alone only affects rows bound later.
     */
    private fun updateChannelPlayingState(channelIndex: Int) {
        currentPlaying.areaIndex = playingAreaIndex
        currentPlaying.channelIndex = channelIndex
        areaAdapter?.setMPlayingPos(playingAreaIndex)
        val recycler = areaRecycler
        if (recycler != null) {
            for (i in 0..<recycler.childCount) {
                val view = recycler.getChildAt(i)
                val icon = view?.findViewById<View>(R.id.icon_playing)
                val name = view?.findViewById<TextView>(R.id.name)
                val position = view?.getTag(R.id.tag_position)
                if (position is Int) {
                    if (position == playingAreaIndex) {
                        icon?.visibility = View.VISIBLE
                        if (icon is ImageView) {
                            // The icon is made visible first, since playIconAnimation does nothing
                            // for hidden icons.
                            playIconAnimation(icon, false)
                        }
                        name?.setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white))
                    } else {
                        icon?.visibility = View.INVISIBLE
                        name?.setTextColor(TvUtils.getColor(R.color.focus_text_color_pink_default_white_70))
                    }
                }
            }
        }
    }

    /**
     * Each call cancels the pending switch and posts a new one 1000 ms later, so presses within
     * that second collapse into one step. Example: two down presses 400 ms apart move one channel,
     * 1400 ms after the first press.
     */
    private fun switchChannelDelayed(forward: Boolean) {
        HandlerProvider.getHandler(0).removeCallbacks(switchTask)
        if (forward) {
            ToastHelper.showToast(com.bilibili.lib.foundation.e.a(), "正在切换至下个频道")
        } else {
            ToastHelper.showToast(com.bilibili.lib.foundation.e.a(), "正在切换至上个频道")
        }
        val task = ChannelSwitchTask(WeakReference<CarouselFragment>(this), forward)
        switchTask = task
        HandlerProvider.getHandler(0).postDelayed(task, 1000L)
    }

    /**
     * The initial flag here marks the periodic refresh: handleCarouselResponse then only patches
     * program info and keeps areas. First loads and full reloads go through
     * loadCarouselFromNetwork instead.
     */
    private fun loadCarousel() {
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        apiService.getCarousel().e(
            CarouselCallback(
                WeakReference<CarouselFragment>(this), true, false,
                false,
            ),
        )
    }

    /**
     * The answer goes to videoAvailableCallback, created in initChannelSelector, which leads to
     * handleProgramInfo or retryProgramLoad.
     */
    private fun checkVideoAvailable(channelId: Int, resourceId: Long) {
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        apiService.isVideoAvailable(channelId, resourceId).e(videoAvailableCallback)
    }

    /**
     * Writes the confirmed program into the playing row's text and into the current entry of the
     * matching channel in areas, then passes it to the selector. The search stops after the first
     * area that contains the channel id.
     */
    private fun updatePlayingProgram() {
        val recycler = channelRecycler
        if (recycler != null) {
            val view =
                recycler.layoutManager?.findViewByPosition(currentPlaying.channelIndex)
            val playingTextView =
                if (view == null) null else view.findViewById<TextView>(R.id.channel_playing)
            val title = getProgramTitle(false)
            playingTextView?.setText(title)
        }

        val current = ProgramList.Current()
        current.content = currentProgram
        current.index = currentPlaying.programIndex
        val areaList = areas
        if (areaList != null) {
            var isSet = false
            for (info in areaList) {
                if (isSet) {
                    break
                }
                val channels = info.channelInfos
                if (channels != null) {
                    for (channel in channels) {
                        if (channel.id == currentPlaying.channelId) {
                            channel.programList?.current = current
                            isSet = true
                        }
                    }
                }
            }
        }
        getChannelSelector()?.setPlayingData(currentPlaying.channelId, current)
    }

    /**
     * The texts use the long form of the titles (info true); the channel line is the id and the
     * name separated by two spaces.
     */
    private fun updateCurrentProgramText() {
        val info: String = "${currentChannel?.id}  ${currentChannel?.name}"
        val text: String = getProgramTitle(true)
        channelNameView?.text = info
        currentPlayingView?.text = "当前节目：$text"
        val centerController: View? = getCenterController()
        if (centerController != null) {
            val tv1 = centerController.findViewById<TextView>(R.id.channel_name)
            val tv2 = centerController.findViewById<TextView>(R.id.current_playing)
            val tv3 = centerController.findViewById<TextView>(R.id.next_playing)
            tv1?.text = info
            tv2?.text = "当前节目：$text"
            tv3?.text = "下一节目：" + getNextProgramTitle(true)
        }
    }

    private fun setActivityFullScreen(full: Boolean) {
        val activity = getContext()
        if (activity is MainHost) {
            if (full) {
                activity.enterFullScreen()
            } else {
                activity.exitFullScreen()
            }
        }
    }

    /**
     * Playing positions are set before setData, so rows bound from the new data already mark the
     * playing area. force makes selectArea rebuild the channel list even when the area has not
     * changed.
     */
    private fun applyCarouselData(data: List<CarouselInfo>) {
        areaAdapter?.setMPlayingPos(currentPlaying.areaIndex)
        areaAdapter?.setData(data)
        channelAdapter?.setMPlayingPos(currentPlaying.channelIndex)
        selectArea(currentPlaying.areaIndex, true, true)
    }

    private fun getProgramTitle(title: Boolean): String {
        return formatProgramTitle(currentProgram, title)
    }

    /**
     * programSeekMode is carried to handleProgramResponse and to the channel selector. Modes 3 and
     * 4 make the list current and refresh the texts, and mode 2 also starts playback; any other
     * value only caches the list and passes it to the selector.
     */
    private fun loadProgramList(channelId: Int, programSeekMode: Int) {
        BLog.e("carousel", "loadProgramList, channelId = $channelId")
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        apiService.getProgramList(channelId).e(
            ProgramListCallback(
                WeakReference<CarouselFragment>(this),
                programSeekMode,
                channelId,
            ),
        )
    }

    /**
     * A later list for the same channel replaces the earlier one.
     */
    fun cacheProgramList(channelId: Int, programList: ProgramList) {
        programCache.put(channelId, programList)
    }

    /**
     * Chooses where focus returns: lastFocusedView if it is still visible, otherwise the playing
     * channel row, otherwise the first fully visible channel row. Example: after selectArea has
     * set the playing position to -1, findViewByPosition(-1) gives null and the first fully
     * visible row is used.
     */
    private fun findFocusTarget(): View? {
        val last = lastFocusedView
        if (last != null && (last.visibility == View.VISIBLE)) {
            val base = lastFocusedView?.parent
            val parentId: Int? = if (base is View) (base.id) else (null)
            // Clearing intercept on the list that owns the returning view lets that list's rows
            // lose their selected state normally again.
            if (parentId == R.id.rv_channel_one) {
                areaAdapter?.setInterceptItemViewSelected(false)
            } else if (parentId == R.id.rv_channel_two) {
                channelAdapter?.setInterceptItemViewSelected(false)
            }
            return lastFocusedView
        }
        val manager = channelRecycler?.layoutManager
        if (manager is LinearLayoutManager) {
            var item: View? =
                manager.findViewByPosition(channelAdapter?.getMPlayingPos() ?: 0)
            if (item == null) {
                val position = manager.findFirstCompletelyVisibleItemPosition()
                val count = channelAdapter?.itemCount ?: 0
                if (count > 0 && position < count) {
                    item = manager.findViewByPosition(position)
                }
            }
            return item
        }
        return null
    }

    /**
     * Linear search: the first area with the id wins, and null covers both a missing id and a null
     * list.
     */
    fun findAreaById(areaId: Int, areas: List<CarouselInfo>?): CarouselInfo? {
        if (areas != null) {
            for (info in areas) {
                if (areaId == info.id) {
                    return info
                }
            }
        }
        return null
    }

    override fun getStatisticsArgs(): Bundle? {
        return RouteArgs.build(null, "ott-loop.loop.0.0")
    }

    /**
     * Searches every area in order and returns the first channel with the id, or null.
     */
    fun findChannelById(
        channelId: Int,
        areas: List<CarouselInfo>?,
    ): CarouselInfo.ChannelInfo? {
        if (areas != null) {
            for (info in areas) {
                val channels = info.channelInfos
                if (channels != null) {
                    for (channel in channels) {
                        if (channelId == channel.id) {
                            return channel
                        }
                    }
                }
            }
        }
        return null
    }

    fun getCachedProgramList(channelId: Int): ProgramList? {
        return programCache.get(channelId)
    }

    /**
     * Returns null unless the activity is a MainHost.
     */
    private fun getCurrentFocusView(): View? {
        var view: View? = null
        if (getActivity() is MainHost) {
            view = getActivity()?.getCurrentFocus()
        }
        return view
    }

    /**
     * Moves currentPlaying.programIndex one step, wrapping to 0 after the last program, and writes
     * that program with seek 0 into the current entries of currentProgramList, the cached list and
     * the channel's own list; playProgram reads the seek from the channel's list. Example: 10
     * programs at index 9 give index 0. With no list it returns null and changes nothing; with an
     * empty program list the index becomes 0 and null is returned.
     */
    private fun advanceToNextProgram(channelId: Int): ProgramList.Program? {
        val programList = currentProgramList ?: return null
        val nextIndex = currentPlaying.programIndex + 1
        val nextProgram: ProgramList.Program?
        currentPlaying.programIndex = if (nextIndex >= (programList.programs?.size ?: 0)) {
            0
        } else {
            nextIndex
        }
        if (currentPlaying.programIndex < 0 || currentPlaying.programIndex >= (programList.programs?.size ?: 0)) {
            return null
        } else {
            nextProgram = programList.programs?.get(currentPlaying.programIndex)
        }
        programList.current?.index = currentPlaying.programIndex
        programList.current?.content = nextProgram
        programList.current?.seek = 0

        // These lists may be the same object, since handleProgramResponse stores one response both
        // in the cache and in currentProgramList; writing to each keeps separate copies in step.
        val cachedProgramList = getCachedProgramList(channelId)
        cachedProgramList?.current?.index = currentPlaying.programIndex
        cachedProgramList?.current?.content = nextProgram
        cachedProgramList?.current?.seek = 0

        val channelProgramList = currentChannel?.programList
        channelProgramList?.current?.index = currentPlaying.programIndex
        channelProgramList?.current?.content = nextProgram
        channelProgramList?.current?.seek = 0
        return nextProgram
    }

    /**
     * Uses the same wrap as advanceToNextProgram without changing any state; getOrNull turns a
     * missing program into an empty title.
     */
    private fun getNextProgramTitle(info: Boolean): String {
        var program: ProgramList.Program? = null
        val programList = currentProgramList
        if (programList != null) {
            var nextIndex: Int = currentPlaying.programIndex + 1
            if (nextIndex >= (programList.programs?.size ?: 0)) {
                nextIndex = 0
            }
            program = programList.programs?.getOrNull(nextIndex)
        }
        return formatProgramTitle(program, info)
    }

    /**
     * Called from AreaAdapter after focus rests on a row; it is not forced, so the area already
     * displayed is not rebuilt.
     */
    fun switchArea(position: Int) {
        selectArea(position, false, false)
    }

    private fun getPlayerView(): View? {
        val context: Context? = getContext()
        val host: MainHost? = if (context is MainHost) (context) else (null)
        if (host == null) {
            return null
        }
        return host.getPlayerContainer()
    }

    /**
     * Type 1 reads the episode fields and type 2 the video fields. The info form joins the two
     * titles with a space, and the short form holds only the season or video title. Any other
     * type, or no program, gives an empty string.
     */
    private fun formatProgramTitle(program: ProgramList.Program?, info: Boolean): String {
        if (program != null && program.type == 1) {
            return if (info) {
                "${program.ep?.seasonTitle} ${program.ep?.title}"
            } else {
                program.ep?.seasonTitle.toString()
            }
        }
        if (program != null && program.type == 2) {
            return if (info) {
                "${program.video?.avTitle} ${program.video?.title}"
            } else {
                program.video?.avTitle.toString()
            }
        }
        return ""
    }

    /**
     * Looked up inside the host's player container on every call, so the result is null while the
     * context is not a MainHost.
     */
    private fun getChannelSelector(): ChannelSelectorView? {
        val view: View? = getPlayerView()
        return if (view == null) null else view.findViewById<ChannelSelectorView>(R.id.channel_selector_view)
    }

    private fun getCenterController(): View? {
        val view: View? = getPlayerView()
        return if (view == null) null else view.findViewById<View>(R.id.center_controller)
    }

    /**
     * Shows the error only when nothing was loaded before; with areas present the old lists stay
     * and no reload is scheduled.
     */
    private fun onCarouselError(t: Throwable?) {
        onLoadingDone()
        if (areas == null) {
            visibleLayout?.visibility = View.INVISIBLE
            showLoadingError()
            needsRefresh = true
        }
    }

    /**
     * initial true is the periodic refresh from loadCarousel; false replaces areas and restarts
     * playback. forcePlay and resetBound receive the callback's resetChannel and autoPlay flags.
     */
    private fun handleCarouselResponse(
        resp: GeneralResponse<List<CarouselInfo>>?,
        initial: Boolean,
        forcePlay: Boolean,
        resetBound: Boolean,
    ) {
        if (initial == true) {
            onLoadingDone()
            // An empty refresh returns before scheduleAutoRefresh, which ends the refresh cycle.
            if ((if (resp == null) null else resp.data) == null || (resp!!.data.isEmpty())) {
                return
            }
            val data = resp.data
            if (data != null) {
                visibleLayout?.visibility = View.VISIBLE
                updatedAreas = data
                getChannelSelector()?.setUpdateData(updatedAreas)

                val areaList = areas
                if (areaList != null) {
                    for (area in areaList) {
                        val channels = area.channelInfos
                        if (channels != null) {
                            for (channel in channels) {
                                // The playing channel is skipped, so its current program, which
                                // advances locally through advanceToNextProgram, is not
                                // overwritten. A channel missing from the update gets a null
                                // current.
                                if (channel.id != currentPlaying.channelId) {
                                    val programList = channel.programList
                                    if (programList != null) {
                                        val info = findChannelById(
                                            channel.id,
                                            updatedAreas,
                                        )
                                        programList.current = info?.programList?.current
                                    }
                                }
                            }
                        }
                    }
                }
                if (playingAreaIndex >= 0 && playingAreaIndex < (areas?.size ?: 0)) {
                    val newAreaId = areas?.get(playingAreaIndex)?.id ?: 0
                    // The area is found in areas by the id of the area shown in the channel list;
                    // its channel entries were patched just above.
                    val updatedArea = findAreaById(newAreaId, areas)
                    val recycler = channelRecycler
                    if (recycler != null) {
                        for (i in 0..<recycler.childCount) {
                            val itemView = recycler.getChildAt(i)
                            val tag = itemView.getTag()
                            if (tag is CarouselInfo.ChannelInfo) {
                                val tagChannelId = tag.id
                                // Only visible rows of non-playing channels get new text here;
                                // other rows pick it up the next time they are bound.
                                if (tagChannelId != currentPlaying.channelId && updatedArea != null) {
                                    val channels = updatedArea.channelInfos
                                    if (channels != null) {
                                        for (channel in channels) {
                                            if (tagChannelId == channel.id) {
                                                BLog.e(
                                                    "carousel",
                                                    "channel update channel id = $tagChannelId",
                                                )
                                                val current = itemView.findViewById<TextView>(R.id.channel_playing)
                                                if (current != null) {
                                                    current.text = formatProgramTitle(
                                                        channel.programList?.current?.content,
                                                        false,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            scheduleAutoRefresh()
            return
        }
        if ((if (resp == null) null else resp.data) == null || (resp!!.data.isEmpty())) {
            onLoadingDone()
            if (areas == null) {
                showLoadingError()
                needsRefresh = true
                visibleLayout?.visibility = View.INVISIBLE
            }
            return
        }
        onLoadingDone()
        val data = resp.data
        if (data != null) {
            visibleLayout?.visibility = View.VISIBLE
            areas = data
            // Clearing bound lets the playing rows take their first-bind selected look again once
            // the new data is bound.
            if (resetBound) {
                areaAdapter?.setBound(false)
                channelAdapter?.setBound(false)
            }
            // Indices are clamped before applyCarouselData uses them, because the new list may be
            // shorter than the one the saved position referred to.
            clampIndices(data)
            applyCarouselData(data)
            getChannelSelector()?.setCurrentPlaying(currentPlaying)
            getChannelSelector()?.setData(areas)
            // forcePlay becomes refreshSelection's resetProgram and then playProgram's forcePlay.
            refreshSelection(true, false, forcePlay)
        }
    }

    /**
     * Caches every list under the requested channel and hands it to the selector. Modes 3 and 4
     * make it the current list and refresh the texts; mode 2 makes it current and plays the
     * current program. A null response resets playback to the first channel.
     */
    private fun handleProgramResponse(
        resp: GeneralResponse<ProgramList>?,
        programIndexMode: Int,
        channelId: Int,
    ) {
        if (resp == null || (resp.data == null)) {
            BLog.e("carousel", "handleProgramCallback handleProgramNull")
            resetPlayingState()
            return
        }
        val programList = resp.data
        if (programList != null) {
            programErrorReset = false
            cacheProgramList(channelId, programList)
            getChannelSelector()?.onGetCurrentPrograms(programList, programIndexMode)
            if (programIndexMode == 3 || programIndexMode == 4) {
                currentProgramList = programList
                // The index is taken from the server's current entry, or 0 when it is missing.
                currentPlaying.programIndex = programList.current?.index ?: 0
                updateCurrentProgramText()
                getChannelSelector()?.updateCurrentState(currentPlaying)
                if (programIndexMode == 4 && fullScreen) {
                    val centerController = getCenterController()
                    centerController?.visibility = View.VISIBLE
                    HandlerProvider.getHandler(0).removeCallbacks(
                        hideCenterControllerRunnable,
                    )
                    HandlerProvider.getHandler(0)
                        .postDelayed(hideCenterControllerRunnable, 10000L)
                }
            }

            if (programIndexMode == 2) {
                currentProgramList = programList
                currentPlaying.programIndex = programList.current?.index ?: 0
                getChannelSelector()?.updateCurrentState(currentPlaying)
                playCurrent()
            }
        }
    }

    /**
     * Only the first error since the last successful list resets playback. Without this guard, an
     * error would reload the carousel, whose refreshSelection requests a list again, which could
     * fail again and repeat the cycle.
     */
    private fun onProgramError() {
        BLog.e("carousel", "handleProgramCallbackError handleProgramNull")
        if (programErrorReset) {
            return
        }
        programErrorReset = true
        resetPlayingState()
    }

    /**
     * Falls back to area 0, channel 0 and program 0, hides the selector, stores focus and moves it
     * to the top, then reloads the carousel; on a landscape screen the reload forces playback.
     */
    private fun resetPlayingState() {
        getChannelSelector()?.visibility = View.GONE
        getChannelSelector()?.onGetProgramsNull()
        currentPlaying.areaIndex = 0
        currentPlaying.channelIndex = 0
        currentPlaying.programIndex = 0
        channelAdapter?.setMPlayingPos(0)
        areaAdapter?.setBound(false)
        channelAdapter?.setBound(false)
        rememberFocus()
        loadCarouselFromNetwork(TvUtils.isLandscape())
        ToastHelper.showToast(com.bilibili.lib.foundation.e.a(), "节目单已刷新")
        getChannelSelector()?.updateCurrentState(currentPlaying)
    }

    /**
     * Restarts the 10-second timer that hides the channel selector; it runs on every key while the
     * selector is visible in full screen.
     */
    private fun scheduleHideChannelSelector() {
        HandlerProvider.getHandler(0).removeCallbacks(hideChannelSelectorRunnable)
        HandlerProvider.getHandler(0)
            .postDelayed(hideChannelSelectorRunnable, 10000L)
    }

    /**
     * An answer without data means the next program cannot be played. After more than 1000 ms
     * since lastRequestTime it just tries the following program. Quick repeats count up
     * retryCount, and the seventh quick failure (count above 5) reloads the channel's program list
     * in mode 2, which plays its current program. A valid answer becomes currentProgram and plays
     * with the seek of 0 that advanceToNextProgram stored.
     */
    private fun handleProgramInfo(resp: GeneralResponse<ProgramList.Program>?) {
        if (resp == null || (resp.data == null)) {
            if (ServerClock.now() - lastRequestTime > 1000L) {

                lastRequestTime = ServerClock.now()

                loadNextProgram()
            } else {
                if (retryCount > 5) {
                    retryCount = 0
                    val channel = currentChannel
                    if (channel != null) {
                        loadProgramList(channel.id, 2)
                    }
                } else {
                    retryCount++
                    loadNextProgram()
                }
            }
            return
        }
        retryCount = 0
        currentProgram = resp.data
        playCurrent()
        updatePlayingProgram()
        updateCurrentProgramText()

        getChannelSelector()?.updateCurrentState(currentPlaying)
    }

    /**
     * Error path of the availability check. Quick repeats skip ahead until retryCount exceeds 10
     * or reaches the program count, then the list is reloaded in mode 2. Example: with 3 programs,
     * quick errors at counts 0, 1 and 2 skip ahead, and the one at 3 reloads. Unlike in
     * handleProgramInfo, the count is not reset here.
     */
    private fun retryProgramLoad() {
        if (ServerClock.now() - lastRequestTime > 1000L) {

            lastRequestTime = ServerClock.now()

            loadNextProgram()
        } else {

            if (retryCount > 10 ||
                retryCount >= (currentProgramList?.programs?.size ?: 0)
            ) {
                val channel = currentChannel
                if (channel != null) {
                    loadProgramList(channel.id, 2)
                }
                return
            }
            retryCount++
            loadNextProgram()
        }
    }

    /**
     * Restores the area and channel saved in onDestroy and wires the selector: its program
     * requests are answered from the cache first and from the network otherwise, and its channel
     * clicks are played. It also creates the availability callback that checkVideoAvailable uses,
     * so it has to run before any next program is loaded.
     */
    private fun initChannelSelector() {
        currentPlaying.areaIndex = 0
        currentPlaying.channelIndex = 0
        currentPlaying.areaIndex = ChannelStore.getSavedArea(com.bilibili.lib.foundation.e.a())
        currentPlaying.channelIndex = ChannelStore.getSavedChannel(com.bilibili.lib.foundation.e.a())
        getChannelSelector()?.setOnItemClickListener(
            object : ChannelSelectorView.ChannelSelectListener {
                override fun onRequestPrograms(channelId: Int, mode: Int) {
                    val cacheList = getCachedProgramList(channelId)
                    if (cacheList != null) {
                        getChannelSelector()?.onGetCurrentPrograms(cacheList, mode)
                    } else {
                        loadProgramList(channelId, mode)
                    }
                }

                override fun onViewChannelClicked(areaIndex: Int, channelIndex: Int) {
                    playChannelAt(areaIndex, channelIndex)
                }
            },
        )
        videoAvailableCallback = ProgramCallback(WeakReference<CarouselFragment>(this))
    }

    /**
     * Resets only indices past the end. Example: a saved area 5 with 3 areas becomes 0, and a
     * saved channel 7 in an area of 4 channels becomes 0. The caller has already rejected an empty
     * list, so get(0) always has an element.
     */
    private fun clampIndices(data: List<CarouselInfo>) {
        val areaCount = data.size
        if (currentPlaying.areaIndex >= areaCount) {
            currentPlaying.areaIndex = 0
        }
        val channelCount = data.get(currentPlaying.areaIndex).channelInfos?.size ?: 0
        if (currentPlaying.channelIndex >= channelCount) {
            currentPlaying.channelIndex = 0
        }
    }

    /**
     * True only on a non-landscape screen with no controller, or with a controller in state 0 or
     * -1.
     */
    private fun canAutoSwitch(): Boolean {
        return (!TvUtils.isLandscape() &&
                ((playerController == null || playerController!!.getState() == 0) ||
                        (playerController != null && playerController!!.getState() == -1)))
    }

    /**
     * Requests the carousel in replace mode (initial false); forcePlay and resetBound are passed
     * through to handleCarouselResponse.
     */
    private fun loadCarouselFromNetwork(forcePlay: Boolean = false, resetBound: Boolean = false) {
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        apiService.getCarousel().e(
            CarouselCallback(
                WeakReference<CarouselFragment>(this), false,
                forcePlay, resetBound,
            ),
        )
    }

    /**
     * Shows the channels of areaIndex in a new ChannelAdapter. Without force, the area already
     * displayed is not reloaded. When the area is the playing one, the playing channel is marked
     * and scrolled to; otherwise no row is marked and selectedChannelIndex falls back to 0.
     */
    private fun selectArea(areaIndex: Int, initial: Boolean, force: Boolean) {
        if (!force && playingAreaIndex == areaIndex) {
            return
        }
        if (areaIndex < 0) {
            return
        }
        // Focus inside the channel list is moved to the outer layout before the rows are replaced.
        if (channelRecycler?.findFocus() != null) {
            visibleLayout?.requestFocus()
        }
        playingAreaIndex = areaIndex
        val playingArea = currentPlaying.areaIndex
        var scrollPosition = 0
        val adapter = ChannelAdapter(WeakReference<CarouselFragment>(this))
        channelAdapter = adapter
        if (playingAreaIndex == playingArea) {
            adapter.setMPlayingPos(currentPlaying.channelIndex)
            scrollPosition = currentPlaying.channelIndex
            selectedChannelIndex = scrollPosition
        } else {
            adapter.setMPlayingPos(-1)
            selectedChannelIndex = 0
        }
        if (areaIndex < (areas?.size ?: 0)) {
            val list = areas?.get(areaIndex)?.channelInfos
            channelRecycler?.adapter = channelAdapter
            channelAdapter?.setData(list)
        }
        // The list first jumps to the top, then 500 ms later to the playing row, once the new
        // adapter's rows exist.
        channelRecycler?.scrollToPosition(0)
        HandlerProvider.getHandler(0).postDelayed({
            channelRecycler?.scrollToPosition(scrollPosition)
        }, 500L)
    }

    /**
     * Restyles visible area rows by their position tag. The playing area's row is selected with no
     * background and shows its playing icon and hint; the other rows lose selection, icon image
     * and hint.
     */
    private fun updateAreaSelection() {
        val recycler = areaRecycler ?: return
        for (i in 0..<recycler.childCount) {
            val itemView = recycler.getChildAt(i)
            val position = itemView.getTag(R.id.tag_position)
            if (position is Int) {
                if (position == playingAreaIndex) {
                    itemView.setSelected(true)
                    itemView.setBackgroundResource(0)

                    val iconPlaying = itemView.findViewById<ImageView>(R.id.icon_playing)
                    iconPlaying?.visibility = View.VISIBLE
                    playIconAnimation(itemView.findViewById<ImageView>(R.id.icon_playing), false)

                    itemView.findViewById<View>(R.id.hint_img).visibility = View.VISIBLE
                } else {
                    itemView.setSelected(false)

                    val iconPlaying = itemView.findViewById<ImageView>(R.id.icon_playing)
                    iconPlaying?.visibility = View.INVISIBLE
                    val icon = itemView.findViewById<ImageView>(R.id.icon_playing)
                    icon?.setImageResource(0)

                    itemView.findViewById<View>(R.id.hint_img).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Plays currentProgram at once, forced and auto-started, even on a non-landscape screen.
     */
    private fun playCurrent() {
        playProgram(false, true, true)
    }

    /**
     * Stops a player whose state is above 0, then plays currentProgram, but only while this
     * fragment is the host's current fragment. On a non-landscape screen without forcePlay it only
     * prepares the content; otherwise it plays from the seek stored in the channel's list.
     */
    private fun playProgram(
        restart: Boolean,
        forcePlay: Boolean = false,
        autoStart: Boolean = true,
    ) {
        if ((playerController?.getState() ?: 0) > 0) {
            val context = getContext()
            val host: MainHost? = if (context is MainHost) context else null
            host?.stopPlayer()
        }
        val context = getContext()
        if (context is MainHost) {
            // Keeps callbacks that arrive while another page is shown from starting playback.
            if (context.getCurrentFragment() !is CarouselFragment) {
                return
            }
            val program = currentProgram
            if (program != null) {
                currentPlaying.channelId = currentChannel?.id ?: 0
                getChannelSelector()?.updatePlayingChannel(currentPlaying.channelId)
                val content: PlayVideoContent = ProgramConverter.convert(program)
                val seek = currentChannel?.programList?.current?.seek ?: 0
                BLog.i("carousel", "progress == $seek")
                if (!TvUtils.isLandscape() && !forcePlay) {
                    context.preparePlay(content, false)
                } else {
                    val host = getContext() as MainHost
                    host.play(content, restart, seek, autoStart)
                }
            }
            // With no program, a full reload runs 200 ms later, and only once per fragment,
            // because loadRetried is never cleared.
            if (!loadRetried && currentProgram == null) {
                loadRetried = true
                HandlerProvider.getHandler(0).removeCallbacks(refreshRunnable)
                HandlerProvider.getHandler(0).postDelayed({
                    showLoading()
                    needsRefresh = false
                    loadCarouselFromNetwork(TvUtils.isLandscape(), true)
                }, 200L)
            }
        }
    }

    fun onLoadingDone() {
        loadingView?.hideLoading()
    }

    fun showLoadingError() {
        loadingView?.showError()
    }

    fun showLoading() {
        loadingView?.showLoading()
    }

    /**
     * Does nothing for a hidden icon, so callers make the icon visible first. selected picks the
     * selected or unselected animation resource, which is started when it is an AnimationDrawable.
     */
    fun playIconAnimation(icon: ImageView, selected: Boolean) {
        if (icon.visibility != View.VISIBLE) {
            return
        }
        if (selected) {
            icon.setImageResource(R.drawable.anim_play_selected)
        } else {
            icon.setImageResource(R.drawable.anim_play_unselected)
        }
        val drawable = icon.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    /**
     * Also clears the image, so playIconAnimation must set a resource again before the icon can
     * animate.
     */
    fun stopPlayingAnimation(icon: ImageView) {
        if (icon.visibility != View.VISIBLE) {
            return
        }
        val drawable = icon.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        icon.setImageResource(0)
    }

    override fun getFocusedChildView(): View? {
        return findFocusTarget()
    }

    /**
     * Returns true when a reload was started. needsRefresh is cleared before the request so that a
     * failed load can set it again.
     */
    override fun refreshIfNeeded(): Boolean {
        if (needsRefresh) {
            showLoading()
            needsRefresh = false
            loadCarouselFromNetwork(TvUtils.isLandscape(), true)
            return true
        }
        return false
    }

    override fun getPageName(): String {
        return "ott-loop.loop.0.0.pv"
    }

    /**
     * Handles keys for the lists and the full-screen player; returning true consumes the event. In
     * full screen, up and down change channel after a delay, back or the 1 key close the selector
     * or leave full screen, and centre opens the selector; while the selector is visible, arrow
     * keys go to it. Outside full screen, left and right move between the area list, the channel
     * list and the anchor view.
     */
    override fun onInterceptKey(event: KeyEvent?, v: View?): Boolean {
        if (event == null || v == null) return false
        val keyCode = event.getKeyCode()
        val action = event.getAction()

        // Runs for both key down and key up while the selector is visible; each event restarts the
        // hide timer and sends a report.
        if (fullScreen) {
            if (getChannelSelector() != null && getChannelSelector()!!.visibility == View.VISIBLE) {
                scheduleHideChannelSelector()
                val infoMap: MutableMap<String, String> = HashMap()
                infoMap["second_channel"] = "${currentArea?.channelInfos?.get(currentPlaying.channelIndex)?.id} , ${currentArea?.channelInfos?.get(currentPlaying.channelIndex)?.name}"
                infoMap["first_channel"] = "${currentArea?.id} , ${currentArea?.name}"
                ReportHelper.reportClick("ott-loop.loop.full-screem.0.click", infoMap)
            }
        }

        if (action == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_1)) {
                if (fullScreen) {
                    if ((getChannelSelector() != null) && (getChannelSelector()!!.visibility == View.VISIBLE)) {
                        HandlerProvider.getHandler(0)
                            .removeCallbacks(hideChannelSelectorRunnable)
                        getChannelSelector()?.visibility = View.INVISIBLE
                    } else {
                        setFullScreen(false)
                    }
                    return true
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                if (fullScreen) {
                    if ((getChannelSelector() != null && (getChannelSelector()!!.visibility == View.VISIBLE))) {
                        return (getChannelSelector() != null && getChannelSelector()!!.dispatchKeyEvent(
                            event,
                        ))
                    }
                    if ((getCenterController() != null) && (getCenterController()!!.visibility == View.VISIBLE)) {
                        getCenterController()?.visibility = View.INVISIBLE
                    }
                    switchChannelDelayed(false)
                    return true
                }

                // Up on the anchor view stores focus and hands it to the top of the page through
                // rememberFocus.
                if (v == anchorView) {
                    rememberFocus()
                    return true
                }
                return false
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                if (fullScreen) {
                    if (getChannelSelector() != null && getChannelSelector()!!.visibility == View.VISIBLE) {
                        return getChannelSelector() != null && getChannelSelector()!!.dispatchKeyEvent(
                            event,
                        )
                    }
                    if ((getCenterController() != null) && (getCenterController()!!.visibility == View.VISIBLE)) {
                        getCenterController()?.visibility = View.INVISIBLE
                    }
                    switchChannelDelayed(true)
                    return true
                } else {
                    return false
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                if (fullScreen) {
                    if ((getChannelSelector() != null) && (getChannelSelector()!!.visibility == View.VISIBLE)) {
                        return getChannelSelector() != null && getChannelSelector()!!.dispatchKeyEvent(
                            event,
                        )
                    }
                    return true
                } else {
                    // Left from the anchor view clears intercept on the channel list, recentres it
                    // and consumes the key.
                    if (v.id == R.id.anchor_view) {
                        refreshAfterFocus()
                        return true
                    }
                    val parent = v.parent as View
                    // Left from an area row is consumed.
                    if (parent == areaRecycler) {
                        return true
                    }
                    // Left from a channel row records its position and recentres the area list on
                    // the displayed area.
                    if (parent == channelRecycler) {
                        areaAdapter?.setInterceptItemViewSelected(false)
                        channelAdapter?.setInterceptItemViewSelected(false)
                        val tag = v.getTag(R.id.tag_position)
                        if (tag is Int) {
                            selectedChannelIndex = tag
                        }
                        ListScroller.centerPosition(areaRecycler, playingAreaIndex)
                        return true
                    }
                    return false
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                if (fullScreen) {
                    if (getChannelSelector() != null && (getChannelSelector()!!.visibility == View.VISIBLE)) {
                        return getChannelSelector() != null && getChannelSelector()!!.dispatchKeyEvent(
                            event,
                        )
                    }
                    return true
                } else {
                    val parent = v.parent as View
                    // Right from an area row keeps that row selected as focus leaves and smoothly
                    // centres the channel list on selectedChannelIndex.
                    if (parent == areaRecycler) {
                        areaAdapter?.setInterceptItemViewSelected(true)
                        channelAdapter?.setInterceptItemViewSelected(false)
                        ListScroller.smoothCenterPosition(
                            channelRecycler,
                            selectedChannelIndex,
                            100L,
                        )
                        return true
                    } else if (parent == channelRecycler) {
                        channelAdapter?.setInterceptItemViewSelected(true)

                        val tag = v.getTag(R.id.tag_position)
                        if (tag is Int) {
                            selectedChannelIndex = tag
                        }
                        anchorView?.requestFocus()
                        return true
                    }
                    return false
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                if (fullScreen) {
                    // With the controller in state 3 or 1, centre shows the selector and hides it
                    // again after 10 seconds, or passes the key to the selector when it is already
                    // visible. In any other state, or without a controller, it forces the current
                    // program to play and returns false.
                    if ((playerController != null) &&
                        ((playerController!!.getState() == 3) ||
                                (playerController!!.getState() == 1))
                    ) {
                        if ((getChannelSelector() != null) && (getChannelSelector()!!.visibility == View.VISIBLE)) {
                            if (getChannelSelector() != null && getChannelSelector()!!.dispatchKeyEvent(
                                    event,
                                )
                            ) {
                                return true
                            }
                        } else {
                            if ((getCenterController() != null) && (getCenterController()!!.visibility == View.VISIBLE)) {
                                getCenterController()?.visibility = View.INVISIBLE
                            }
                            getChannelSelector()?.visibility = View.VISIBLE
                            HandlerProvider.getHandler(0)
                                .postDelayed(hideChannelSelectorRunnable, 10000L)
                            return true
                        }
                    } else {
                        playProgram(false, true)
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Does nothing when row 0 is not laid out.
     */
    override fun focusFirstChannelItem() {
        val manager = channelRecycler?.layoutManager
        if (manager is LinearLayoutManager) {
            val itemView = manager.findViewByPosition(0)
            itemView?.requestFocus()
        }
    }

    /**
     * Rebuilds the channel list for the playing area, then restyles the area rows 500 ms later,
     * after the lists have been rebound.
     */
    private fun refreshChannelList() {
        channelAdapter?.setInterceptItemViewSelected(false)
        selectArea(currentPlaying.areaIndex, false, true)
        areaRecycler?.postDelayed({ updateAreaSelection() }, 500L)
    }

    private fun refreshAfterFocus() {
        channelAdapter?.setInterceptItemViewSelected(false)
        ListScroller.centerPosition(channelRecycler, selectedChannelIndex)
    }

    /**
     * Both lists get vertical layout managers and their own KeyInterceptor. A click on the anchor
     * view acts like a click on the playing channel row: it enters full screen and may replay the
     * program.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val carousel: View = inflater.inflate(
            R.layout.fragment_carousel,
            container,
            false,
        )
        visibleLayout = carousel.findViewById(R.id.visible_layout)
        val contentLayout = carousel.findViewById<FrameLayout>(R.id.content_layout)
        loadingView = LoadingImageView.create(contentLayout, false)
        val areaList = carousel.findViewById<TvRecyclerView>(R.id.rv_channel_one)
        areaRecycler = areaList
        areaList?.setOnInterceptListener(
            KeyInterceptor(WeakReference<CarouselFragment>(this)),
        )
        val areaLayoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        areaRecycler?.setLayoutManager(areaLayoutManager)
        val areaListAdapter = AreaAdapter(WeakReference<CarouselFragment>(this))
        areaAdapter = areaListAdapter
        areaRecycler?.adapter = areaListAdapter

        val channelList = carousel.findViewById<TvRecyclerView>(R.id.rv_channel_two)
        channelRecycler = channelList
        channelList?.setOnInterceptListener(
            KeyInterceptor(WeakReference<CarouselFragment>(this)),
        )
        val channelLayoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        channelRecycler?.setLayoutManager(channelLayoutManager)
        val channelListAdapter = ChannelAdapter(WeakReference<CarouselFragment>(this))
        channelAdapter = channelListAdapter
        channelRecycler?.adapter = channelListAdapter

        val anchor = carousel.findViewById<FrameLayout>(R.id.anchor_view)
        anchorView = anchor
        if (anchor != null) {
            anchor.setOnClickListener(
                View.OnClickListener { v ->
                    lastFocusedView = v
                    setFullScreen(true)
                    if (canAutoSwitch()) {
                        playProgram(false, true, false)
                    }
                },
            )
        }
        channelNameView = carousel.findViewById<TextView>(R.id.channel_name)
        currentPlayingView = carousel.findViewById<TextView>(R.id.current_playing)
        return carousel
    }

    /**
     * Tells a newly attached controller the current layout, using the same sizes setFullScreen
     * sends.
     */
    override fun attachPlayer(controller: PlayerController?) {
        playerController = controller
        if (fullScreen) {
            controller?.sendEvent(
                "BasePlayerEventRequestVerticalFullscreenPlaying",
                true,
            )
        } else {
            val width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_120)
            val height = TvUtils.getDimensionPixelSize(R.dimen.px_630)
            playerController?.sendEvent(
                "BasePlayerEventRequestPortraitPlaying",
                true,
                width,
                height,
            )
        }
    }

    /**
     * State 0 restarts the current program with autoStart but without forcing; on a non-landscape
     * screen that only prepares it.
     */
    override fun onPlayerStateChanged() {
        val state = playerController?.getState()
        if (state == 0) {
            playProgram(true, false, true)
        }
    }

    /**
     * With no program yet, shows loading and does a full reload. Otherwise landscape reselects the
     * playing channel 100 ms later, and non-landscape only prepares the current program. In every
     * case the 30-second refresh is started again.
     */
    override fun onContentActivated() {
        if (currentProgram == null) {
            showLoading()
            needsRefresh = false
            loadCarouselFromNetwork(TvUtils.isLandscape(), true)
        } else {
            HandlerProvider.getHandler(0).removeCallbacks(refreshRunnable)
            if (TvUtils.isLandscape()) {
                HandlerProvider.getHandler(0).postDelayed(refreshRunnable, 100L)
            } else {
                val program = currentProgram
                if (program != null) {
                    val content = ProgramConverter.convert(program)
                    val host = getContext() as MainHost
                    host.preparePlay(content, false)
                }
            }
        }
        //开启自动刷新
        scheduleAutoRefresh()
    }

    /**
     * Saves the playing area and channel for initChannelSelector and stops the periodic reload.
     */
    override fun onDestroy() {
        getChannelSelector()?.setOnItemClickListener(null)
        ChannelStore.saveArea(com.bilibili.lib.foundation.e.a(), currentPlaying.areaIndex)
        ChannelStore.saveChannel(com.bilibili.lib.foundation.e.a(), currentPlaying.channelIndex)
        HandlerProvider.getHandler(0).removeCallbacks(reloadRunnable)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageTracker.getInstance().setPageVisible(this, !hidden)
    }

    /**
     * initChannelSelector runs first so the saved indices and the availability callback exist;
     * resetPortraitLayout records the portraitChildIndex used when leaving full screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChannelSelector()
        resetPortraitLayout()
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (getUserVisibleHint() == true) {
            ReportHelper.reportVisit("tv_circle_view")
        }
    }

    /**
     * Saves the focused view when it is the anchor or a row of either list, and sets intercept on
     * that list so the row keeps its selected look. It then asks the host to move focus to the
     * top.
     */
    override fun rememberFocus() {
        val view = getCurrentFocusView()
        if (view != null) {
            if (view.id == R.id.anchor_view) {
                lastFocusedView = view
            } else {
                val parentId = (view.parent as View).id
                if (parentId == R.id.rv_channel_one) {
                    areaAdapter?.setInterceptItemViewSelected(true)
                    lastFocusedView = view
                } else if (parentId == R.id.rv_channel_two) {
                    channelAdapter?.setInterceptItemViewSelected(true)
                    lastFocusedView = view
                }
            }
        }
        val activity = getContext()
        if (activity is MainHost) {
            activity.requestTopFocus()
        }
    }

    /**
     * Advances to the next program and checks whether it can be played. Type 1 is checked by epid
     * and other types by video cid, and 0 is sent when there is no next program. The answer
     * arrives in handleProgramInfo or retryProgramLoad.
     */
    override fun loadNextProgram() {
        val channelId = currentChannel?.id ?: 0
        val nextProgram = advanceToNextProgram(channelId)
        var resourceId: Long? = null
        if (nextProgram != null && nextProgram.type == 1) {
            resourceId = nextProgram.ep?.epid
        } else if (nextProgram != null) {
            resourceId = nextProgram.video?.cid
        }
        checkVideoAvailable(channelId, resourceId ?: 0L)
    }

    /**
     * Puts the player into the window geometry and records its child index as portraitChildIndex;
     * does nothing without a host player view.
     */
    override fun resetPortraitLayout() {
        val player = getPlayerView()
        if (player == null) {
            return
        }
        player.requestLayout()
        val lp = player.layoutParams as FrameLayout.LayoutParams
        lp.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_114)
        lp.height = TvUtils.getDimensionPixelSize(R.dimen.px_624)
        lp.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_713)
        lp.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_223)
        player.layoutParams = lp
        val group = player.parent as ViewGroup
        portraitChildIndex = group.indexOfChild(player)
    }

    /**
     * Plays a channel of the displayed area, which becomes the playing area. The previous playing
     * area's row is rebound so it loses its playing look.
     */
    fun playChannel(channelIndex: Int) {
        val previousArea = currentPlaying.areaIndex
        currentPlaying.areaIndex = playingAreaIndex
        currentPlaying.channelIndex = channelIndex
        refreshSelection(true)
        getChannelSelector()?.updateCurrentState(currentPlaying)
        if (previousArea >= 0) {
            areaAdapter?.notifyItemChanged(previousArea)
        }
        reportChannelClick(currentArea?.id ?: 0, currentArea?.name ?: "")
    }

    /**
     * Used by the channel selector; the lists are left as they are, since refreshSelection runs
     * without refreshChannel.
     */
    fun playChannelAt(areaIndex: Int, channelIndex: Int) {
        currentPlaying.areaIndex = areaIndex
        currentPlaying.channelIndex = channelIndex
        refreshSelection(false)
        reportChannelClick(currentArea?.id ?: 0, currentArea?.name ?: "")
    }

    /**
     * Reads currentChannel, so callers report only after refreshSelection has set it.
     */
    private fun reportChannelClick(areaId: Int, areaName: String) {
        val infoMap: MutableMap<String, String> = HashMap()
        infoMap["firstchannel"] = areaId.toString()
        infoMap["secondchannel"] = (currentChannel?.id ?: 0).toString()
        infoMap["firstchannelname"] = areaName
        infoMap["secondchannelname"] = currentChannel?.name ?: ""
        ReportHelper.reportEvent("tv_circle_click", "1", ReportHelper.formatExtra(infoMap))
    }

    override fun hideControls() {
        if (getChannelSelector() != null && (getChannelSelector()!!.visibility == View.VISIBLE)) {
            getChannelSelector()?.visibility = View.INVISIBLE
        }
        if (getCenterController() != null && (getCenterController()!!.visibility == View.VISIBLE)) {
            getCenterController()?.visibility = View.INVISIBLE
        }
    }

    /**
     * Steps to the next channel, rolling over into the next area, and from the last area back to
     * area 0. Example: with 3 areas, in area 2 with 5 channels at index 4, index 5 is past the
     * end, area 3 wraps to 0 and the channel becomes 0. The program list loads in mode 4. Outside
     * full screen the lists follow, and they are recentred after 600 ms.
     */
    private fun switchToNextChannel() {
        val nextIndex = currentPlaying.channelIndex + 1
        val totalChannels = currentArea?.channelInfos?.size ?: 0
        if (nextIndex >= totalChannels) {
            val nextArea = currentPlaying.areaIndex + 1
            currentPlaying.areaIndex = if (nextArea >= (areas?.size ?: 0)) 0 else nextArea
            currentPlaying.channelIndex = 0
        } else {
            currentPlaying.channelIndex = nextIndex
        }
        refreshSelection(false, true)
        getChannelSelector()?.updateCurrentState(currentPlaying)
        if (!fullScreen) {
            refreshChannelList()
            HandlerProvider.postDelayed(0, Runnable {
                ListScroller.centerPosition(channelRecycler, selectedChannelIndex)
            }, 600L)
        }
    }

    /**
     * Steps back, rolling over into the previous area's last channel, and from area 0 to the last
     * area. Example: at area 0, channel 0 with 3 areas, this gives area 2 and its last channel; an
     * area with no channels gives channel 0. With no areas the index settles at 0, fails the range
     * check and nothing plays.
     */
    private fun switchToPreviousChannel() {
        val prevIndex = currentPlaying.channelIndex - 1
        if (prevIndex < 0) {
            val prevArea = currentPlaying.areaIndex - 1
            val areaCount = areas?.size ?: 0
            if (prevArea < 0) {
                currentPlaying.areaIndex = areaCount - 1
            } else {
                currentPlaying.areaIndex = prevArea
            }
            if (currentPlaying.areaIndex < 0) {
                currentPlaying.areaIndex = 0
            }
            val areaIndex = currentPlaying.areaIndex
            if (areaIndex < 0 || areaIndex >= (areas?.size ?: 0)) {
                return
            }
            val lastChannel = (areas?.get(currentPlaying.areaIndex)?.channelInfos?.size ?: 0) - 1
            currentPlaying.channelIndex = lastChannel
            if (lastChannel < 0) {
                currentPlaying.channelIndex = 0
            }
        } else {
            currentPlaying.channelIndex = prevIndex
        }
        refreshSelection(false, true)
        getChannelSelector()?.updateCurrentState(currentPlaying)
        if (!fullScreen) {
            refreshChannelList()
            HandlerProvider.postDelayed(0, Runnable {
                ListScroller.centerPosition(channelRecycler, selectedChannelIndex)
            }, 600L)
        }
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    companion object
}
