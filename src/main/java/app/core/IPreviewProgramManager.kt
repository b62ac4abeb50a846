package app.core

import android.content.Context
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel

/**
 * Reads and writes this app's launcher channels, their preview programs and its watch-next entry.
 */
interface IPreviewProgramManager {
    fun insertPrograms(context: Context, channelId: Long, mediaList: List<TVChannelMediaModel>?)

    fun queryChannels(context: Context): List<ProgramEntry>

    fun queryPrograms(context: Context, channelId: Long): List<TvPreviewProgram>

    fun removeAppChannel(context: Context)

    fun updatePreviewProgram(context: Context, channelId: Long, mediaList: List<TVChannelMediaModel>?)

    fun insertProgram(context: Context, media: TVChannelMediaModel?)

    fun deleteChannelPrograms(context: Context, channelId: Long)
}

/** The name PreviewProgramManager implements. */
typealias PreviewProgramManager2 = IPreviewProgramManager
