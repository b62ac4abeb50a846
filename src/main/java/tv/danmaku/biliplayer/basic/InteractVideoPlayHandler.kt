/*
 * Drives playback of an interactive video made of nodes, where each node is a separate cid and the
 * user picks the next node from options. attachVideo sets up the root node and resets the player.
 * Once loading has started and the first frame has rendered, preloadCachedVideos schedules
 * CachedResolveTask runs on a background handler for the current node's preload list; each run
 * resolves a MediaResource and builds a ready IMediaItem. Picking an option inserts a ready item
 * into the player at once; playNode reuses a ready task or falls back to a full reset and resolve.
 * The volatile flags are shared between the background and handler-0 runnables, with finishResolve
 * running back on handler 0.
 */
package tv.danmaku.biliplayer.basic

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bilibili.droid.thread.HandlerThreads
import bl.PlayerEventListener
import bl.QualityUtils
import bl.R
import bl.ResourceHelper

import com.bilibili.lib.media.resource.MediaResource

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayer.basic.adapter.PlayerScreenMode
import tv.danmaku.biliplayer.basic.context.ParamsAccessor
import tv.danmaku.biliplayer.basic.context.PlayerParams
import tv.danmaku.biliplayer.basic.context.ResolveResourceParams
import tv.danmaku.biliplayer.basic.context.VideoViewParams
import tv.danmaku.biliplayer.context.base.DanmakuParams
import tv.danmaku.biliplayer.view.ScreenCompatLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkNetworkUtils
import tv.danmaku.videoplayer.core.media.IMediaItem
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaPlayerTrackerHelp

/**
 * 互动视频处理器，负责节点的播放、根据节点信息预加载后续视频，以及重新解析视频资源。
 */
open class InteractVideoPlayHandler constructor() : BasePlayerHandler(), PlayerEventListener {

    /** 当前互动视频 */
    private var currentVideo: VideoPage? = null
    /**
     * Node currently playing; playNode replaces it only after it has been handed to the tracker as
     * the previous node.
     */
    private var currentNode: NodeItem? = null

    /** 是否正在重新解析 */
    @Volatile
    private var isResolving = false

    /** 解析结束后是否需要继续播放下一段 */
    @Volatile
    private var pendingCompletion = false

    /** 资源是否已就绪，可以开始播放 */
    @Volatile
    private var pendingStart = false

    /** 是否已开始渲染画面 */
    private var isPrepared = false

    /** 加载失败页面 */
    private var errorView: ErrorViewHolder? = null

    /** 已经插入到播放器中的item */
    private var insertedMediaItem: IMediaItem? = null

    /** 用户选择的节点cid */
    private var selectedCid: Long = 0

    /**
     * Preload tasks for the current node's candidate next nodes; playNode, onReplay and onDestroy
     * empty it, and quality switches swap entries in place.
     */
    private val cacheTasks = ArrayList<CachedResolveTask>(4)

    /**
     * Hands a prepared item to the player, first cancelling any item inserted earlier so that at
     * most one is pending.
     */
    private fun appendIjkPlayItem(task: CachedResolveTask) {
        // Both 0 and -1 count as success, so the new item is still inserted after either result.
        fun checkSuccess(ret: Int?): Boolean {
            return ret == 0 || ret == -1
        }

        if (task.mediaItem == null) {
            BLog.i(TAG, "ijkPlayItem for select cid=${selectedCid} is illegal")
            return
        }
        // Starting at 0 lets the insert go ahead directly when nothing was inserted before.
        var ret = 0
        if (insertedMediaItem != null) {
            BLog.i(TAG, "ijkPlayItem for select cid=${selectedCid} already append, cancel it first")
            // A reply that is not an Int returns without inserting anything, and the old item
            // stays recorded in insertedMediaItem.
            ret = controller().call("CancelInsertIjkMediaItem", insertedMediaItem) as? Int
                    ?: return
            if (!checkSuccess(ret)) {
                BLog.i(TAG, "some error when cancel ijkPlayItem")
            }
        }

        // On a failed cancel the new item is not inserted, and insertedMediaItem keeps pointing at
        // the old one.
        if (checkSuccess(ret)) {
            BLog.i(TAG, "append ijkPlayItem for select cid=${selectedCid}")
            insertedMediaItem = task.mediaItem
            controller().call("InsertIjkMediaItem", insertedMediaItem)
        }
    }

