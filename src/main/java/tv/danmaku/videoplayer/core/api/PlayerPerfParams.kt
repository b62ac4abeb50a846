/*
 * Records the timing of each stage of starting and releasing playback as named PerfNode objects
 * and derives stage-to-stage durations from their timestamps. Each gap value subtracts one node's
 * timestamp from another's and clamps results of zero or less to 0, so an unset or out-of-order
 * stage reports 0 rather than a negative number. clone builds a new instance with playFrom
 * assigned and every node replaced by its clone() result.
 */
package tv.danmaku.videoplayer.core.api

class PlayerPerfParams : IPerfParams {
    var playFrom: PlayFrom? = null
    /**
     * Setters are private, so callers record timings on the existing node objects; only clone
     * assigns new nodes.
     */
    var invokePlayNode = PerfNode("invoke_play")
        private set
    var resolveNode = PerfNode("resolve")
        private set
    var setResourceNode = PerfNode("set_resource")
        private set
    var setItemNode = PerfNode("set_item")
        private set
    var prepareAsyncNode = PerfNode("prepare_async")
        private set
    var playErrorNode = PerfNode("play_error")
        private set
    var dispatchVideoItemChangeNode = PerfNode("disp_item_change")
        private set
    var dispatchVideoItemStartNode = PerfNode("disp_item_start")
        private set
    var dispatchRenderStartNode = PerfNode("disp_render_start")
        private set
    var releaseNativePlayerNode = PerfNode("release_native_player")
        private set
    var releasePlayerContainerNode = PerfNode("release_player_container")
        private set
    var releasePlayerControllerNode = PerfNode("release_player_controller")
        private set

    /**
     * Returns the errorInfo of the first node with an error, checked in the order invoke, resolve,
     * set resource, set item, prepare, play error; the dispatch and release nodes are never
     * consulted.
     */
    override val error: String?
        get() = if (this.invokePlayNode.hasError()) {
            this.invokePlayNode.errorInfo
        } else if (this.resolveNode.hasError()) {
            this.resolveNode.errorInfo
        } else if (this.setResourceNode.hasError()) {
            this.setResourceNode.errorInfo
        } else if (this.setItemNode.hasError()) {
            this.setItemNode.errorInfo
        } else if (this.prepareAsyncNode.hasError()) {
            this.prepareAsyncNode.errorInfo
        } else if (this.playErrorNode.hasError()) {
            this.playErrorNode.errorInfo
        } else {
            null
        }

    // invoke_play start to disp_render_start end
    val firstVideoTime: Long
        get() {
            // An unset invoke start (0 or less) gives 0 instead of a difference, e.g. invoke start
            // 1000 and render-start end 1450 give 450.
            val firstVideoTime =
                if (this.invokePlayNode.startTime <= 0) 0 else this.dispatchRenderStartNode.endTime - this.invokePlayNode.startTime
            // A render-start end of 0 with invoke start 1000 gives -1000, which is returned as 0.
            return if (firstVideoTime > 0) firstVideoTime else 0
        }
    /**
     * Returns the render-start dispatch's start time, not any node's end time.
     */
    val endTime: Long
        get() = this.dispatchRenderStartNode.startTime

    // resolve_start and invoke_play_start
    val invokeToResolveTime: Long
        get() {
            val time = this.resolveNode.startTime - this.invokePlayNode.startTime
            return if (time <= 0) 0 else time
        }

    /**
     * Runs from prepare start to render-start dispatch start, leaving out the resolve and set-item
     * stages before prepare.
     */
    val nativeFirstVideoTime: Long
        get() {
            val time = this.dispatchRenderStartNode.startTime - this.prepareAsyncNode.startTime
            return if (time <= 0) 0 else time
        }


    /**
     * Unlike the gap values, this and resolveTime return the node's own consume value, with no
     * clamping here.
     */
    val prepareTime: Long
        get() = this.prepareAsyncNode.consume


    // set_resource_start and resolve_end
    val resolveEndToSetResourceTime: Long
        get() {
            // For example, a resolve end of 300 and a set-resource start of 340 give 40.
            val time: Long = this.setResourceNode.startTime - this.resolveNode.endTime
            return if (time <= 0) 0 else time
        }


    val resolveTime: Long
        get() = this.resolveNode.consume


    // prepare_async_start and set_item_start
    val setItemToPrepareTime: Long
        get() {
            val time: Long = this.prepareAsyncNode.startTime - this.setItemNode.startTime
            return if (time <= 0) 0 else time
        }

    // set_item_start and set_resource_start
    val setResourceToSetItemTime: Long
        get() {
            val time: Long = this.setItemNode.startTime - this.setResourceNode.startTime
            return if (time <= 0) 0 else time
        }

    override fun clone(): IPerfParams {
        val params = PlayerPerfParams()
        params.playFrom = this.playFrom
        params.invokePlayNode = this.invokePlayNode.clone()
        params.resolveNode = this.resolveNode.clone()
        params.setResourceNode = this.setResourceNode.clone()
        params.setItemNode = this.setItemNode.clone()
        params.prepareAsyncNode = this.prepareAsyncNode.clone()
        params.playErrorNode = this.playErrorNode.clone()
        params.dispatchVideoItemChangeNode = this.dispatchVideoItemChangeNode.clone()
        params.dispatchVideoItemStartNode = this.dispatchVideoItemStartNode.clone()
        params.dispatchRenderStartNode = this.dispatchRenderStartNode.clone()
        params.releaseNativePlayerNode = this.releaseNativePlayerNode.clone()
        params.releasePlayerContainerNode = this.releasePlayerContainerNode.clone()
        params.releasePlayerControllerNode = this.releasePlayerControllerNode.clone()

        return params
    }
}
