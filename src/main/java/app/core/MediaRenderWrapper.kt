/*
 * Exposes a UPnP AVTransport service that passes remote transport actions to a projection player
 * and copies that player's state back into the service's state variables. onAttach seeds the state
 * variables with values describing an empty transport. onBindController stores the player
 * controller in controller2 and subscribes an observer that maps player states and positions onto
 * TransportState, URI, metadata and time variables. Pause, play, stop, seek, next and previous
 * reach the player only while controller2 is set; a RemoteException sets TransportStatus to
 * ERROR_OCCURRED and clears the controller, so later actions do nothing until the next bind.
 * setTransportUri does not need a controller: it hands the URI, DIDL title and raw metadata to the
 * launcher callback.
 */
package app.core

import android.content.Context
import android.os.RemoteException
import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionData8
import com.bilibili.lib.nirvana.api.ServiceController
import com.bilibili.lib.nirvana.core.NirvanaManager
import com.bilibili.lib.nirvana.dmr.ControllerSensitive
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerController
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import tv.danmaku.android.log.BLog

/**
 * Log tag used by every RemoteException handler below.
 */
private const val TAG = "NvaMediaRenderWrapper"

/**
 * The launcher gets the context, the URI, a title taken from the DIDL metadata (empty if none) and
 * the raw metadata string, and is called on every setTransportUri.
 */