    /**
     * Quality the user currently expects, read from the player's context; new tasks and the
     * non-cached playNode path both start from it.
     */
    private fun getExpectedQuality(): Int {
        return QualityUtils.getQuality(controller().context())
    }

    /**
     * 重新解析当前节点的资源，失败时显示错误页面。
     */
    private fun startResolveWhenPreload() {
        // Posts the start event first, then resolves on handler 2 and returns the result to
        // handler 0, where the flags and views are updated.
        controller().postEvent("DemandPlayerEventOnInteractStartResolveWhenPreload")
        HandlerThreads.getHandler(2).post {
            val hasResolve = controller().resolveContext(false)
            if (hasResolve) {
                HandlerThreads.getHandler(0).post {
                    pendingStart = true
                    // The tracker hears about a successful re-resolve only when an error view has
                    // been created before.
                    errorView?.let {
                        if (it.isShowing()) {
                            it.hide()
                        }
                        tracker().onResolveSuccess()
                    }
                }
            } else {
                HandlerThreads.getHandler(0).post {
                    pendingStart = false
                    controller().postEvent("DemandPlayerEventOnInteractResolveFailedWhenPreload")
                    showErrorView()
                }
            }
        }
    }

    /** 显示错误提示 */
    private fun showErrorView() {
        // Created lazily and reused; the holder inflates its layout only on the first show.
        if (errorView == null) {
            errorView = ErrorViewHolder()
        }
        if (errorView!!.isShowing()) {
            return
        }
        // Attaches the error layout to a fresh screen view and then matches it to the current
        // screen mode.
        errorView!!.show(controller().context(), controller().screenParams().createView(null))
        errorView!!.setScreenMode(controller().currentScreenMode())
    }

    /**
     * Each preload entry of the current interact node gets its own task, and each task records
     * state 1 before it is posted.
     */
    private fun preloadCachedVideos() {
        if (currentVideo == null) {
            return
        }
        // Without an interact node in the player params there is nothing to preload, and the
        // method returns quietly.
        val node = controller().paramsHolder().playerParams.videoParams.interactNode ?: return
        var offset = 0
        node.preloadInfo?.videos?.forEach { video ->
            val nodeHandler = HandlerThreads.getHandler(HandlerThreads.THREAD_BACK_IO)
            val task = CachedResolveTask(currentVideo!!.aid(), video.cid, nodeHandler)
            cacheTasks.add(task)
            task.state = 1
            // With PRELOAD_DELAY at 0, every task fires 2000 ms after posting; for three videos
            // the delays are 2000, 2000 and 2000 ms.
            nodeHandler.postDelayed(task, 2_000 + offset * PRELOAD_DELAY)
            offset += 1
        }
    }

    /**
     * Listens for quality switches, option selection and page changes, which onEvent handles.
     */
    override fun onAttach(playerController: PlayerController) {
        super.onAttach(playerController)
        playerController.addEventListener(this,
                "BasePlayerEventSwitchedQuality",
                "DemandPlayerEventOnInteractSelectOption",
                "BasePlayerEventPlayingPageChanged")
    }

    override fun onDetach(playerController: PlayerController) {
        super.onDetach(playerController)
        playerController.removeEventListener(this)
    }

    /**
     * Also unregisters here, so a release without a detach stops event delivery.
     */
    override fun onRelease() {
        super.onRelease()
        controller().removeEventListener(this)
    }

    override fun getVideo(): VideoPage? {
        return currentVideo
    }

    override fun getCurrentNode(): NodeItem? {
        return currentNode
    }

    override fun isNonLeafNode(): Boolean {
        val params = controller().paramsHolder().playerParams
        // True only when the node explicitly reports mIsLeafNode == 0; missing params or a missing
        // node yield false.
        return params != null && params.isValid() && params.videoParams.interactNode?.mIsLeafNode == 0
    }

