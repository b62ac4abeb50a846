package app.core

import app.core.ScpdBuilder.action
import app.core.ScpdBuilder.arg
import app.core.ScpdBuilder.scpd
import app.core.ScpdBuilder.variable
import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionData8
import com.bilibili.lib.nirvana.api.UPnPAction
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.api.anyToString
import com.bilibili.lib.nirvana.api.stringToInt

/**
 * The renderer's AVTransport:1 service: the transport actions reach the abstract functions with
 * their arguments parsed; a Get action whose function returns null is declined, so the native
 * renderer answers it from the state variables. The setters keep the state variables (and so the
 * LastChange events) up to date.
 */
abstract class AvTransportService : UPnPRemoteService() {

    override fun getName(): String = "AVTransport"

    override fun getScpd(): String = SCPD

    /** Track, TrackDuration, TrackMetaData, TrackURI, RelTime, AbsTime, RelCount, AbsCount. */
    open fun getPositionInfo(instanceID: Int): ActionData8<Int, String, String, String, String, String, Int, Int>? = null

    abstract fun setTransportUri(instanceID: Int, currentURI: String, currentURIMetaData: String): ActionData0?

    abstract fun pause(instanceID: Int): ActionData0?

    abstract fun play(instanceID: Int, speed: String): ActionData0?

    abstract fun stop(instanceID: Int): ActionData0?

    abstract fun seek(instanceID: Int, unit: String, target: String): ActionData0?

    abstract fun next(instanceID: Int): ActionData0?

    abstract fun previous(instanceID: Int): ActionData0?

    override fun onActionRequest(action: UPnPAction): Boolean {
        val instanceID = stringToInt(action.getArgument("InstanceID"))
        fun input(name: String): String = action.getArgument(name).orEmpty()
        when (action.name) {
            "GetPositionInfo" -> {
                val out = getPositionInfo(instanceID) ?: return false
                action.setArgument("Track", anyToString(out.out1))
                action.setArgument("TrackDuration", out.out2)
                action.setArgument("TrackMetaData", out.out3)
                action.setArgument("TrackURI", out.out4)
                action.setArgument("RelTime", out.out5)
                action.setArgument("AbsTime", out.out6)
                action.setArgument("RelCount", anyToString(out.out7))
                action.setArgument("AbsCount", anyToString(out.out8))
            }
            "SetAVTransportURI" -> setTransportUri(instanceID, input("CurrentURI"), input("CurrentURIMetaData"))
            "Pause" -> pause(instanceID)
            "Play" -> play(instanceID, input("Speed"))
            "Stop" -> stop(instanceID)
            "Seek" -> seek(instanceID, input("Unit"), input("Target"))
            "Next" -> next(instanceID)
            "Previous" -> previous(instanceID)
            else -> return false
        }
        return true
    }

    protected fun setTransportState(value: String) = controller.setStateVariable("TransportState", value)

    protected fun setTransportStatus(value: String) = controller.setStateVariable("TransportStatus", value)

    protected fun setAbsoluteTimePosition(value: String) = controller.setStateVariable("AbsoluteTimePosition", value)

    protected fun setRelativeTimePosition(value: String) = controller.setStateVariable("RelativeTimePosition", value)

    protected fun setCurrentMediaDuration(value: String) = controller.setStateVariable("CurrentMediaDuration", value)

    protected fun setCurrentTrackDuration(value: String) = controller.setStateVariable("CurrentTrackDuration", value)

    protected fun setAVTransportURI(value: String) = controller.setStateVariable("AVTransportURI", value)

    protected fun setCurrentTrackURI(value: String) = controller.setStateVariable("CurrentTrackURI", value)

    protected fun setAVTransportURIMetaData(value: String) = controller.setStateVariable("AVTransportURIMetaData", value)

    protected fun setCurrentTrackMetaData(value: String) = controller.setStateVariable("CurrentTrackMetaData", value)

