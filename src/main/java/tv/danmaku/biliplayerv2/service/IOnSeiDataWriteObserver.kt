/*
 * Receives possibly null SEI bytes with player type and pts/dts timestamps.
 */
package tv.danmaku.biliplayerv2.service

interface IOnSeiDataWriteObserver {
    fun onSeiDataWrite(seiDataBytes: ByteArray?, playerType: Int, pts: Long, dts: Long)
}