    /**
     * Returns true when playback must wait, either for the running resolve or after showing the
     * error page; false lets play go ahead.
     */
    override fun checkPendingPlay(): Boolean {
        // While a resolve is in progress, the completion is deferred; finishResolve later plays
        // the next segment.
        if (isResolving) {
            pendingCompletion = true
            controller().resetPlayer()
            return true
        }
        // Resources are not ready (resolve failed or not yet started), so the error page replaces
        // playback.
        if (!pendingStart) {
            showErrorView()
            return true
        }
        currentNode?.let {
            tracker().bindNode(it, currentVideo!!)
        }
        // An item inserted early through option selection becomes the player's item, and the page
        // change is announced from the current node's cid to the selected cid.
        if (insertedMediaItem != null) {
            controller().let {
                it.setMediaItem(insertedMediaItem!!)
                it.postEvent("BasePlayerEventPlayingPageChanged",
                        arrayOf<Any>(0, 0, 0, 0, currentNode?.cid ?: 0, selectedCid))
            }
            // Clearing the selection and pendingStart means the next call will not reuse this
            // item.
            selectedCid = 0
            pendingStart = false
        }
        return false
    }

    /**
     * Preloading needs both loading started and the first frame rendered; whichever of this and
     * onPlayerInfo comes second triggers it.
     */
    override fun onStartLoading() {
        if (isResolving) {
            return
        }
        pendingStart = true
        if (!isPrepared) {
            return
        }
        preloadCachedVideos()
    }

    /**
     * Info code 3 marks the first rendered frame; the preload starts only once resources are ready
     * and no resolve is running.
     */
    override fun onPlayerInfo(player: IMediaPlayer?, what: Int, extra: Int, obj: Bundle?) {
        if (what == 3) {
            isPrepared = true
            if (pendingStart && !isResolving) {
                preloadCachedVideos()
            }
        }
    }

