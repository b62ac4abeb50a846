/*
 * Callback to jump to an episode by number, returning a string.
 */
package com.galrator.tv.yst.support.thirdparty

interface SelsarixVoiceMediaControlListener {
    fun mediaGoToEpisode(number: Long): String
}
