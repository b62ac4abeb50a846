/*
 * Fetches view progress for an ID range on a bolts background chain, gives it to progressResolver,
 * and passes the result to the registered ResolveCallback. Each resolveProgress call replaces
 * resolveToken, and that token is handed to every stage of the chain. reset drops the token and
 * the callback. setCallback must run before a chain finishes, or its result is not delivered.
 */
package tv.danmaku.chronos.wrapper

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.GeneralResponse
import java.io.IOException
import tv.danmaku.android.log.BLog
import tv.danmaku.chronos.wrapper.command.api.CommandsApiService
import tv.danmaku.chronos.wrapper.command.api.TvViewProgress

class ChronosApiResolver {
    /**
     * The factory runs only when commandsApiService is first read, not when the resolver is
     * constructed.
     */
    private val commandsApiLazy = kotlin.lazy {
        com.bilibili.okretro.ServiceFactory.create(CommandsApiService::class.java)
    }
    /**
     * Holds the token source of the latest resolveProgress chain only.
     */
    private var resolveToken: bolts.CancellationTokenSource? = null
    private var callback: ResolveCallback? = null

    private var progressResolver = RouteDefinition()

    fun reset() {
        resolveToken?.i()
        resolveToken = null
        // With callback null, a chain that finishes later reaches callback?.onResolved and does
        // nothing.
        callback = null
    }

    @Throws(BiliApiParseException::class, IOException::class)
    private fun fetchProgress(startId: Long, endId: Long): TvViewProgress? {
        // The access key is read at request time, so it reflects the account state at that moment.
        val accountKey = BiliAccount.get(BiliContext.application()).accessKey
        // execute() is synchronous, so this method blocks whichever thread runs it.
        val generalResponse = commandsApiService.getViewProgress(accountKey, startId.toString(), endId.toString())
            .execute()
            .body() as GeneralResponse<*>?
        return generalResponse?.data as TvViewProgress?
    }

    /**
     * Calls i() on the previous token source before replacing it.
     */
    fun resolveProgress(startId: Long, endId: Long) {
        resolveToken?.i()
        resolveToken = bolts.CancellationTokenSource()
        bolts.Task.h({
            // a failed request is logged and resolved with a null progress
            try {
                fetchProgress(startId, endId)
            } catch (e: Exception) {
                BLog.e("ChronosApiResolver", "viewprogress request error ${e.message}")
                null
            }
        }, resolveToken!!.token)
                .u({
                    // The progress may be null here after a failed request.
                    progressResolver.resolve(it.result as TvViewProgress?, resolveToken!!.token)
                })
                .t({
                    // onResolved runs only when both J() and H() are false, with the result cast
                    // to StaticServicesProvider.
                    if (!it.J() && !it.H()) {
                        callback?.onResolved(
                                it.result as StaticServicesProvider,
                                startId,
                                endId
                        )
                    }
                }, bolts.Task.k, resolveToken!!.token)
    }

    fun setCallback(resolveCallback: ResolveCallback) {
        this.callback = resolveCallback
    }

    private val commandsApiService: CommandsApiService
        get() = commandsApiLazy.value

    /**
     * Receives the resolved services together with the ID range that was requested.
     */
    interface ResolveCallback {
        fun onResolved(services: StaticServicesProvider, startId: Long, endId: Long)
    }
}
