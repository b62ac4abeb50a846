/*
 * Progress observer that only stores a value given through setProgress; player progress callbacks
 * leave it unchanged.
 */
package com.galrator.tv.yst.video.mask

import tv.danmaku.biliplayerv2.service.IProgressObserver

/**
 * 进度跟踪器实现类
 */
class ProgressTracker : IProgressObserver {

    private var progress: Long = 0

    fun setProgress(progress: Long) {
        this.progress = progress
    }

    override fun onProgressChanged(currentPosition: Int, duration: Int, bufferPercent: Float) {

    }
}
