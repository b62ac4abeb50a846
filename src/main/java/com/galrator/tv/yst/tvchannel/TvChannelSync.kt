/*
 * Keeps one preview channel for the app on the Android TV home screen and fills it with programs.
 * createChannel must run first: it reuses an existing channel or inserts a new one and stores its
 * id in channelId. A failed insert sets channelFailed, which makes the later refresh calls return
 * early. App and media refreshes are posted to the same getHandler(3) handler as creation, so they
 * queue behind it. Watch-next changes go straight to the repository on the caller's thread.
 */
package com.galrator.tv.yst.tvchannel

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.core.ChannelLogoHelper
import app.core.DrawableIds8
import app.core.IPreviewProgramManager
import app.core.PreviewContracts
import app.core.PreviewProgramManager
import app.core.ProgramEntry
import app.core.StringResourceIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.tvchannel.model.TVChannelAppModel
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel
import tv.danmaku.android.log.BLog

/**
 * 频道和频道列表相关的核心类。
 *
 * [说明]
 * 1、Channel是一个频道，一个频道包含多个节目
 * 2、频道的id小于0时，说明频道不存在
 * 3、新建频道后需要 EPG 读写权限，才能将频道设为可见
 */
class TvChannelSync private constructor() {

    companion object {
        /**
         * Created by the first getOrCreateInstance call and reused afterwards.
         */
        private var instance: TvChannelSync? = null

        fun getOrCreateInstance(): TvChannelSync {
            return instance ?: TvChannelSync().also { instance = it }
        }
    }

    private val repository: IPreviewProgramManager by lazy {
        PreviewProgramManager()
    }

    /**
     * Set only when inserting a new channel throws, and nothing here resets it. After that, both
     * refresh methods return at once.
     */
    private var channelFailed = false

    /**
     * Stays null until createOrQueryChannel finds or makes a channel. The update methods read null
     * as -1 and write nothing.
     */
    private var channelId: Long? = null

