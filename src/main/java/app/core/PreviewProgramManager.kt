package app.core

import android.content.Context
import android.net.Uri
import androidx.annotation.RequiresApi
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel
import tv.danmaku.android.log.BLog

/**
 * Keeps this app's launcher preview programs and its channel entry in step with a media list,
 * writing through the content resolver.
 */
class PreviewProgramManager : PreviewProgramManager2 {
    /**
     * Says what happens to the unmatched tail once the shared prefix of programs has been
     * overwritten.
     */
    private enum class ProgramAction {
        Append,
        Delete,
        Unknown
    }

    /**
     * Insert the preview programs in to the specified channel.
     *
     * @param context Interface to the global information about an application environment.
     * @param channelId The channel id where the programs will be inserted.
     * @param mediaList The media entities of the programs.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun insertPrograms(context: Context, channelId: Long, mediaList: List<TVChannelMediaModel>?) {
        // A negative channel id or an empty list makes this a no-op.
        if (channelId < 0) {
            return
        }
        if (mediaList.isNullOrEmpty()) {
            return
        }
        for (media in mediaList) {
            if (media != null) {
                // An empty schema falls back to the default link, so every program gets an intent
                // URI.
                val schema = media.schema.ifEmpty { DEFAULT_SCHEMA }
                val previewProgram = TvPreviewProgram.Builder()
                        .setChannelId(channelId)
                        .setWeight(0)
                        .setTitle(media.title)
                        .setDescription(media.subTitle)
                        .setIntentUri(Uri.parse(schema))
                        .setPosterArtUri(Uri.parse((media.pic)))
                        .build()

                // One insert per item, and every program gets weight 0.
                context.contentResolver.insert(PreviewContracts.PreviewPrograms.CONTENT_URI, previewProgram.toContentValues())
            }
        }
    }

    /**
     * Query all channels.
     *
     * @param context Interface to the global information about an application environment.
     * @return All the channels.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    override fun queryChannels(context: Context): List<ProgramEntry> {
        val cursor = context.contentResolver.query(PreviewContracts.Channels.CONTENT_URI,
                ProgramEntry.PROJECTION, null, null)
        val channelIds: MutableList<ProgramEntry> = ArrayList()
        while (cursor != null && cursor.moveToNext()) {
            val showId = ProgramEntry.fromCursor(cursor)
            // A null result from fromCursor throws NullPointerException here.
            channelIds.add(showId!!)
        }
        cursor?.close()
        return channelIds
    }

    /**
     * Delete the given preview programs of the channel.
     *
     * @param context Interface to the global information about an application environment.
     * @param thisPrograms The preview programs to delete.
     */
    private fun removePreviewPrograms(context: Context, channelId: Long, thisPrograms: List<TvPreviewProgram>?) {
        BLog.d("mediaDatabase", "updatePreviewProgram, channelId: $channelId, mediaList:$thisPrograms")
        if (channelId < 0) {
            return
        }
        if (thisPrograms.isNullOrEmpty()) {
            return
        }
        for (program in thisPrograms) {
            if (program != null) {
                context.contentResolver.delete(PreviewContracts.buildPreviewProgramUri(program.getId()), null, null)
            }
        }
    }

