package com.bilibili.common.chronosinterface

interface LoadCompleteCallback {
    /**
     * Has no thread annotation, unlike the other callbacks, so don't assume the UI thread.
     */
    fun onComplete(isSuccess: Boolean )
}
