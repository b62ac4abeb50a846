/*
 * Holds five timing nodes for a playback start path: key event, view api, go play, controller
 * prepare and controller play. It derives durations from the gaps between their start and end
 * times. Each gap getter returns 0 when its anchor time is unset (≤0) or when the gap would be
 * negative. clone builds a new instance and replaces each node with that node's own clone().
 */
package com.galrator.tv.yst.perf

import tv.danmaku.videoplayer.core.api.IPerfParams
import tv.danmaku.videoplayer.core.api.PerfNode

class BusinessPerfParams : IPerfParams {
    var keyEventNode = PerfNode("btn_event")
    var viewApiNode = PerfNode("view_api")
    var goPlayNode = PerfNode("go_play")
    var playerControllerPrepareNode = PerfNode("controller_prepare")
    var playerControllerPlayNode = PerfNode("controller_play")
    /**
     * Nodes are checked in a fixed order and the first failing one wins. For example, if both
     * viewApi and goPlay failed, viewApi's errorInfo is returned. Returns null when none of the
     * four checked nodes has an error.
     */
    override val error: String? get() {
        if (keyEventNode.hasError()) {
            return keyEventNode.errorInfo
        } else if (viewApiNode.hasError()) {
            return viewApiNode.errorInfo
        } else if (goPlayNode.hasError()) {
            return goPlayNode.errorInfo
        } else if (playerControllerPrepareNode.hasError()) {
            return playerControllerPrepareNode.errorInfo
        }
        return null
    }

    override fun clone(): IPerfParams {
        val params = BusinessPerfParams()
        params.keyEventNode = keyEventNode.clone()
        params.viewApiNode = viewApiNode.clone()
        params.goPlayNode = goPlayNode.clone()
        params.playerControllerPrepareNode = playerControllerPrepareNode.clone()
        params.playerControllerPlayNode = playerControllerPlayNode.clone()
        return params
    }

    @JvmName("keyEventNodeOf") // the property keyEventNode holds getKeyEventNode() on the JVM
    fun getKeyEventNode(): PerfNode {
        return keyEventNode
    }

    @JvmName("viewApiNodeOf") // the property viewApiNode holds getViewApiNode() on the JVM
    fun getViewApiNode(): PerfNode {
        return viewApiNode
    }

    @JvmName("goPlayNodeOf") // the property goPlayNode holds getGoPlayNode() on the JVM
    fun getGoPlayNode(): PerfNode {
        return goPlayNode
    }

    @JvmName("playerControllerPrepareNodeOf") // the property playerControllerPrepareNode holds getPlayerControllerPrepareNode() on the JVM
    fun getPlayerControllerPrepareNode(): PerfNode {
        return playerControllerPrepareNode
    }

    @JvmName("playerControllerPlayNodeOf") // the property playerControllerPlayNode holds getPlayerControllerPlayNode() on the JVM
    fun getPlayerControllerPlayNode(): PerfNode {
        return playerControllerPlayNode
    }

    fun getViewApiTime(): Long {
        // Example: start 1000 and end 1350 give 350. An unset end of 0 gives -1000, which is
        // clamped to 0.
        return if (viewApiNode.startTime > 0) {
            val time = viewApiNode.endTime - viewApiNode.startTime
            if (time > 0) time else 0
        } else {
            0
        }
    }

    /**
     * Only the key event start is guarded, so an unset goPlay start gives a negative value that is
     * clamped to 0.
     */
    fun getKeyEventToGoPlayTime(): Long {
        return if (keyEventNode.startTime > 0) {
            val time = goPlayNode.startTime - keyEventNode.startTime
            if (time > 0) time else 0
        } else {
            0
        }
    }

    /**
     * Measures from the end of the view api call to the start of go play.
     */
    fun getViewApiEndToPlayTime(): Long {
        return if (viewApiNode.endTime > 0) {
            val time = goPlayNode.startTime - viewApiNode.endTime
            if (time > 0) time else 0
        } else {
            0
        }
    }

    /**
     * Same guard as the others, written inverted: an unset goPlay start returns 0 straight away.
     */
    fun getGoPlayToControllerPlayTime(): Long {
        return if (goPlayNode.startTime <= 0) {
            0
        } else {
            val time = playerControllerPlayNode.startTime - goPlayNode.startTime
            if (time > 0) time else 0
        }
    }

    fun getPlayerControllerPrepareTime(): Long {
        // Returns the node's consume value as is, with no clamping here.
        return playerControllerPrepareNode.consume
    }

    fun getStartTime(): Long {
        // Takes the first positive start time in pipeline order. For example, key event 0 and view
        // api 1200 give 1200.
        var startTime = keyEventNode.startTime
        if (startTime <= 0) {
            startTime = viewApiNode.startTime
        }
        if (startTime <= 0) {
            startTime = goPlayNode.startTime
        }
        if (startTime <= 0) {
            startTime = playerControllerPrepareNode.startTime
        }
        if (startTime <= 0) {
            startTime = playerControllerPlayNode.startTime
        }
        // If every node's start is ≤0, the result is 0, never negative.
        if (startTime <= 0) {
            startTime = 0
        }
        return startTime
    }
}
