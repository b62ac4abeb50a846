/*
 * Carries block thresholds, the sample interval, the sampling flag and the listener as read-only
 * values. The Builder supplies defaults of 3000, 8000, 3000, 600 and true, so only the listener is
 * required, and build passes its fields in constructor order.
 */
package com.galrator.yst.blockInspector.config

class BlockConfig constructor(
    val blockThreshold: Long,
    val blockDowngradeThreshold: Long,
    val twoBlockDowngradeThreshold: Long,
    val sampleInterval: Long,
    val isNeedSampling: Boolean,
    val blockListener: BlockListener
) {

    interface BlockListener {
        fun onDowngradeTopSpeed(type: Int)

        fun onBlock(scene: String, blockTime: Long, stackInfo: String, stackCount: Int)
    }

    /**
     * mIsNeedSampling is a val, so it can only be set when the Builder is constructed.
     */
    class Builder(
        var mBlockThreashold: Long = 3000,
        var mBlockDowngradeThreshold: Long = 8000,
        var mTwoBlockDowngradeThreshold: Long = 3000,
        var mSampleInterval: Long = 600,
        val mIsNeedSampling: Boolean = true,
        var mBlockListener: BlockListener
    ) {

        fun build(): BlockConfig {
            return BlockConfig(
                mBlockThreashold, mBlockDowngradeThreshold, mTwoBlockDowngradeThreshold,
                mSampleInterval, mIsNeedSampling, mBlockListener
            )
        }

    }

}