    private companion object {
        val ID = arg("InstanceID", "in", "A_ARG_TYPE_InstanceID")

        val SCPD = scpd(
            listOf(
                action("SetAVTransportURI", ID, arg("CurrentURI", "in", "AVTransportURI"), arg("CurrentURIMetaData", "in", "AVTransportURIMetaData")),
                action("GetMediaInfo", ID, arg("NrTracks", "out", "NumberOfTracks"), arg("MediaDuration", "out", "CurrentMediaDuration"),
                    arg("CurrentURI", "out", "AVTransportURI"), arg("CurrentURIMetaData", "out", "AVTransportURIMetaData"),
                    arg("NextURI", "out", "NextAVTransportURI"), arg("NextURIMetaData", "out", "NextAVTransportURIMetaData"),
                    arg("PlayMedium", "out", "PlaybackStorageMedium"), arg("RecordMedium", "out", "RecordStorageMedium"),
                    arg("WriteStatus", "out", "RecordMediumWriteStatus")),
                action("GetTransportInfo", ID, arg("CurrentTransportState", "out", "TransportState"),
                    arg("CurrentTransportStatus", "out", "TransportStatus"), arg("CurrentSpeed", "out", "TransportPlaySpeed")),
                action("GetPositionInfo", ID, arg("Track", "out", "CurrentTrack"), arg("TrackDuration", "out", "CurrentTrackDuration"),
                    arg("TrackMetaData", "out", "CurrentTrackMetaData"), arg("TrackURI", "out", "CurrentTrackURI"),
                    arg("RelTime", "out", "RelativeTimePosition"), arg("AbsTime", "out", "AbsoluteTimePosition"),
                    arg("RelCount", "out", "RelativeCounterPosition"), arg("AbsCount", "out", "AbsoluteCounterPosition")),
                action("GetDeviceCapabilities", ID, arg("PlayMedia", "out", "PossiblePlaybackStorageMedia"),
                    arg("RecMedia", "out", "PossibleRecordStorageMedia"), arg("RecQualityModes", "out", "PossibleRecordQualityModes")),
                action("GetTransportSettings", ID, arg("PlayMode", "out", "CurrentPlayMode"), arg("RecQualityMode", "out", "CurrentRecordQualityMode")),
                action("GetCurrentTransportActions", ID, arg("Actions", "out", "CurrentTransportActions")),
                action("Stop", ID),
                action("Play", ID, arg("Speed", "in", "TransportPlaySpeed")),
                action("Pause", ID),
                action("Seek", ID, arg("Unit", "in", "A_ARG_TYPE_SeekMode"), arg("Target", "in", "A_ARG_TYPE_SeekTarget")),
                action("Next", ID),
                action("Previous", ID),
            ),
            listOf(
                variable("TransportState", allowed = listOf("STOPPED", "PLAYING", "TRANSITIONING", "PAUSED_PLAYBACK", "NO_MEDIA_PRESENT")),
                variable("TransportStatus", allowed = listOf("OK", "ERROR_OCCURRED")),
                variable("PlaybackStorageMedium"), variable("RecordStorageMedium"),
                variable("PossiblePlaybackStorageMedia"), variable("PossibleRecordStorageMedia"),
                variable("CurrentPlayMode", allowed = listOf("NORMAL")),
                variable("TransportPlaySpeed"), variable("RecordMediumWriteStatus"),
                variable("CurrentRecordQualityMode"), variable("PossibleRecordQualityModes"),
                variable("NumberOfTracks", "ui4"), variable("CurrentTrack", "ui4"),
                variable("CurrentTrackDuration"), variable("CurrentMediaDuration"),
                variable("CurrentTrackMetaData"), variable("CurrentTrackURI"),
                variable("AVTransportURI"), variable("AVTransportURIMetaData"),
                variable("NextAVTransportURI"), variable("NextAVTransportURIMetaData"),
                variable("RelativeTimePosition"), variable("AbsoluteTimePosition"),
                variable("RelativeCounterPosition", "i4"), variable("AbsoluteCounterPosition", "i4"),
                variable("CurrentTransportActions"), variable("LastChange", events = true),
                variable("A_ARG_TYPE_SeekMode", allowed = listOf("REL_TIME", "ABS_TIME", "TRACK_NR")),
                variable("A_ARG_TYPE_SeekTarget"), variable("A_ARG_TYPE_InstanceID", "ui4"),
            )
        )
    }
}
