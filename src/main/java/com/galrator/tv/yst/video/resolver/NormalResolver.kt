/*
 * Resolves a playable MediaResource by calling the play-URL service synchronously and parsing its
 * JSON answer. resolveMediaResource chooses the request type and hands off to requestPlayUrl.
 * requestPlayUrl validates the input, builds the query map through buildQueryParams,
 * resolveObjectId and getOgvAid, lets subclasses edit the map in customizeRequestParams, and
 * executes the call. The body is loaded into the response class chosen by getResponseClass, set up
 * per subtype, and then parsed by parseMediaResource. An invalid answer is retried once before a
 * ResolveMediaSourceException is thrown, and purchase state is pushed to SuperOrderBuyBtnFlow on
 * an IO coroutine.
 */
package com.galrator.tv.yst.video.resolver

import android.content.Context
import android.text.TextUtils
import app.core.LiveResponseData
import app.core.NormalResponseData
import app.core.PlayUrlReporter
import app.core.PlayUrlService
import app.core.ProjectionNoVipPermDialogHolder
import app.core.ProjectionResponseData
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.cm.BCMExtra
import com.bilibili.commons.StringUtils
import com.bilibili.lib.media.resolver.exception.ResolveException
import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException
import com.bilibili.lib.media.resolver.params.DeviceInfo
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra
import com.bilibili.lib.media.resolver.params.TokenParam
import com.bilibili.lib.media.resolver.resolve.IMediaResolver
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData
import com.bilibili.lib.media.resource.FinalAccess
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.VideoFormats
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.util.SuperOrderBuyBtnFlow
import com.galrator.tv.yst.video.util.ProjectionNoVipPermDialogData
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.danmaku.android.log.BLog

private const val TAG = "NormalResolver"

/**
 * resolverType is the default request type, used only when the extra carries no positive
 * playurlType; subclasses can change the response class and add request parameters through the two
 * open hooks.
 */