    /** 播放指定节点，命中预缓存时直接使用缓存的item */
    override fun playNode(node: NodeItem) {
        // Without an attached video nodes cannot be matched to cached tasks, so nothing happens.
        if (currentVideo == null) {
            return
        }
        if (currentVideo!!.isAvailable()) {
            currentVideo?.setFlag(false)
            tracker().resetVideo(currentVideo!!)
        }
        // The new node has not rendered yet, so preloading for it waits for the next info code 3.
        isPrepared = false
        var usedTask: CachedResolveTask? = null
        // Keeps the single ready task for this aid and node cid and cancels every other one; if
        // several match, the last one wins and earlier matches are cancelled.
        for (task in cacheTasks) {
            if (task.avid == currentVideo!!.aid() && task.cid == node.cid && task.state == 4) {
                usedTask?.cancel()
                BLog.i(TAG, "so lucky, hit cache!!!")
                usedTask = task
            } else {
                task.cancel()
            }
        }

        // Description used only in logs and tracking, built from the node's id and cid.
        node.description = "{nodeid = ${node.nodeId}, title = unkown, cid = ${node.cid}, type = 互动视频}"
        BLog.i(TAG, "play node: " + node.status)
        currentNode?.let {
            tracker().updateNode(it, node, currentVideo!!)
        }
        var handled: Boolean
        val params = controller().paramsHolder()
        val playParams = params?.playerParams
        // Fast path: a ready cached item exists, so the player reuses it instead of a full reset.
        if (usedTask?.mediaItem != null) {
            controller().setCurrentScreen(2.toShort(), 24)
            controller().handler().sendEmptyMessage(10001)
            (node.state as? NodeState)?.let {
                it.setMode(1)
                // A node whose state is 4 resumes from its saved position instead of the start.
                if (it.state == 4) {
                    usedTask.mediaItem?.setStartPosition(it.position)
                }
            }
            // If option selection already inserted this exact item, the player holds it, so no
            // replace and no page-change event are needed.
            if (insertedMediaItem != usedTask.mediaItem) {
                BLog.i(TAG, "mAlreadyInsertPlayItem is not equal target item, replace it")
                controller().replaceMediaItem(usedTask.mediaItem!!)
                handled = true
            } else {
                BLog.i(TAG, "ha ha!!! ijkPlayItem is already put in player, do nothing")
                handled = false
            }
            // The inserted item is now consumed by the player, so the pending insert and the
            // selection are cleared.
            insertedMediaItem = null
            selectedCid = 0
            usedTask.mediaItem!!.setItemUpdateListener(controller())
            // Copies the cached resource and its quality into the live params so that later
            // resolves and the UI match the item playing.
            playParams?.videoParams?.mediaResource = usedTask.mediaResource
            playParams?.videoParams?.resolveParams()?.apply {
                mExpectedQuality = usedTask.mediaResource?.playIndex?.quality
                mCid = node.cid
                mInterParam?.nodeId = node.nodeId
                mInterParam?.type = node.type
                mInterParam?.title = node.title
                mInterParam?.flag = node.flag
            }
            // Marks a resolve as running; checkPendingPlay will defer completion until
            // finishResolve clears this.
            isResolving = true
            pendingStart = false
            controller().postEvent("DemandPlayerEventOnInteractStartResolveWhenPreload")
            controller().handler().sendEmptyMessage(10201)
            // Runs the full context resolve on handler 2; pendingStart keeps the result, and it
            // stays false if an exception is thrown.
            HandlerThreads.getHandler(2).post {
                try {
                    controller().preResolve(false)
                    controller().prepareResolve(false)
                    val hasResolve = controller().resolveContext(false)
                    pendingStart = hasResolve
                } catch (e: Exception) {
                    BLog.i(TAG, "player_context_resolve_failed")
                } finally {
                    // Always posted, even after an exception, so isResolving is cleared and any
                    // deferred completion still runs.
                    HandlerThreads.getHandler(0).post { this.finishResolve() }
                }
            }
        } else {
            (node.state as? NodeState)?.let {
                it.setMode(2)
                // Slow path: the start position goes into the video params, since no cached item
                // exists to carry it.
                if (it.state == 4) {
                    controller().paramsHolder()?.playerParams?.videoParams?.setStartPosition(it.position)
                }
            }
            insertedMediaItem = null
            selectedCid = 0
            pendingStart = false
            playParams?.videoParams?.let {
                // Points the first resolve params at the new cid and makes them the active
                // resource params with the user's current quality.
                it.resolveParamsArray()?.get(0)?.mCid = node.cid
                it.resourceParams = it.resolveParamsArray()?.get(0)
                it.resourceParams?.mExpectedQuality = getExpectedQuality()
                it.resolveParams()?.mInterParam?.nodeId = node.nodeId
                it.resolveParams()?.mInterParam?.type = node.type
                it.resolveParams()?.mInterParam?.title = node.title
                it.resolveParams()?.mInterParam?.flag = node.flag
            }
            // Full stop and reset, so the player resolves and loads the new node from scratch.
            controller().resetPlayer()
            controller().stopPlayback()
            controller().resetVideoAll(null)
            handled = true
        }
        // Announces the switch from the previous node's cid to the new one; the page-change
        // handler also hides the error page.
        if (handled) {
            controller().postEvent("BasePlayerEventPlayingPageChanged",
                    arrayOf<Any>(0, 0, 0, 0, currentNode?.cid ?: 0, node.cid))
        }
        currentNode = node
        currentVideo?.apply { tracker().saveNode(currentNode!!, currentVideo!!) }
        // Any leftover tasks belonged to the previous node; the used one has already been handed
        // to the player and is not cancelled.
        cacheTasks.clear()
    }

    /**
     * Runs on handler 0 after playNode's background resolve, whether it succeeded or threw.
     */
    private fun finishResolve() {
        if (pendingStart) {
            controller().postEvent("DemandPlayerEventOnInteractResolveSuccessWhenPreload")
            if (isPrepared) {
                preloadCachedVideos()
            }
        } else {
            controller().postEvent("DemandPlayerEventOnInteractResolveFailedWhenPreload")
        }
        // Cleared before the deferred completion runs, so checkPendingPlay does not defer it
        // again.
        isResolving = false
        if (pendingCompletion) {
            pendingCompletion = false
            controller().playNextSegment()
            // Leaf nodes have no further options, so after the next segment the player is also
            // told playback completed.
            if (!isNonLeafNode()) {
                controller().onCompletion(null)
            }
        }
    }

