/*
 * Codes for enable_sound: 0 means muted and 1 means sound on.
 */
package com.galrator.tv.yst.api.ad

enum class MuteStatus(val status: Int){
    MUTE_FLAG(0), // 静音
    SOUND_FLAG(1), // 有声音

}
