/*
 * Single-method hook that commits a prepared transient target and returns a Boolean result.
 */
package tv.danmaku.biliplayerv2.service

interface IPreparedTransientVideoTargetPlayer {
    fun commitPreparedTransientTarget(target: PreparedTransientVideoTarget): Boolean
}
