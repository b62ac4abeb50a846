/*
 * Loads command danmaku for the current video. A coroutine fetches a view-progress reply through
 * ChronosApiResolver, and its command entries become DanmakuBean objects. Entries parsed from the
 * video's dmExtra JSON array are then appended to the same list. Each bean is turned into a
 * string-pair payload, which goes to render only while the fragment is alive, and block then
 * receives the beans on the main dispatcher. Exceptions are logged and swallowed, so a failure
 * before the callbacks leaves both uncalled.
 */
package com.vallevan.dynamic.danmaku.net

import androidx.fragment.app.Fragment
import app.core.DanmakuBean
import app.core.DynamicDanmakuHelper
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.tv.TvViewProgressReply
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.ChronosApiResolver

object CommandDmLoader {

    /**
     * 解析当前视频 dmExtra 中的命令弹幕，JSON 字符串反序列化为 [DanmakuBean]，并处理登录二维码
     */
    private fun parseCommandDms(
        container: PlayerContainer,
        danmakuList: MutableList<DanmakuBean>
    ) {
        try {
            // With no current video or a null dmExtra, the method returns without touching the
            // list.
            val dmExtra =
                container.videoPlayDirectorService.currentVideo?.dmExtra ?: return
            DynamicDanmakuHelper.logDebug("commandDmsList dmExtra: $dmExtra")
            // Malformed JSON throws here or inside the loop and is caught below, but beans added
            // before the failure stay in the list.
            val commandDms = JSON.parseArray(dmExtra)
            for (dm in commandDms) {
                val item = JSON.parseObject(dm.toString())
                DynamicDanmakuHelper.logDebug("commandDmsList ${item.toJSONString()}")
                val danmakuBean = DanmakuBean()
                // The id is a fresh random UUID, so the same dmExtra parsed twice yields beans
                // with different ids.
                danmakuBean.setId(UUID.randomUUID().toString())
                danmakuBean.setCommand(item.getString("command"))
                danmakuBean.setContent(item.getString("command"))
                danmakuBean.setProgress(item.getInteger("progress"))
                danmakuBean.setExtra(item.getString("extra"))
                danmakuList.add(danmakuBean)
                // Only the login-hint command stores its raw entry JSON on the current video as
                // loginQr, and that bean is still added to the list like any other.
                if (danmakuBean.getCommand() == "#YST_LOGIN_HINT_FEED#") {
                    container.videoPlayDirectorService.currentVideo?.loginQr = item.toString()
                    DynamicDanmakuHelper.logDebug("commandDmsList loginQr: ${container.videoPlayDirectorService.currentVideo?.loginQr}")
                }
            }
        } catch (e: Exception) {
            DynamicDanmakuHelper.logDebug("commandDmsList $e")
        }
    }

    /**
     * 从 TvViewProgressReply 中构建弹幕列表（含各字段提取），在 Default 调度器中执行。
     */
    private suspend fun buildDanmakuList(viewProgress: TvViewProgressReply?) = withContext(Dispatchers.Default){

        val danmakuList = mutableListOf<DanmakuBean>()
        // A null reply, or a reply with no video guide or command list, yields an empty list.
        viewProgress?.videoGuide?.commandDmsList?.forEach { commandDm ->
            val command = commandDm.command
            val extra = commandDm.extra
            val danmakuBean = DanmakuBean()
            // A null idStr becomes an empty string rather than a null id.
            danmakuBean.setId(commandDm.idStr ?: "")
            danmakuBean.setStartTime(commandDm.oid)
            danmakuBean.setEndTime(commandDm.mid)
            danmakuBean.setCommand(command)
            danmakuBean.setContent(commandDm.content)
            danmakuBean.setProgress(commandDm.progress)
            danmakuBean.setTag(commandDm.ctime)
            danmakuBean.setSource(commandDm.mtime)
            danmakuBean.setExtra(extra)
            danmakuList.add(danmakuBean)
        }
        return@withContext danmakuList
    }

    /**
     * 主流程：异步拉取数据 → 解析命令弹幕 → 转换 → Fragment 活跃则渲染 → 主线程回调 block
     */
    private suspend  fun  runLoadDanmaku(
        container: PlayerContainer,
        fragment: Fragment?,
        block: (List<DanmakuBean?>) -> Unit,
        params: Video.PlayableParams?,
        render: suspend (List<Pair<String, String>>) -> Unit,
    ) {
        // supervisorScope keeps a failing async child from cancelling this scope, so its exception
        // surfaces only through await and is caught by the outer handler.
        supervisorScope {
            DynamicDanmakuHelper.logDebug(Thread.currentThread().name + ":start ")
            // 切换到 IO 调度器后立即返回
            withContext(Dispatchers.IO) {}
            val requestDeferred: Deferred<TvViewProgressReply?> = async {
                DynamicDanmakuHelper.logInfo(Thread.currentThread().name + ":start resolve")
                val resolver = ChronosApiResolver()
                val resolve = resolver.resolveViewProgress(container)
                return@async resolve
            }
            try {
                val viewProgress = requestDeferred.await()
                DynamicDanmakuHelper.logDebug(Thread.currentThread().name + ":获取到数据")
                // The reply's beans come first and parseCommandDms appends the dmExtra beans after
                // them, which fixes the order of both lists passed on.
                val danmakuList = buildDanmakuList(viewProgress)
                parseCommandDms(container, danmakuList)
                DynamicDanmakuHelper.logInfo("处理完数据 size is ${danmakuList.size}")
                try {
                    val result: MutableList<Pair<String, String>> = ArrayList()
                    val prepared: MutableList<DanmakuBean> = ArrayList()
                    // result and prepared grow together, so they share size and order; if a
                    // payload build throws, neither render nor block runs.
                    danmakuList.forEach { danmakuBean ->
                        val payload = DynamicDanmakuHelper.buildDanmakuPayload(danmakuBean, params)
                        result.add(payload)
                        prepared.add(danmakuBean)
                    }
                    // When the fragment is not alive, only rendering is skipped and block is still
                    // called.
                    if (DynamicDanmakuHelper.isFragmentAlive(fragment)) {
                        DynamicDanmakuHelper.logDebug("active !!!!")
                        render(result)
                    } else {
                        DynamicDanmakuHelper.logDebug("not active ")
                    }
                    // Main.immediate runs block at once if already on the main thread instead of
                    // dispatching again.
                    withContext(Dispatchers.Main.immediate) {
                        block(prepared)
                    }
                    DynamicDanmakuHelper.logDebug(Thread.currentThread().name + ":获取到数据")
                } catch (t: Exception) {
                    DynamicDanmakuHelper.logDebug("抛出来一个异常！")
                    DynamicDanmakuHelper.logDebug(t.message)
                }
            } catch (t: Exception) {
                DynamicDanmakuHelper.logDebug("抛出来一个异常！")
                DynamicDanmakuHelper.logDebug(t.message)
            }
        }
    }

    /**
     * 加载命令弹幕：通过 ChronosApiResolver 拉取数据，转换后交给 render 渲染，并在主线程回调 block。
     */
    suspend fun loadDanmaku(
        container: PlayerContainer,
        fragment: Fragment?,
        params: Video.PlayableParams?,
        block: (List<DanmakuBean?>) -> Unit,
        render: suspend (List<Pair<String, String>>) -> Unit
    ) {
        // Delegates unchanged, apart from the different parameter order of the public signature.
        runLoadDanmaku(container, fragment, block, params, render)
    }

}