    private fun createOrQueryChannel(context: Context, function: ((Exception?) -> Unit)?, appIconLinkIntent: String) {
        try {
            val channelList = repository.queryChannels(context)
            // An existing channel is reused. The id of its first entry is kept, or -1 if that
            // entry is null, and the callback gets null in both cases.
            if (channelList.isNotEmpty()) {
                // 有已经创建的频道
                channelId = channelList[0]?.id ?: -1
                BLog.i(TAG, "has channel id, save channel id: $channelId")
                function?.invoke(null)
            } else {
                try {
                    // An empty appIconLinkIntent falls back to the built-in deep link.
                    val path = if (appIconLinkIntent.isEmpty()) {
                        "yst://com.galrator.tv.yst?type=1&stay=1&from=androidlauncher&resource=rec"
                    } else appIconLinkIntent

                    val builder = ProgramEntry.Builder().setType("TYPE_PREVIEW")
                        .setDisplayName(context.getString(StringResourceIds.channel_yst_name))
                        .setAppLinkIntentUri(Uri.parse(path))
                    val newChannelUri =
                        context.contentResolver.insert(PreviewContracts.Channels.CONTENT_URI, builder.build().toContentValues())
                    // If insert returns a null Uri, the !! throws, and the inner catch treats that
                    // as a failed creation.
                    val newChannelId = ContentUris.parseId(newChannelUri!!)
                    // A logo is stored only if the drawable loads and converts to a bitmap.
                    ContextCompat.getDrawable(context, DrawableIds8.icon_notification_small)?.toBitmap()?.let { ChannelLogoHelper.storeBitmapLogo(context, newChannelId, it) }
                    channelId = newChannelId
                    // Making the channel browsable is posted to the getHandler(0) handler. The
                    // callback below is called without waiting for it.
                    HandlerThreads.getHandler(0).post {
                        checkPermissionForChannel(context, newChannelId)
                    }
                    function?.invoke(null)
                } catch (createException: Exception) {
                    // Only this inner failure marks the channel failed. An error from
                    // queryChannels reaches the outer catch and leaves channelFailed false.
                    channelFailed = true
                    function?.invoke(createException)
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "createChannelMediaSynchronizer error: ${e.message}, stack: ${e.stackTraceToString()}")
            function?.invoke(e)
        }
    }

    private fun updateChannelApp(appModel: TVChannelAppModel, context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // When channelId is null or -1 (no channel yet), nothing is written.
                val id = channelId ?: -1
                if (id < 0) return
                val builder = ProgramEntry.Builder().setType("TYPE_PREVIEW")
                // An empty jump schema or channel name falls back to the same default link and
                // name string used at creation.
                val path =
                    appModel.appJumpSchema.ifEmpty { "yst://com.galrator.tv.yst?type=1&stay=1&from=androidlauncher&resource=rec" }
                builder.setAppLinkIntentUri(Uri.parse(path))
                builder.setDisplayName(
                    appModel.appChannelName.ifEmpty {
                        context.getString(StringResourceIds.channel_yst_name)
                    }
                )
                // The logo is replaced only for a non-empty icon URI, while the link and name are
                // rewritten on every call.
                if (appModel.icon.isNotEmpty()) {
                    ChannelLogoHelper.storeUriLogo(context, id, Uri.parse(appModel.icon))
                }
                context.contentResolver.update(
                    PreviewContracts.channelUri(id),
                    builder.build().toContentValues(),
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            BLog.e(TAG, "error: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    private fun updateChannelMedia(mediaList: List<TVChannelMediaModel>?, context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = channelId ?: -1
                if (id < 0) return
                // A null or empty list deletes all of the channel's programs.
                if (mediaList.isNullOrEmpty()) {
                    // 当“播放列表”为空时，清空所有媒体资源
                    repository.deleteChannelPrograms(context, id)
                    return
                }
                // Existing programs decide the path. With none, the list is inserted; with any,
                // the whole list goes to updatePreviewProgram.
                val programList = repository.queryPrograms(context, id)
                if (programList.isEmpty()) {
                    // 当前“频道”没有媒体资源时，新增媒体资源
                    repository.insertPrograms(context, id, mediaList)
                } else {
                    // 当前“频道”有媒体资源时，更新“频道”中的媒体资源
                    repository.updatePreviewProgram(context, id, mediaList)
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "error: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    /**
     * 请求频道权限
     */
    private fun requireChannelPermission(
        context: Context,
        channelId: Long,
        function: (Boolean) -> Unit
    ) {
        // Ids of zero or below are skipped, so an id of -1 never leads to a permission request.
        if (channelId <= 0) return
        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "com.android.providers.tv.permission.WRITE_EPG_DATA"
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    context,
                    "com.android.providers.tv.permission.READ_EPG_DATA"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                BLog.i(TAG, "has permission..")
                function.invoke(true)
            } else {
                // Without both EPG permissions, the callback gets false first and then the request
                // is sent with request code 1.
                function.invoke(false)
                // A context that is not an Activity makes the cast throw. The catch logs it, and
                // no request is shown.
                val requireActivity =
                    context as Activity? ?: throw Exception("Activity error, context cannot be change to activity")
                BLog.i(TAG, "no permission, require permission")
                ActivityCompat.requestPermissions(
                    requireActivity,
                    arrayOf(
                        "com.android.providers.tv.permission.WRITE_EPG_DATA",
                        "com.android.providers.tv.permission.READ_EPG_DATA"
                    ),
                    1
                )
            }
        } catch (e: Exception) {
            BLog.e(TAG, "requireChannelPermissionDialog error, message: ${e.message} stack: ${e.stackTraceToString()}")
        }
    }

    /**
     * 创建频道
     */
    fun createChannel(context: Context, appIconLinkIntent: String, function: ((Exception?) -> Unit)?) {
        // Below Android O nothing is posted and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HandlerThreads.getHandler(3)
                .post {
                    createOrQueryChannel(context, function, appIconLinkIntent)
                }
        }
    }

    /**
     * 更新频道
     */
    fun refreshAppChannel(context: Context, appModel: TVChannelAppModel) {
        // channelFailed is read at call time, not when the posted work runs.
        if (channelFailed) return
        HandlerThreads.getHandler(3)
            .post {
                updateChannelApp(appModel, context)
            }
    }

    /**
     * 刷新频道媒体资源
     */
    fun refreshMediaChannel(context: Context, mediaList: List<TVChannelMediaModel>?) {
        if (channelFailed) return
        BLog.i(TAG, "refreshMediaResource, mediaList: $mediaList")
        HandlerThreads.getHandler(3).post {
            updateChannelMedia(mediaList, context)
        }
    }

    /**
     * This does not depend on channelId or channelFailed, and any repository exception is only
     * logged.
     */
    fun addWatchNext(
        context: Context,
        mediaModel: TVChannelMediaModel?
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                repository.insertProgram(context,mediaModel)
            }
        } catch (e: Exception) {
            BLog.e(TAG, "error: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    fun removeFirstWatchNext(context: Context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                repository.removeAppChannel(context)
            }
        }catch (e: Exception) {
            BLog.e(TAG, "error: ${e.message}, stack: ${e.stackTraceToString()}")
        }
    }

    /**
     * The new channel is made browsable only when both EPG permissions are already held; otherwise
     * this only logs.
     */
    private fun checkPermissionForChannel(context: Context, channelId: Long) {
        requireChannelPermission(context, channelId) {
            if (it) {
                BLog.i(TAG, "create new channel id: $channelId")
                PreviewContracts.requestChannelBrowsable(context, channelId)
            } else {
                BLog.i(TAG, "no permission to create")
            }
        }
    }

    /**
     * TvChannelImpl.checkIfCreateChannel reads this flag.
     */
    fun isChannelFailed(): Boolean = channelFailed


}

private const val TAG = "TVChannelSync"
