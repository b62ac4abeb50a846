package com.bilibili.common.chronoscommon

// Sampler for the release-overtime report that always accepts the event
internal object TrueSupplier: ()-> Boolean {
    /**
     * Stateless and argument-free, so one shared instance serves every report.
     */
    override fun invoke(): Boolean  = true
}