    /**
     * Query all preview programs of the given channel.
     *
     * @param context Interface to the global information about an application environment.
     * @return The preview programs of the channel.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun queryPrograms(context: Context, channelId: Long): List<TvPreviewProgram> {
        val cursor = context.contentResolver.query(PreviewContracts.buildPreviewProgramsUriForChannel(channelId), null, null, null, null)
        val programs: MutableList<TvPreviewProgram> = mutableListOf()
        cursor?.use {
            while (it.moveToNext()) {
                val program = TvPreviewProgram.fromCursor(it)
                programs.add(program)
            }
            it.close()
        }
        return programs
    }

    /**
     * Delete the entry that is registered under this app's package name.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun removeAppChannel(context: Context) {
        // -1 marks no match. If several entries carry this package, the last one read is deleted.
        var channelId: Long = -1
        val cursor = context.contentResolver.query(PreviewContracts.ChannelInfos.CONTENT_URI, null, null, null, null)
        cursor?.use {
            while (it.moveToNext()) {
                val channelInfo = ChannelInfo.fromCursor(it)
                // Only entries registered under this app's package are considered.
                if (channelInfo.getPackageName() == APP_PACKAGE_NAME)
                    channelId = channelInfo.getId()
            }
            it.close()
        }
        if (channelId >= 0) {
            context.contentResolver.delete(PreviewContracts.buildChannelInfoUri(channelId), null, null)
        }
    }

    /**
     * Overwrites existing programs in place, then inserts or deletes the difference. For example,
     * 5 programs and 3 media update slots 0-2 and delete 3-4, while 2 programs and 4 media update
     * 0-1 and insert media 2-3.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun updatePreviewProgram(context: Context, channelId: Long, mediaList: List<TVChannelMediaModel>?) {
        BLog.d("mediaDatabase", "updatePreviewProgram, channelId: $channelId, mediaList:$mediaList")
        var thisPrograms: List<TvPreviewProgram> = queryPrograms(context, channelId)

        // We may have more media coming in than already added programs, or may have less.
        // Should handle both.
        val mediaSize = mediaList?.size ?: 0
        var programs = thisPrograms
        var action = ProgramAction.Unknown
        var iterLoop = 0
        var newMediaList: List<TVChannelMediaModel>? = null
        if (thisPrograms.size > mediaSize) {
            action = ProgramAction.Delete
            // Programs past the media count are the ones to delete.
            programs = thisPrograms.subList(mediaSize, thisPrograms.size)
            // limit iteration loop to the size of mediaList.
            iterLoop = mediaSize
        } else if (thisPrograms.size < mediaSize) {
            action = ProgramAction.Append
            // Media past the existing program count become new inserts.
            newMediaList = mediaList?.subList(thisPrograms.size, mediaSize)
            iterLoop = thisPrograms.size
        } else {
            // limit iteration loop to the size of both lists.
            iterLoop = thisPrograms.size
        }
        for (i in 0 until iterLoop) {
            // A null item still overwrites its slot, with an empty title and poster and the
            // default schema.
            val title = mediaList?.get(i)?.title ?: ""
            val subTitle = mediaList?.get(i)?.subTitle
            val scheme = mediaList?.get(i)?.schema?.run {
                if(isNotEmpty()) this else DEFAULT_SCHEMA
            } ?: DEFAULT_SCHEMA

            val imgUrl = mediaList?.get(i)?.pic ?: ""
            val previewProgram = TvPreviewProgram.Builder()
                    .setChannelId(channelId)
                    .setWeight(0)
                    .setTitle(title)
                    .setDescription(subTitle)
                    .setIntentUri(Uri.parse(scheme))
                    .setPosterArtUri(Uri.parse(imgUrl))
                    .build()

            context.contentResolver.update(PreviewContracts.buildPreviewProgramUri(thisPrograms[i]?.getId() ?: -1L),
                previewProgram.toContentValues(), null, null)
        }
        // Both helpers return early for a negative channel id or an empty list.
        when (action) {
            ProgramAction.Append -> {
                insertPrograms(context, channelId, newMediaList)
            }
            ProgramAction.Delete -> {
                removePreviewPrograms(context, channelId, programs)
            }
            else -> {}
        }
    }

    /**
     * Insert this media as a program registered under this app's package name.
     *
     * @param media The media that will be added in.
     */
    override fun insertProgram(context: Context, media: TVChannelMediaModel?) {
        // Null media, or media whose isNotBlank() is false, adds nothing. The schema is parsed as
        // given, with no default.
        if (media == null || !media.isNotBlank()) {
            return
        }
        val builder = ChannelInfo.ChannelInfoBuilder()
                .setWeight(0)
                .setType(0)
                .setTitle(media.title)
                .setDescription(media.subTitle)
                .setPosterArtUri(Uri.parse(media.pic))
                .setIntentUri(Uri.parse(media.schema))
                .setPackageName(APP_PACKAGE_NAME)
        context.contentResolver.insert(PreviewContracts.ChannelInfos.CONTENT_URI, builder.build().toContentValues())
    }

    /**
     * Delete the whole channel's program.
     *
     * @param context Interface to the global information about an application environment.
     * @param channelId The whole channel's program will be deleted.
     */
    override fun deleteChannelPrograms(context: Context, channelId: Long) {
        if (channelId < 0) {
            return
        }

        // Removes every program of the channel in one delete.
        context.contentResolver.delete(PreviewContracts.buildPreviewProgramsUriForChannel(channelId), null, null)
    }

    companion object {
        /**
         * Used when a media item's schema is empty or missing.
         */
        private const val DEFAULT_SCHEMA = "yst://com.galrator.tv.yst?type=1&stay=1&from=androidlauncher&resource=rec"
        /**
         * Matches and registers the channel entry that belongs to this app.
         */
        private const val APP_PACKAGE_NAME = "com.galrator.tv.yst"
    }
}