internal class MediaRenderWrapper(
        private val context: Context,
        private val launcher: (Context, uri: String, title: String, ex: String) -> Unit
) : AvTransportService(), ControllerSensitive {
    /**
     * Service type, service id and LastChange namespace are the fixed AVTransport:1 identifiers
     * that clients match against.
     */
    override fun getType(): String = "urn:schemas-upnp-org:service:AVTransport:1"
    override fun getId(): String = "urn:upnp-org:serviceId:AVTransport"
    override fun getLastChangeNamespace(): String = "urn:schemas-upnp-org:metadata-1-0/AVT/"

    /**
     * Bound player controller; null before onBindController, after onUnbindController, and after
     * any RemoteException from a call on it, so every action checks it first.
     */
    private var controller2: IProjectionPlayerController? = null

    override fun onAttach(controller: ServiceController) {
        // Sets a 500 ms rate for the LastChange variable on the service controller.
        controller.setStateVariableRate("LastChange", 500, TimeUnit.MILLISECONDS)
        // The initial values describe an idle transport: instance 0, no tracks, zero times and
        // NOT_IMPLEMENTED for the recording variables.
        controller.setStateVariable("A_ARG_TYPE_InstanceID", "0")
        controller.setStateVariable("CurrentTransportActions", "Play,Pause,Stop,Seek,Next,Previous")
        controller.setStateVariable("PossiblePlaybackStorageMedia", "NONE,NETWORK,HDD,CD-DA,UNKNOWN")
        controller.setStateVariable("PossibleRecordStorageMedia", "NOT_IMPLEMENTED")
        controller.setStateVariable("PossibleRecordQualityModes", "NOT_IMPLEMENTED")
        controller.setStateVariable("NumberOfTracks", "0")
        controller.setStateVariable("CurrentMediaDuration", "00:00:00")
        controller.setStateVariable("AVTransportURI", "")
        controller.setStateVariable("AVTransportURIMetaData", "")
        controller.setStateVariable("NextAVTransportURI", "NOT_IMPLEMENTED")
        controller.setStateVariable("NextAVTransportURIMetaData", "NOT_IMPLEMENTED")
        controller.setStateVariable("PlaybackStorageMedium", "NONE")
        controller.setStateVariable("RecordStorageMedium", "NOT_IMPLEMENTED")
        controller.setStateVariable("RecordMediumWriteStatus", "NOT_IMPLEMENTED")
        controller.setStateVariable("CurrentTrack", "0")
        controller.setStateVariable("CurrentTrackDuration", "00:00:00")
        controller.setStateVariable("CurrentTrackMetaData", "")
        controller.setStateVariable("CurrentTrackURI", "")
        controller.setStateVariable("RelativeTimePosition", "00:00:00")
        controller.setStateVariable("AbsoluteTimePosition", "00:00:00")
        controller.setStateVariable("RelativeCounterPosition", "2147483647")
        controller.setStateVariable("AbsoluteCounterPosition", "2147483647")
        // The four position variables are taken out of indirect eventing, so the frequent updates
        // from onPositionChanged are not sent through LastChange.
        controller.disableIndirectEventing("RelativeTimePosition")
        controller.disableIndirectEventing("AbsoluteTimePosition")
        controller.disableIndirectEventing("RelativeCounterPosition")
        controller.disableIndirectEventing("AbsoluteCounterPosition")
        // The transport starts as NO_MEDIA_PRESENT with status OK until a bound player reports a
        // state.
        controller.setStateVariable("TransportState", "NO_MEDIA_PRESENT")
        controller.setStateVariable("TransportStatus", "OK")
        controller.setStateVariable("TransportPlaySpeed", "1")
        controller.setStateVariable("CurrentPlayMode", "NORMAL")
        controller.setStateVariable("CurrentRecordQualityMode", "NOT_IMPLEMENTED")
    }

    /**
     * A new bind replaces any earlier controller and resets TransportStatus to OK before the
     * observer is registered.
     */
    override fun onBindController(controller: IProjectionPlayerController) {
        controller2 = controller
        setTransportStatus("OK")
        controller.observePlayerState(object : IProjectionPlayerStateObserver.StateObserverStub() {
            override fun onPlayerStateChanged(state: Int) {
                // Codes outside 0..END.ordinal are ignored so that PlayerState.values()[state]
                // cannot go out of range; for example, state 3 maps to the fourth constant.
                if (state !in 0..PlayerState.END.ordinal) {
                    return
                }
                // The value of the when below becomes the TransportState string.
                setTransportState(when (PlayerState.values()[state]) {
                    // STOPPED and the idle states also clear URI, metadata, position and duration,
                    // so clients do not see data from the previous track.
                    PlayerState.STOPPED -> {
                        updateUriAndMetadata("", "")
                        updatePositionAndDuration(0, 0)
                        "STOPPED"
                    }
                    PlayerState.INITIALIZED, PlayerState.IDLE, PlayerState.COMPLETED, PlayerState.RELEASING, PlayerState.END -> {
                        updateUriAndMetadata("", "")
                        updatePositionAndDuration(0, 0)
                        "NO_MEDIA_PRESENT"
                    }
                    PlayerState.PLAYING -> "PLAYING"
                    PlayerState.PAUSED -> "PAUSED_PLAYBACK"
                    PlayerState.PREPARING, PlayerState.PREPARED -> "TRANSITIONING"
                    // ERROR clears track data and reports STOPPED with status ERROR_OCCURRED; the
                    // status stays ERROR_OCCURRED until onBindController or setTransportUri sets
                    // it back to OK.
                    PlayerState.ERROR -> {
                        updateUriAndMetadata("", "")
                        updatePositionAndDuration(0, 0)
                        setTransportStatus("ERROR_OCCURRED")
                        "STOPPED"
                    }
                })
            }

            // Position and duration arrive in milliseconds and are converted to whole seconds in
            // updatePositionAndDuration.
            override fun onPositionChanged(position: Long, duration: Long) {
                updatePositionAndDuration(position, duration)
            }
        })
    }

    override fun onUnbindController() {
        controller2 = null
    }

    override fun getPositionInfo(instanceID: Int): ActionData8<Int, String, String, String, String, String, Int, Int>? {
        return super.getPositionInfo(instanceID)
    }

    override fun setTransportUri(instanceID: Int, currentURI: String, currentURIMetaData: String): ActionData0? {
        // Uses the title of the first DIDL item; it becomes an empty string when the metadata has
        // no items or the item has no title.
        val title = NirvanaManager.didl.fromDiDl(currentURIMetaData).firstOrNull()?.title.orEmpty()
        // The launcher runs whether or not a controller is bound; the URI and metadata are
        // published only after it returns.
        launcher(context, currentURI, title, currentURIMetaData)
        updateUriAndMetadata(currentURI, currentURIMetaData)
        setTransportStatus("OK")
        return null
    }

    /**
     * Like the other transport actions, this does nothing without a bound controller. On a
     * RemoteException it logs the error, flags ERROR_OCCURRED and unbinds.
     */
    override fun pause(instanceID: Int): ActionData0? {
        controller2?.also { controller ->
            try {
                controller.pause()
            } catch (e: RemoteException) {
                BLog.e(TAG, "Invoke controller error.", e)
                setTransportStatus("ERROR_OCCURRED")
                onUnbindController()
            }
        }
        return null
    }

    override fun play(instanceID: Int, speed: String): ActionData0? {
        controller2?.also { controller ->
            try {
                controller.play()
                // Speed is parsed as a float and applied after play(). Values that do not parse,
                // or that lie within 0.00001 of 1, are skipped. Example: "2" leads to
                // setPlayRate(2.0f), while "1" or "x" leads to no call.
                speed.toFloatOrNull()?.takeIf { abs(it - 1.0f) > 0.00001f }?.also { controller.setPlayRate(it) }
            } catch (e: RemoteException) {
                BLog.e(TAG, "Invoke controller error.", e)
                setTransportStatus("ERROR_OCCURRED")
                onUnbindController()
            }
        }
        return null
    }

    override fun stop(instanceID: Int): ActionData0? {
        controller2?.also { controller ->
            try {
                controller.stop()
            } catch (e: RemoteException) {
                BLog.e(TAG, "Invoke controller error.", e)
                setTransportStatus("ERROR_OCCURRED")
                onUnbindController()
            }
        }
        return null
    }

    /**
     * The unit argument is not read. A negative parse result skips the seek; otherwise the parsed
     * value is multiplied by 1000, so 90 is sent as seek(90000).
     */
    override fun seek(instanceID: Int, unit: String, target: String): ActionData0? {
        NirvanaManager.didl.parseTimeStamp(target).takeIf { it >= 0 }?.also { time ->
            controller2?.also { controller ->
                try {
                    controller.seek(time * 1000L)
                } catch (e: RemoteException) {
                    BLog.e(TAG, "Invoke controller error.", e)
                    setTransportStatus("ERROR_OCCURRED")
                    onUnbindController()
                }
            }
        }
        return null
    }

    override fun next(instanceID: Int): ActionData0? {
        controller2?.also { controller ->
            try {
                controller.next()
            } catch (e: RemoteException) {
                BLog.e(TAG, "Invoke controller error.", e)
                setTransportStatus("ERROR_OCCURRED")
                onUnbindController()
            }
        }
        return null
    }

    override fun previous(instanceID: Int): ActionData0? {
        controller2?.also { controller ->
            try {
                controller.previous()
            } catch (e: RemoteException) {
                BLog.e(TAG, "Invoke controller error.", e)
                setTransportStatus("ERROR_OCCURRED")
                onUnbindController()
            }
        }
        return null
    }

    /**
     * Milliseconds are cut to whole seconds before formatting, so 90500 ms becomes 90. Absolute
     * and relative positions get the same text, and so do media and track durations.
     */
    private fun updatePositionAndDuration(position: Long, duration: Long) {
        NirvanaManager.didl.formatTimeStamp((position / 1000).toInt()).also { time ->
            setAbsoluteTimePosition(time)
            setRelativeTimePosition(time)
        }
        NirvanaManager.didl.formatTimeStamp((duration / 1000).toInt()).also { time ->
            setCurrentMediaDuration(time)
            setCurrentTrackDuration(time)
        }
    }

    /**
     * Track URI and metadata always mirror the transport URI and metadata.
     */
    private fun updateUriAndMetadata(uri: String, meta: String) {
        setAVTransportURI(uri)
        setCurrentTrackURI(uri)
        setAVTransportURIMetaData(meta)
        setCurrentTrackMetaData(meta)
    }
}