    /**
     * Cleanup runs only while attached, because it needs the controller to unregister.
     */
    override fun onDestroy() {
        if (isAttached()) {
            currentVideo = null
            for (task in cacheTasks) {
                task.cancel()
            }
            cacheTasks.clear()
            controller().removeEventListener(this)
        }
        super.onDestroy()
    }

    /**
     * Dispatches on the event name; args differ per event, with quality at index 0 and the
     * selected cid at index 1.
     */
    override fun onEvent(event: String?, vararg args: Any) {
        if (TextUtils.equals(event, "BasePlayerEventSwitchedQuality")) {
            BLog.i(TAG, "quality changed, clear cache witch quality do not match target quality")
            val tasksToRemove = ArrayList<CachedResolveTask>(cacheTasks.size)
            val tasksToAdd = ArrayList<CachedResolveTask>(cacheTasks.size)
            // switchQuality returns null for a cancelled task, itself when it can adjust in place,
            // or a new task when it was already running.
            val quality = args[0] as Int
            cacheTasks.forEach { task ->
                val newTask = task.switchQuality(quality)
                if (newTask == null) {
                    tasksToRemove.add(task)
                } else {
                    if (newTask != task) {
                        tasksToAdd.add(newTask)
                        tasksToRemove.add(task)
                    }
                }
            }
            // Changes are collected and applied after the loop so that the list is not modified
            // while it is iterated.
            cacheTasks.removeAll(tasksToRemove)
            cacheTasks.addAll(tasksToAdd)
        } else if (TextUtils.equals(event, "DemandPlayerEventOnInteractSelectOption")) {
            // Option selection is ignored while an ad plays.
            if (controller().isPlayingAd()) {
                return
            }
            // A missing or non-Long cid gives 0, which matches no task.
            selectedCid = if (args.size >= 2 && args[1] is Long) args[1] as Long else 0
            var usedTask: CachedResolveTask? = null
            // Only a ready task (state 4) for the current aid and the selected cid can be inserted
            // right away.
            for (task in cacheTasks) {
                if (task.avid == currentVideo!!.aid() && selectedCid == task.cid && task.state == 4) {
                    usedTask = task
                    break
                }
            }
            BLog.i(TAG, "node selected: cid = $selectedCid")
            if (usedTask != null) {
                BLog.i(TAG, "found a prepared ijkPlayItem for cid=${selectedCid}, append it")
                appendIjkPlayItem(usedTask)
            } else {
                // A task that finishes later checks selectedCid in run and inserts its item then.
                BLog.i(TAG, "ijkPlayItem for select cid not prepared, append it latter")
            }
        } else if (TextUtils.equals(event, "BasePlayerEventPlayingPageChanged")) {
            // A node change clears any error page left from a failed resolve.
            errorView?.hide()
        }
    }

    /**
     * Restarts the current node: drops pending inserts and all preload tasks, resets the screen
     * mode and replays.
     */
    override fun onReplay() {
        if (!isAttached()) {
            BLog.e(TAG, "must attach first...")
            return
        }
        if (currentNode == null) {
            BLog.w(TAG, "current video item is null...")
            return
        }

        (currentNode?.state as? NodeState)?.let {
            it.setMode(2)
        }
        // Cancelling every task releases their items; the selection is cleared so that no
        // finishing task inserts one.
        insertedMediaItem = null
        for (task in cacheTasks) {
            task.cancel()
        }
        cacheTasks.clear()
        selectedCid = 0
        controller().setScreenMode(0)
        controller().resetPlayback()
        tracker().saveNode(currentNode!!, currentVideo!!)
    }

