/*
 * Exposes the device's music-stream volume as a UPnP RenderingControl service. The nested
 * AudioVolumeController converts between stream indices and 0–100 percent values, and keeps its
 * own mute flag and the index to restore on unmute. Its stateful methods are synchronized on the
 * controller instance. The service's action handlers all delegate to that one controller, and
 * onAttach seeds the initial state variables from it.
 */
package app.core

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionData1
import com.bilibili.lib.nirvana.api.ActionData2
import com.bilibili.lib.nirvana.api.ServiceController
import com.bilibili.lib.nirvana.api.booleanToString
import java.util.concurrent.TimeUnit

class RenderingControlService2(context: Context) : RenderingControlService() {

    class AudioVolumeController(context: Context) {
        private val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        /**
         * Mute state is tracked here rather than read from the stream, so volume changes made
         * outside this controller do not update it.
         */
        private var muted: Boolean = false
        private var savedVolume: Int = 0

        /**
         * Below API 28 (Android P) the minimum index is taken as 0, because getStreamMinVolume
         * only exists from that level.
         */
        fun getMinVolume(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
            } else {
                0
            }

        @Synchronized
        fun getVolumePercent(): Int {
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Maps the index onto 0–100 with truncating integer division; for example min 0, max
            // 15 and index 9 give 900 / 15 = 60. The divisor is forced to at least 1, so a
            // zero-width range cannot divide by zero.
            return ((volume - getMinVolume()) * 100) / (getMaxVolume() - getMinVolume()).coerceAtLeast(1)
        }

        @Synchronized
        fun setMuted(value: Boolean) {
            // Only a change of state acts: muting twice keeps the first saved index, and unmuting
            // while not muted leaves the volume untouched.
            when {
                value && !muted -> {
                    muted = true
                    // Stream index, restored as is on unmute
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        0,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                }

                !value && muted -> {
                    muted = false
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        savedVolume,
                        AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                    )
                    savedVolume = 0
                }
            }
        }

        @Synchronized
        fun setVolumePercent(value: Int) {
            var percent = value
            if(percent < 0){
                percent = 0
            } else if(percent > 100){
                percent = 100
            }
            // The clamped percent maps back to an index; with min 0 and max 15, 60 percent gives 0
            // + 15 * 60 / 100 = 9, which getVolumePercent turns back into 60.
            val level =  getMinVolume() + ((getMaxVolume() - getMinVolume()) * percent  / 100)
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                level,
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
            )
            // An explicit volume ends any mute, so a later setMuted(false) does nothing instead of
            // restoring the index saved before the mute.
            muted = false
            savedVolume = 0
        }

        fun getMaxVolume(): Int =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        @Synchronized
        fun isMuted(): Boolean = muted
    }

    private val volumeController = AudioVolumeController(context)

    override fun getType(): String = "urn:schemas-upnp-org:service:RenderingControl:1"

    override fun getId(): String = "urn:upnp-org:serviceId:RenderingControl"

    override fun getLastChangeNamespace(): String = "urn:schemas-upnp-org:metadata-1-0/RCS/"

    override fun onAttach(controller: ServiceController) {
        // Limits LastChange events to at most one per 500 milliseconds.
        controller.setStateVariableRate("LastChange", 500, TimeUnit.MILLISECONDS)
        controller.setStateVariable("Mute", booleanToString(volumeController.isMuted()))
        controller.setStateVariableExtraAttribute("Mute", "Channel", "Master")
        controller.setStateVariable("Volume", volumeController.getVolumePercent().toString())
        controller.setStateVariableExtraAttribute("Volume", "Channel", "Master")
        // VolumeDB is published as a fixed 0 and is not updated anywhere in this class.
        controller.setStateVariable("VolumeDB", "0")
        controller.setStateVariableExtraAttribute("VolumeDB", "Channel", "Master")
        controller.setStateVariable("PresetNameList", "FactoryDefaults")
    }

    override fun fetchMute(instanceID: Int, channel: String): ActionData1<Boolean> =
        ActionData1(volumeController.isMuted())

    override fun setMute(
        instanceID: Int,
        channel: String,
        desiredMute: Boolean
    ): ActionData0? {
        // instanceID and channel are not used; null is returned as the empty action result.
        volumeController.setMuted(desiredMute)
        return null
    }

    override fun fetchVolume(
        instanceID: Int,
        channel: String
    ): ActionData1<Short> =
        ActionData1(volumeController.getVolumePercent().toShort())

    override fun setVolume(
        instanceID: Int,
        channel: String?,
        desiredVolume: Short
    ): ActionData0? {
        volumeController.setVolumePercent(desiredVolume.toInt())
        return null
    }

    /**
     * Answers with the same percent value that fetchVolume returns.
     */
    override fun fetchVolumeDB(
        instanceID: Int,
        channel: String
    ): ActionData1<Short> = fetchVolume(instanceID, channel)

    /**
     * Reports the raw stream index bounds from AudioManager, not percentages.
     */
    override fun fetchVolumeDBRange(
        instanceID: Int,
        channel: String
    ): ActionData2<Short, Short> =
        ActionData2(
            volumeController.getMinVolume().toShort(),
            volumeController.getMaxVolume().toShort(),
        )

    companion object
}
