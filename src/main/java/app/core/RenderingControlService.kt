package app.core

import app.core.ScpdBuilder.action
import app.core.ScpdBuilder.arg
import app.core.ScpdBuilder.scpd
import app.core.ScpdBuilder.variable
import com.bilibili.lib.nirvana.api.ActionData0
import com.bilibili.lib.nirvana.api.ActionData1
import com.bilibili.lib.nirvana.api.ActionData2
import com.bilibili.lib.nirvana.api.UPnPAction
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.api.anyToString
import com.bilibili.lib.nirvana.api.booleanToString
import com.bilibili.lib.nirvana.api.stringToBoolean
import com.bilibili.lib.nirvana.api.stringToInt
import com.bilibili.lib.nirvana.api.stringToShort

/**
 * The renderer's RenderingControl:1 service: Get/SetMute, Get/SetVolume, GetVolumeDB and
 * GetVolumeDBRange reach the abstract functions with their arguments parsed; a Get action whose
 * function returns null is declined, so the native renderer answers it from the state variables
 * (as it does ListPresets and SelectPreset).
 */
abstract class RenderingControlService : UPnPRemoteService() {

    override fun getName(): String = "RenderingControl"

    override fun getScpd(): String = SCPD

    abstract fun fetchMute(instanceID: Int, channel: String): ActionData1<Boolean>?

    abstract fun setMute(instanceID: Int, channel: String, desiredMute: Boolean): ActionData0?

    abstract fun fetchVolume(instanceID: Int, channel: String): ActionData1<Short>?

    abstract fun setVolume(instanceID: Int, channel: String?, desiredVolume: Short): ActionData0?

    abstract fun fetchVolumeDB(instanceID: Int, channel: String): ActionData1<Short>?

    /** MinValue, MaxValue. */
    abstract fun fetchVolumeDBRange(instanceID: Int, channel: String): ActionData2<Short, Short>?

    override fun onActionRequest(action: UPnPAction): Boolean {
        val instanceID = stringToInt(action.getArgument("InstanceID"))
        val channel = action.getArgument("Channel").orEmpty()
        when (action.name) {
            "GetMute" -> {
                val out = fetchMute(instanceID, channel) ?: return false
                action.setArgument("CurrentMute", booleanToString(out.out1))
            }
            "SetMute" -> setMute(instanceID, channel, stringToBoolean(action.getArgument("DesiredMute")))
            "GetVolume" -> {
                val out = fetchVolume(instanceID, channel) ?: return false
                action.setArgument("CurrentVolume", anyToString(out.out1))
            }
            "SetVolume" -> setVolume(instanceID, action.getArgument("Channel"), stringToShort(action.getArgument("DesiredVolume")))
            "GetVolumeDB" -> {
                val out = fetchVolumeDB(instanceID, channel) ?: return false
                action.setArgument("CurrentVolume", anyToString(out.out1))
            }
            "GetVolumeDBRange" -> {
                val out = fetchVolumeDBRange(instanceID, channel) ?: return false
                action.setArgument("MinValue", anyToString(out.out1))
                action.setArgument("MaxValue", anyToString(out.out2))
            }
            else -> return false
        }
        return true
    }

    private companion object {
        val ID = arg("InstanceID", "in", "A_ARG_TYPE_InstanceID")
        val CHANNEL = arg("Channel", "in", "A_ARG_TYPE_Channel")

        val SCPD = scpd(
            listOf(
                action("ListPresets", ID, arg("CurrentPresetNameList", "out", "PresetNameList")),
                action("SelectPreset", ID, arg("PresetName", "in", "A_ARG_TYPE_PresetName")),
                action("GetMute", ID, CHANNEL, arg("CurrentMute", "out", "Mute")),
                action("SetMute", ID, CHANNEL, arg("DesiredMute", "in", "Mute")),
                action("GetVolume", ID, CHANNEL, arg("CurrentVolume", "out", "Volume")),
                action("SetVolume", ID, CHANNEL, arg("DesiredVolume", "in", "Volume")),
                action("GetVolumeDB", ID, CHANNEL, arg("CurrentVolume", "out", "VolumeDB")),
                action("GetVolumeDBRange", ID, CHANNEL, arg("MinValue", "out", "VolumeDB"), arg("MaxValue", "out", "VolumeDB")),
            ),
            listOf(
                variable("PresetNameList"),
                variable("Mute", "boolean"),
                variable("Volume", "ui2"),
                variable("VolumeDB", "i2"),
                variable("LastChange", events = true),
                variable("A_ARG_TYPE_Channel", allowed = listOf("Master")),
                variable("A_ARG_TYPE_InstanceID", "ui4"),
                variable("A_ARG_TYPE_PresetName", allowed = listOf("FactoryDefaults")),
            )
        )
    }
}