    /**
     * Sets up the root (or resumed) node of a newly attached interactive video and resets the
     * player to play it.
     */
    override fun attachVideo(video: VideoPage) {
        currentVideo = video
        // currentVideo is already assigned when an invalid page index makes this return early, so
        // getVideo still returns it.
        if (currentVideo!!.currentPageIndex() < 0) {
            BLog.e(TAG, "currentPage = ${currentVideo!!.currentPageIndex()}不能小于0")
            return
        }
        if (currentVideo!!.currentPageIndex() >= currentVideo!!.getPages().size) {
            BLog.e(TAG, "currentPage = ${currentVideo!!.currentPageIndex()}不能大于pages的总长度: ${currentVideo!!.getPages().size}")
            return
        }
        currentVideo?.apply { setTitle("{aid = ${currentVideo?.aid()}, type = 互动视频}") }
        tracker().resetVideo(currentVideo!!)
        pendingStart = false
        // The current page entry is used directly as resolve params, and the video's extra becomes
        // its interact parameter.
        val nodeParams = currentVideo!!.getPages()[currentVideo!!.currentPageIndex()] as ResolveResourceParams
        nodeParams.mInterParam = currentVideo!!.getExtra()

        currentNode = NodeItem()
        if (currentVideo!!.isReplay()) {
            BLog.i(TAG, "replay interact video...")
            currentVideo!!.setReplay(false)
            // 重播时从根节点开始
            nodeParams.mInterParam.nodeId = 0
            nodeParams.mInterParam.type = 1
            nodeParams.mInterParam.flag = 0
            nodeParams.mInterParam.title = ""
            nodeParams.mCid = nodeParams.mInterParam.cid
        }
        // Makes the chosen page the active resource before resetting the player to load it.
        controller().paramsHolder().playerParams.videoParams.resourceParams = nodeParams
        currentNode?.description = "{nodeid = ${nodeParams.mInterParam.nodeId}, title = ${nodeParams.mPageTitle}, cid = ${nodeParams.mCid}, type = 互动视频}"
        controller().resetVideoAll(null)
        currentNode?.nodeId = nodeParams.mInterParam.nodeId
        currentNode?.type = nodeParams.mInterParam.type
        currentNode?.cid = nodeParams.mCid
        currentNode?.status = 1
        // The first node starts with state 1, so the state-4 resume in playNode does not apply to
        // it.
        var nodeState = NodeState()
        nodeState.state = 1
        nodeState.setMode(2)
        currentNode?.state = nodeState
        tracker().saveNode(currentNode!!, currentVideo!!)
    }

    companion object {

        private const val TAG = "InteractVideoPlayHandler"

        /** 预缓存任务之间的间隔 */
        private const val PRELOAD_DELAY = 0L
    }

    /**
     * Error page shown over the player when resolving fails; its action button retries or requests
     * portrait playback.
     */
    inner class ErrorViewHolder : View.OnClickListener {

        /**
         * Inflated once and moved between parents as screens change.
         */
        private var errorLayout: ScreenCompatLayout? = null
        private var errorText: TextView? = null

        fun hide() {
            errorLayout?.visibility = View.GONE
        }

        fun isShowing(): Boolean {
            return errorLayout != null && errorLayout!!.isShown
        }

        fun setScreenMode(screenMode: PlayerScreenMode) {
            if (errorLayout != null) {
                errorLayout!!.setScreenMode(screenMode)
            }
        }

        fun show(context: Context, parent: ViewGroup?) {
            inflateErrorView(context, parent)
            // A view can have only one parent, so the layout is detached from any previous one
            // before it is added here.
            parent?.let { parent ->
                errorLayout?.let { layout ->
                    (layout.parent as? ViewGroup)?.removeView(layout)
                    parent.addView(layout)
                    layout.visibility = View.VISIBLE
                    errorText?.text = context.getString(R.string.video_load_error_failed)
                }
            }
        }

        /**
         * Inflates only once, and only when both a context and a parent are given; otherwise show
         * does nothing.
         */
        private fun inflateErrorView(context: Context?, parent: ViewGroup?) {
            if (errorLayout != null) {
                return
            }
            if (context == null || parent == null) {
                return
            }
            errorLayout = LayoutInflater.from(context).inflate(
                    R.layout.bili_app_layout_player_error, parent, false) as ScreenCompatLayout
            errorLayout?.let {
                it.setOnBackClickListener(object : ScreenCompatLayout.OnBackClickListener {
                    override fun onBackClick() {
                        controller().activity()?.onBackPressed()
                    }
                })
                errorText = it.findViewById<View>(R.id.error_text) as TextView
                // Consumes every touch so that taps do not reach the player underneath.
                it.setOnTouchListener { _, _ -> true }
                it.findViewById<View>(R.id.error_action).setOnClickListener(this)
            }
        }

        /**
         * Retry button: with the view-changed flag set it asks for portrait playback through an
         * event and command 1042, otherwise it re-resolves the current node.
         */
        override fun onClick(v: View) {
            val id = v.id
            if (id == R.id.error_action) {
                val accessor = ParamsAccessor.getInstance(controller().paramsHolder().playerParams)
                val isPortrait: Boolean = accessor.get("bundle_key_player_params_view_changed", false)
                if (isPortrait) {
                    controller().postEvent("BasePlayerEventRequestPortraitPlaying")
                    controller().dispatchCommand(1042, true)
                } else {
                    this@InteractVideoPlayHandler.startResolveWhenPreload()
                }
            }
        }
    }

