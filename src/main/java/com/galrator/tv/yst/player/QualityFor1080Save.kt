/*
 * A singleton holding one mutable qn value that any caller may replace.
 */
package com.galrator.tv.yst.player

/**
 * 记录需要登录才能播放的画质 qn，默认 -1
 */
object QualityFor1080Save {

    var qnForNeedLogin: Int = -1

}