@Suppress("PMD.ConsistentNaming")
open class NormalResolver(
    private val resolverType: Int
) : IMediaResolver {

    companion object

    /**
     * Collects the query parameters in a map whose values keep their own types; requestPlayUrl
     * turns each value into text with toString, so booleans are sent as "true"/"false" and ints as
     * decimal text.
     */
    private fun buildQueryParams(
        extra: ResolveResourceExtra,
        info: DeviceInfo,
        params: ResolveMediaResourceParams,
        context: Context,
        param: TokenParam,
        requestType: Int
    ): MutableMap<String, Any> {
        val paramsMap = mutableMapOf<String, Any>()
        // access_key is left out of the map entirely when the token has none, rather than being
        // sent empty.
        val access_key = param.accessKey
        if (access_key != null) {
            paramsMap["access_key"] = access_key
        }
        paramsMap["playurl_type"] = requestType.toString()
        paramsMap["cid"] = params.cid.toString() + ""
        if (info.device != null) {
            paramsMap["device_name"] = info.device
        }
        paramsMap["fnver"] = params.fnVer.toString()
        paramsMap["fnval"] = params.fnVal.toString()
        // 根据type不同 参数不同
        paramsMap["object_id"] = resolveObjectId(params, extra, requestType)
        // The ogv_aid key is always present: it holds the avid for types 2 and 3 and an empty
        // string for every other type.
        paramsMap["ogv_aid"] = getOgvAid(params, extra, requestType)
        paramsMap["qn"] = params.getExpectedQuality().toString()
        paramsMap["force_host"] = extra.getForceHost().toString()
        paramsMap["from_outside"] = if (extra.fromOutSide()) 1 else 0
        paramsMap["drm_tech_type"] = params.getDrmType().toString()
        // The guest key is added only when the tourist access key is non-empty.
        if (!StringUtils.isEmpty(BiliConfig.touristAccessKey)) {
            paramsMap["guest_access_key"] = BiliConfig.touristAccessKey
        }

        // Type 5 adds the highlight value, and type 4 adds Dolby, H.265, DRM and format fields;
        // the other types add nothing here.
        when (requestType) {
            5 -> {
                paramsMap["highlight"] = extra.highlight
            }
            4 -> {
                paramsMap["is_dolby"] = if (params.isSupportDolby) "1" else "0"
                paramsMap["is_h265"] = getSupportH265Flag(extra, context)
                // The DRM list always starts with 0 and widens with drmType: 2 gives "0,2,3", 3
                // gives "0,3", and any other value gives just "0".
                paramsMap["live_drm_types"] = when (params.drmType) {
                    2 -> "0,2,3"
                    3 -> "0,3"
                    else -> "0"
                }
                // An HLS_MP4 request sends "0,2" and an HLS_TS request sends "0,1"; any other
                // expected format sends only "0".
                paramsMap["live_formats"] = when (extra.expectedVideoFormat) {
                    VideoFormats.VFormat.FORMAT_HLS_MP4 -> "0,2"
                    VideoFormats.VFormat.FORMAT_HLS_TS -> "0,1"
                    else -> "0"
                }
            }
        }

        paramsMap["source_type"] = extra.getSourceType()
        // The four preview flags are sent as the ints 1 and 0, not as booleans, so they arrive as
        // "1"/"0".
        paramsMap["preview"] =
            if (extra.isPreviewVideo) {
                1
            } else {
                0
            }
        paramsMap["is_global_preview_end"] =
            if (extra.isGlobalPreviewEnd) {
                1
            } else {
                0
            }
        paramsMap["preview_end"] =
            if (extra.isLivePreviewEnd) {
                1
            } else {
                0
            }
        paramsMap["preview_from_guest"] =
            if (extra.isPreviewFromGuest) {
                1
            } else {
                0
            }

        // season_id is sent only for type 2, and only when the extra has a non-empty season id.
        if (requestType == 2 && !extra.seasonId.isNullOrEmpty()) {
            paramsMap["season_id"] = extra.seasonId
        }
        paramsMap["play_model"] = extra.playCause
        // is_switch_qn is the inverse of isDefaultQn and is stringified as "true" or "false".
        paramsMap["is_switch_qn"] = !extra.isDefaultQn
        if (!params.fromSpmid.isNullOrEmpty()) {
            paramsMap["fromspmid"] = params.fromSpmid
        }

        if (!params.spmid.isNullOrEmpty()) {
            paramsMap["spmid"] = params.spmid
        }

        paramsMap["disable_ad"] = extra.isDisableAd
        paramsMap["ad_type"] = params.adType
        paramsMap["is_portrait"] = params.getIsPortrait()
        paramsMap["play_scene"] = params.getPlayScene()
        paramsMap["ad_extra"] = BCMExtra.getValue()
        // A null, empty or blank resourceFrom falls back to "bilibili".
        paramsMap["resource_from"] = extra.resourceFrom.takeUnless { it.isNullOrBlank() } ?: "bilibili"
        return paramsMap
    }

    /**
     * Only type 1 is validated: a cid of zero or below fails with code -1 before any reporter or
     * network work starts. Other types accept any cid.
     */
    @Throws(ResolveException::class)
    private fun checkParams(params: ResolveMediaResourceParams, requestType: Int) {
        if (requestType == 1 && params.cid <= 0) {
            throw ResolveMediaSourceException("invalid resolve params", -1)
        }
    }

    /**
     * 根据 request type 解析 object id
     */
    private fun resolveObjectId(
        params: ResolveMediaResourceParams,
        extra: ResolveResourceExtra,
        requestType: Int
    ): String {
        // Type 1 takes the avid from the extra for the new player and from params otherwise; types
        // 2 and 3 use epId; type 4 uses cid; type 5 and every other type use extra.objectId.
        // Kotlin's toString on a nullable value turns a null id into "null".
        val objectId: Any?
        objectId =
            when (requestType) {
                1 -> {
                    if (extra.isRequestFromNewPlayer) {
                        extra.avid
                    } else {
                        params.avid
                    }
                }
                2, 3 -> {
                    params.epId
                }
                4 -> {
                    params.cid
                }
                5 -> {
                    extra.objectId
                }
                else -> {
                    extra.objectId
                }
            }
        return objectId.toString()
    }

    /**
     * Makes one blocking play-URL request and returns the parsed resource or throws. A false
     * isRetry allows exactly one recursive retry after an invalid server answer; true or null
     * means none.
     */
    @Throws(ResolveException::class)
    private fun requestPlayUrl(
        context: Context,
        params: ResolveMediaResourceParams,
        info: DeviceInfo,
        param: TokenParam,
        extra: ResolveResourceExtra,
        requestType: Int,
        isRetry: Boolean? = false
    ): MediaResource {
        val startTime = System.currentTimeMillis()
        BLog.ifmt(
            TAG,
            "getPlayUrl[$startTime] aid=%d cid=%d epid=%d qn=%d resolverType=%s",
            params.avid,
            params.cid,
            params.epId,
            params.getExpectedQuality(),
            requestType
        )
        checkParams(params, requestType)
        // The reporter is prepared and started before the request, so the later reportResponse and
        // reportResource calls measure from this point.
        val reporter = PlayUrlReporter(info.buvid, params.from, params.cid).apply {
            prepare()
            markStart()
        }
        var source = extra.from()
        // A source of 0 is treated as 1. The value is read only later, where source 3 turns on
        // error-code checking for NormalResponseData.
        source = if (source == 0) 1 else source
        var responseClass: MediaResponseData? = null
        // jumpType stays -1 unless the body contains data.final_access.jump_type. It is used only
        // on the invalid-response path.
        var jumpType = -1
        try {
            val queryParams = buildQueryParams(extra, info, params, context, param, requestType)
            // The hook runs after the base map is complete, so a subclass can overwrite or remove
            // any key before it is sent.
            customizeRequestParams(queryParams, params, extra)
            BLog.e(TAG, "get playUrl by Network ,start ... ${queryParams - setOf("access_key", "guest_access_key")}")

            // execute() blocks the calling thread until the response arrives; every map value is
            // stringified just before the call.
            val response = ServiceGenerator.createService(PlayUrlService::class.java).getPlayUrl(queryParams.mapValues { it.value.toString() }).execute()
            // The jump type is extracted whether or not the HTTP call succeeded; a missing or
            // non-JSON body only logs and leaves -1.
            runCatching {
                val jsonObject = JSONObject(response.body() ?: "")
                val data = jsonObject.optJSONObject("data")
                val finalAccess = data?.optJSONObject("final_access")
                jumpType = finalAccess?.optInt("jump_type") ?: -1
            }.onFailure {
                BLog.e("getPlayUrl", "error: $it")
            }
            if (!response.isSuccessful) {
                BLog.w(TAG, "playurl 接口报错啦:{${response.code()}, ${response.message()}}")
                throw ResolveMediaSourceException(
                    response.message()
                        .let {
                            if (it.isEmpty()) {
                                "playurl解析错误"
                            } else {
                                response.message()
                            }
                        },
                    response.code()
                )
            } else {
                val body = response.body()
                // For a non-blank body, the response class is created through its no-argument
                // constructor and filled with the HTTP code, the JSON code and message, and the
                // re-serialized JSON bytes.
                if (body != null && !body.isBlank()) {
                    val json = JSONObject(body)
                    responseClass = getResponseClass(requestType, extra).newInstance()
                    responseClass.httpCode = response.code()
                    responseClass.responseCode = json.optInt("code")
                    responseClass.responseMessage = json.optString("message")
                    responseClass.responseContent = json.toString().toByteArray()
                } else {
                    BLog.w(TAG, "playurl request body is null $response")
                    throw ResolveMediaSourceException("没有任何东西～", -3)
                }
            }
        } catch (e: BiliApiParseException) {
            // Any exception caught here leaves responseClass null, which sends control to the code
            // -5 failure below.
            e.printStackTrace()
            responseClass = null
            BLog.w(TAG, "playurl接口返回参数解析异常:", e)
        } catch (e: IOException) {
            e.printStackTrace()
            responseClass = null
            BLog.w(TAG, "playurl接口请求异常:", e)
        } catch (e: Exception) {
            e.printStackTrace()
            responseClass = null
            BLog.w(TAG, "playurl接口逻辑异常:", e)
        }
        BLog.e(
            TAG,
            "getPlayUrl[$startTime] response end, cost ${System.currentTimeMillis() - startTime}"
        )
        // A missing response becomes code -5, with one of two messages chosen by whether the
        // network is active.
        if (responseClass == null) {
            if (ConnectivityMonitor.getInstance().isNetworkActive()) { // 有网络
                throw ResolveMediaSourceException("网络开小差了，稍后重试下~", -5)
            } else {
                throw ResolveMediaSourceException("服务器开小差了，先看看别的内容吧~", -5)
            }
        }
        // Each subtype is set up before the validity check. Normal data checks error codes when
        // source is 3, live data receives the expected video format, and projection data stores
        // the parsed proj_err_popup in the holder, or null if parsing fails. The base
        // getResponseClass never returns a projection class, so only an override reaches that
        // branch.
        when (responseClass) {
            is NormalResponseData -> {
                responseClass.setCheckErrorCode(source == 3)
            }
            is LiveResponseData -> {
                responseClass.setExpectedVideoFormat(extra.expectedVideoFormat)
            }
            is ProjectionResponseData -> {
                runCatching {
                    val json = JSON.parseObject(String(responseClass.responseContent))
                    val data = json
                        ?.getJSONObject("data")
                        ?.getJSONObject("proj_err_popup")
                    ProjectionNoVipPermDialogHolder.dialogData =
                        data?.let { FastJsonUtils.castToJavaBean(it, ProjectionNoVipPermDialogData::class.java) }
                }.onFailure {
                    BLog.w(TAG, "failed to parse proj_err_popup data", it)
                    ProjectionNoVipPermDialogHolder.dialogData = null
                }
            }
        }
        // On an invalid answer, observers are first told the item is not bought, with a
        // FinalAccess carrying only jumpType. Any failure while launching that notice is
        // swallowed.
        if (!responseClass.isValid) {
            runCatching {
                notifySuperOrderBought(params.epId, false, FinalAccess().also { it.jumpType = jumpType })
            }
            BLog.efmt(
                TAG,
                "responseData invalid code=%d，httpCode=%d, exception=%s",
                responseClass.responseCode,
                responseClass.httpCode,
                responseClass.exception
            )

            when (responseClass.responseCode) {
                // These four codes throw at once with data.multi_device as the message, or an
                // empty message if it is absent, skipping both the retry and reportResponse.
                76370, 76371, 76372, 76373 -> {
                    val multiDeviceMessage = JSONObject(String(responseClass.responseContent)).optJSONObject("data")?.optString("multi_device") ?: ""
                    throw ResolveMediaSourceException(multiDeviceMessage, responseClass.httpCode, responseClass.responseCode)
                }
            }
            // The first invalid answer repeats the whole request with isRetry true, so the first
            // attempt's reporter never reports. A second invalid answer reports and throws with
            // the server message, or "connect error" if that is empty.
            if (isRetry != null && !isRetry) {
                return requestPlayUrl(context, params, info, param, extra, requestType, true)
            } else {
                reporter.reportResponse(responseClass.httpCode, responseClass.responseContent)
                val reason = if (TextUtils.isEmpty(responseClass.responseMessage)) {
                    "connect error"
                } else {
                    responseClass.responseMessage
                }
                throw ResolveMediaSourceException(reason, responseClass.httpCode, responseClass.responseCode)
            }
        }
        // 正确解析数据
        reporter.reportResponse(responseClass.httpCode, responseClass.responseContent)
        // Only the valid path reaches here: the raw response is reported before parsing, so a
        // parse failure is reported after it.
        return parseMediaResource(responseClass, context, params, requestType, reporter)
    }

    /**
     * A null parse result is turned into "resolve fake" with code -3. Any ResolveException is
     * logged, passed to reportParseError and rethrown unchanged.
     */
    @Throws(ResolveException::class)
    private fun parseMediaResource(
        mediaResponseData: MediaResponseData,
        context: Context,
        params: ResolveMediaResourceParams,
        requestType: Int,
        reporter: PlayUrlReporter
    ): MediaResource {
        try {
            val resource =
                mediaResponseData.parse2MediaResource(context, params, params.getExpectedQuality())
                    ?: throw ResolveMediaSourceException(
                        "resolve fake",
                        -3
                    )
            reporter.reportResource(resource)
            BLog.i(
                TAG,
                "get playurl mResolverType:" + requestType + ", response:" +
                    resource.qnExtras
            )
            return resource
        } catch (e: ResolveException) {
            BLog.w(TAG, e.message, e)
            reporter.reportParseError(e, mediaResponseData.responseContent.toString())
            throw e
        }
    }

    /**
     * Open so that subclasses can map request types to other response classes, such as the
     * ProjectionResponseData handled in requestPlayUrl.
     */
    @Throws(ResolveException::class)
    protected open fun getResponseClass(
        requestType: Int,
        extraParam: ResolveResourceExtra
    ): Class<out MediaResponseData> {
        // Types 1, 2, 3 and 5 share NormalResponseData, and type 4 uses LiveResponseData. Any
        // other type fails with -50.
        var responseDataClass: Class<out MediaResponseData>
        when (requestType) {
            1, 2, 3 -> {
                responseDataClass = NormalResponseData::class.java
            }

            4 -> responseDataClass = LiveResponseData::class.java
            5 -> responseDataClass = NormalResponseData::class.java
            else -> throw ResolveMediaSourceException(
                "不支持的请求类型",
                -50
            )
        }
        return responseDataClass
    }

    /**
     * This is the IMediaResolver entry point. For example, an extra playurlType of 4 overrides a
     * resolverType of 1, while 0 or less keeps resolverType. After success, bought is reported as
     * preview != 1, so a preview value of 1 reports false and 0 reports true.
     */
    @Throws(ResolveException::class)
    override fun resolveMediaResource(
        context: Context,
        resourceParams: ResolveMediaResourceParams,
        deviceInfo: DeviceInfo,
        tokenParam: TokenParam,
        extraParam: ResolveResourceExtra
    ): MediaResource {
        val playurlType = if (extraParam.playurlType > 0) {
            extraParam.playurlType
        } else {
            resolverType
        }
        val resolveMediaResource = requestPlayUrl(
            context = context,
            params = resourceParams,
            info = deviceInfo,
            param = tokenParam,
            extra = extraParam,
            requestType = playurlType,
            isRetry = false
        )
        // tv 侧增加超前点播的购买状态flow做通知给超前点播模块使用
        notifySuperOrderBought(resourceParams.epId, resolveMediaResource.preview != 1, resolveMediaResource.finalAccess)
        return resolveMediaResource
    }

    private fun getSupportH265Flag(extra: ResolveResourceExtra, context: Context): String {
        return if (extra.supportH265()) {
            "1"
        } else {
            "0"
        }
    }

    private fun getOgvAid(params: ResolveMediaResourceParams, extra: ResolveResourceExtra, requestType: Int): String {
        return when (requestType) {
            2, 3 -> {
                params.avid.toString()
            }
            else -> ""
        }
    }

    /**
     * 通知超前点播服务已购买
     * 通过flow的发送以及消费，做事件的通信触发
     *
     * @param hasBought true 购买、免会员等状态标识，表示可以直接免购买播放
     */
    private fun notifySuperOrderBought(epId: Long?, hasBought: Boolean, finalAccess: FinalAccess?) {
        // The notice runs in a new IO-dispatched scope without being awaited, so the caller may
        // return before SuperOrderBuyBtnFlow is updated.
        CoroutineScope(Dispatchers.IO).launch {
            BLog.i("tryNotifySuperOrderBought", "$epId, $hasBought, ${finalAccess?.toJsonObject()}")
            SuperOrderBuyBtnFlow.updateBought(epId, hasBought, finalAccess)
        }
    }

    /**
     * The base hook does nothing. Any changes an override makes to params are sent as part of the
     * play-URL query.
     */
    protected open fun customizeRequestParams(
        params: MutableMap<String, Any>,
        resourceParams: ResolveMediaResourceParams,
        extraParam: ResolveResourceExtra
    ) {
    }
}