    /**
     * Background preload for one candidate node: it resolves the resource, builds a started media
     * item and, if that cid is selected, inserts it.
     */
    inner class CachedResolveTask constructor(val avid: Long, val cid: Long, private val handler: Handler) : Runnable {

        /**
         * Written on the background handler and read from handler 0, hence volatile; only the task
         * sets it.
         */
        @Volatile
        var mediaItem: IMediaItem? = null
            private set

        /** 1 等待, 2 解析中, 3 失败, 4 已就绪 */
        @Volatile
        var state: Int = 0

        @Volatile
        private var cancelled: Boolean = false

        @Volatile
        var mediaResource: MediaResource? = null

        /**
         * Declared before the init block, so it is already set when buildPlayerParams copies it
         * into the resolve params.
         */
        @Volatile
        private var expectedQuality: Int = getExpectedQuality()
        val playerParams: PlayerParams

        init {
            playerParams = buildPlayerParams(avid, cid)
        }

        /**
         * Returns null when the task is cancelled or the resource has no ijk asset.
         */
        private fun createMediaItem(resource: MediaResource): IMediaItem? {
            if (cancelled) {
                return null
            }
            val scheme = resource.ijkMediaAsset
            var item: IMediaItem? = null
            if (scheme != null) {
                val context = controller().context()
                // Stream options for the new item, including hardware decoding from the player
                // settings, a 500 ms cache time and start-on-prepared.
                val extras = hashMapOf<String, Any>(
                        Pair("media_stream_extra_scheme_int", 2),
                        Pair("media_stream_extra_enableHwCodec_boolean", controller().playerSettings().mUseIJKMediaCodec),
                        Pair("media_stream_extra_cache_time_long", 500L),
                        Pair("media_stream_extra_scheme_object", scheme),
                        Pair("media_stream_extra_scheme_tracker_mode_int", 1),
                        Pair("media_stream_extra_scheme_tracker_cid_long", cid),
                        Pair("media_stream_extra_ijk_start_on_prepared", true)
                )
                val videoParams = controller().paramsHolder().playerParams.videoParams
                item = videoParams.newMediaItem(context, extras)
                if (item != null) {
                    item.setItemUpdateListener(object : IMediaItem.OnItemUpdateListener {

                        override fun onItemUpdate(reason: Int, curNetType: IjkNetworkUtils.NetWorkType?): Any? {
                            BLog.i(TAG, "onAssetUpdate called, reason: $reason")
                            // Reason 0 needs no new asset; any other reason clears the flash
                            // resource flags, resets the helper and resolves again with this
                            // task's params.
                            when (reason) {
                                0 -> {
                                    return null
                                }
                                else -> {
                                    /** 清除flash资源标记后重新解析 */
                                    playerParams.videoParams.resourceParams.mExtraParams.set("is_flash_media_resource", false)
                                    playerParams.videoParams.resourceParams.mExtraParams.set("flash_media_resource", "")
                                    ResourceHelper.reset()

                                    // On success, both the task and its params adopt the new
                                    // resource and the item gets its ijk asset; a failed resolve
                                    // returns null.
                                    val resource = controller().resolveMediaResource(playerParams)
                                    return resource?.let {
                                        playerParams.videoParams.mediaResource = it
                                        mediaResource = it
                                        return@let it.ijkMediaAsset
                                    }
                                }
                            }
                        }

                        override fun onMeteredNetworkUrlHook(url: String, curNetType: IjkNetworkUtils.NetWorkType?): String? {
                            return url
                        }
                    })
                    // Started right away so that the item can prepare before it is selected.
                    item.setItemTrackerListener(IjkMediaPlayerTrackerHelp.getInstance())
                    item.start()
                    return item
                }
                return item
            }
            return item
        }

        /**
         * Copies the live resource params and extras into new params, changing only avid, cid and
         * quality, so the preload does not touch the playing params.
         */
        private fun buildPlayerParams(avid: Long, cid: Long): PlayerParams {
            val lastPlayParams = controller().paramsHolder().playerParams
            val videoParams = VideoViewParams()
            val resourceParams = ResolveResourceParams(lastPlayParams.videoParams.resourceParams)
            videoParams.resourceParams = resourceParams
            resourceParams.mCid = cid
            resourceParams.mAvid = avid
            resourceParams.mExpectedQuality = expectedQuality
            val danmakuParams = DanmakuParams()
            val playParams = PlayerParams(videoParams, danmakuParams)
            playParams.extras.putAll(lastPlayParams.extras)
            return playParams
        }

        /**
         * Safe to call before or after run: a pending run is removed, a running one sees the flag
         * at its next check, and any built item is released.
         */
        fun cancel() {
            handler.removeCallbacks(this)
            cancelled = true
            mediaItem?.release()
        }

        /**
         * Synchronized with run, so a quality change either lands before resolving starts or waits
         * until run returns.
         */
        @Synchronized
        fun switchQuality(quality: Int): CachedResolveTask? {
            if (cancelled) {
                return null
            }
            if (quality != this.expectedQuality) {
                BLog.i(TAG, "quality do not match: current = $expectedQuality; target = $quality, re-cache!!!")
                // State 2 or higher means run has already begun, so a fresh task is posted with no
                // delay and this one is cancelled.
                if (state >= 2) {
                    BLog.i(TAG, "this runnable already running -- state = $state, create a new to cache")
                    val newHandler = HandlerThreads.getHandler(HandlerThreads.THREAD_BACK_IO)
                    val currentTask = CachedResolveTask(avid, cid, newHandler)
                    newHandler.post(currentTask)
                    this.cancel()
                    return currentTask
                } else {
                    // Not started yet, so the new quality is written into the params that run will
                    // resolve with.
                    expectedQuality = quality
                    playerParams.videoParams.resolveParams().mExpectedQuality = quality
                }
            }
            return this
        }

        @Synchronized
        override fun run() {
            // Set before the cancel check, so even a cancelled run reports that it has started.
            state = 2
            if (cancelled) {
                return
            }

            BLog.i(TAG, "resolve media resource in cache runnable")
            mediaResource = controller().resolveMediaResource(playerParams)
            // Cancellation is checked after each slow step; a late cancel releases any item built
            // so that it is not left unused.
            if (cancelled) {
                return
            }
            if (mediaResource != null) {
                mediaItem = createMediaItem(mediaResource!!)
                state = if (mediaItem != null) 4 else 3
            } else {
                state = 3
            }
            if (cancelled) {
                mediaItem?.release()
                return
            }
            // Back on handler 0, the item is inserted only if the user has already picked this
            // cid; appendIjkPlayItem ignores a missing item.
            HandlerThreads.post(0, Runnable {
                if (selectedCid == cid) {
                    BLog.i(TAG, "ijkPlayItem for select cid=$selectedCid is prepared, append it")
                    appendIjkPlayItem(this@CachedResolveTask)
                }
            })
        }

    }

    /**
     * Per-node play state: state 4 together with position lets playNode resume from a saved point.
     */
    class NodeState {

        var state: Int = 1

        var position: Long = 0
            private set

        /** 当前不记录模式 */
        fun setMode(mode: Int) {}
    }
}
