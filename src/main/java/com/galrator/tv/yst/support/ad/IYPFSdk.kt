package com.galrator.tv.yst.support.ad

interface IYPFSdk {

    /**
     * Implementations may return null, so callers must handle a missing identifier.
     */
    fun getDeviceId(): String?
}
