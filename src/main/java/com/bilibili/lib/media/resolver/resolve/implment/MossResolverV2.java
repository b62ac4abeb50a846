/*
 * Resolves a playable media resource for projection by sending one play-URL request and turning
 * the reply into a MediaResource. resolveMediaResource creates a fresh PlayTracker, then hands a
 * clone of the params to requestPlayUrl. requestPlayUrl builds the request map and calls
 * PlayUrlService, wraps the JSON reply in a live or VOD response object, retries once on an
 * invalid reply, and reports the request, error or resource to the tracker. The tracker field is
 * state shared between the two methods, so requestPlayUrl relies on resolveMediaResource having
 * set it first. Segments are not resolved here: resolveSegment returns the segment already held by
 * the params.
 */
package com.bilibili.lib.media.resolver.resolve.implment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.api.BiliConfig;
import com.bilibili.lib.media.resolver.PlayUrlService;
import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.SegmentParams;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resolver.resolve.IMediaResolver;
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.Segment;
import com.bilibili.lib.media.util.PlayTracker;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public class MossResolverV2 implements IMediaResolver {
	/**
	 * Replaced on every resolveMediaResource call, so requestPlayUrl always reports to the tracker
	 * set by the latest call on this instance.
	 */
	@Nullable
	private PlayTracker tracker;

	/**
	 * Returns a resource or throws. When isReTry is false, an invalid reply triggers exactly one
	 * recursive call with isReTry true, and only a failure on that second call is reported and
	 * thrown.
	 */
	@NonNull
	private MediaResource requestPlayUrl(Context context, ResolveMediaResourceParams params, DeviceInfo deviceInfo, TokenParam token, ResolveResourceExtra extra, boolean isReTry) throws ResolveException {
		if (params == null) {
			BLog.i("MossResolverV2", "projection start moss params is null");
			throw new ResolveMediaSourceException("params null", -1);
		}

		BLog.ifmt("MossResolverV2", "projection start moss getPlayUrl objectId=%d aid=%d cid=%d epid=%d", extra.getObjectId(), params.getAvid(), params.getCid(), params.getEpId());

		final int expectedQuality = resolveQuality(params, deviceInfo);
		JSONObject responseJson = new JSONObject();
		try {
			int playurlType = extra.getPlayurlType();
			long aid = extra.getObjectId();
			long cid = extra.getCid();

			// Parameters for PlayUrlService: several are constants sent on every request, and the
			// rest come from params, extra and BiliConfig.
			Map<String, Object> map = new HashMap<>();
			map.put("playurl_type", playurlType);
			map.put("model", BiliConfig.getModel());
			map.put("cpu", BiliConfig.getCpuInfo());
			map.put("mpi_id", BiliConfig.getMpiId());
			map.put("mpi_type", BiliConfig.getMpiType());
			map.put("ogv_aid", params.getAvid());
			map.put("object_id", aid);
			map.put("cid", cid);
			map.put("qn", expectedQuality);
			map.put("fnver", params.getFnVer());
			map.put("fnval", params.getFnVal());
			map.put("fourk", extra.isSupport4k() ? 1 : 0);
			map.put("is_h265", 0);
			map.put("is_dolby", 0);
			map.put("is_proj", 1);
			map.put("protocol", extra.getProtocol());
			map.put("device_type", 1);
			map.put("force_host", extra.getForceHost());
			map.put("from_outside", 1);

			// Each of the three access keys is added only when non-empty, so an absent key is left
			// out of the request rather than sent as an empty value.
			if (!TextUtils.isEmpty(token.accessKey)) {
				map.put("access_key", token.accessKey);
			}

			if (!TextUtils.isEmpty(extra.getOuterAccessKey())) {
				map.put("mobile_access_key", extra.getOuterAccessKey());
			}

			map.put("mode_switch", BiliConfig.homeModeSwitch.toString());
			String guestAccessKey = BiliConfig.touristAccessKey;
			if(!TextUtils.isEmpty(guestAccessKey)) {
				map.put("guest_access_key", guestAccessKey);
			}

			// projection content type 4: live
			if (extra.getProjectionContentType() == 4) {
				// Only live requests (content type 4) carry this nested live_extra map with the
				// OTT build code; other content types send no live_extra key.
				Map<String, Object> liveExtra = new HashMap<>();
				liveExtra.put("need_hdr", 0);
				liveExtra.put("ott_build", BiliConfig.getBiliVersionCode());
				map.put("live_extra", liveExtra);
			}

			map.put("preview", extra.getIsPreviewVideo() ? 1 : 0);
			// season_id is sent only when it is non-null and non-empty.
			if (extra.getSeasonId() != null && !extra.getSeasonId().isEmpty()) {
				map.put("season_id", extra.getSeasonId());
			}

			// The log copy drops all three access keys, so tokens do not appear in the logged
			// params, while the request itself still uses map with them.
			Map<String, Object> logMap = new HashMap<>(map);
			logMap.remove("access_key");
			logMap.remove("mobile_access_key");
			logMap.remove("guest_access_key");
			BLog.i("MossResolverV2", "request params=" + logMap);

			Response<String> response;
			response = ServiceGenerator.createService(PlayUrlService.class).getPlayUrl(map).execute();
			if (!response.isSuccessful()) {
				BLog.w("Projection request HttpException", response.toString());
				throw new ResolveMediaSourceException("resolve fake", response.code());
			}
			if(response.body() == null) {
				BLog.w("Projection request body is null", response.toString());
				throw new ResolveMediaSourceException("resolve fake", -3);
			}
			//负责数据填充
			responseJson = new JSONObject(response.body());
		} catch (BiliApiParseException e) {
			// A failure caught here is only logged. responseJson keeps the value it last had,
			// which is the empty object when parsing never finished, and the reply is then judged
			// by the validity check below.
			e.printStackTrace();
			BLog.w("Projection request playurl exception3", e.getMessage(), e);
		} catch (IOException e) {
			e.printStackTrace();
			BLog.w("Projection request playurl exception4", e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			BLog.w("Projection request playurl exception5", e.getMessage(), e);
		}

		MediaResponseData responseData;
		// Live replies are forced to code 200 whatever the server sent. VOD replies take the JSON
		// "code", which optInt reads as 0 when the key is absent, for example in the empty object
		// left after a failure.
		if (extra.getProjectionContentType() == 4) {
			responseData = new LiveResponseData();
			//直播的数据不受服务端的影响，强制为200
			responseData.setCode(200);
		} else {
			responseData = new VodResponseData();
			responseData.setCode(responseJson.optInt("code"));
		}
		// The body passed on is the JSON re-serialized to bytes, not the raw response text.
		responseData.setBody(responseJson.toString().getBytes());
		// Falls back to "connect error" when the reply has no message, as with the empty object.
		String errorMsg = responseJson.optString("message", "connect error");

		// On the first invalid reply the whole request is repeated once; nothing is reported to
		// the tracker for that first attempt.
		if (!responseData.isValid()) {
			BLog.w("Projection request playurl responseData isValid");
			if (!isReTry) {
				return requestPlayUrl(context, params, deviceInfo, token, extra, true);
			}

			// Second invalid reply: the request is reported, then the server message and the
			// response code are thrown.
			tracker.reportRequest(responseData.getCode(), responseData.getBody());
			throw new ResolveMediaSourceException(errorMsg, responseData.getCode());
		}

		// A valid reply is reported before conversion, so the tracker records it even if
		// toMediaResource fails afterwards.
		tracker.reportRequest(responseData.getCode(), responseData.getBody());

		MediaResource resource;
		try {
			// A null resource becomes a ResolveMediaSourceException with code -3. Like any
			// conversion error, it is reported to the tracker with the body text and then
			// rethrown.
			resource = responseData.toMediaResource(context, params, expectedQuality);
			if (resource == null) {
				throw new ResolveMediaSourceException("resolve fake", -3);
			}
		} catch (ResolveException e) {
			BLog.w("Projection request playurl ResolveException", e);
			tracker.reportError(e, new String(responseData.getBody()));
			throw e;
		}

		tracker.reportResource(resource);
		BLog.i("MossResolverV2", "get playurl moss " + resource);
		return resource;
	}

	/**
	 * The quality sent as qn and used for conversion is simply the expected quality carried by
	 * params.
	 */
	private int resolveQuality(ResolveMediaResourceParams params, DeviceInfo deviceInfo) {
		return params.getExpectedQuality();
	}

	@Override
	public MediaResource resolveMediaResource(Context context, ResolveMediaResourceParams inParams, DeviceInfo deviceInfo, TokenParam token, ResolveResourceExtra extra) throws ResolveException {
		if(inParams == null) {
			throw new ResolveMediaSourceException("invalid resolve params", -1);
		}
		// A new tracker is created for each resolve, keyed by buvid, source and cid, and it is
		// started and prepared before the request is made.
		tracker = new PlayTracker(deviceInfo.getBuvid(), inParams.getFrom(), inParams.getCid());
		tracker.start();
		tracker.prepare();
		// The request works on the clone, not on the inParams object the caller holds.
		ResolveMediaResourceParams params1 = inParams.clone();
		return requestPlayUrl(context, params1, deviceInfo, token, extra, false);
	}

	@Override
	public Segment resolveSegment(Context context, SegmentParams params, String accessKey) {
		// No request is made; the segment stored in params is returned as is.
		return params.getSegment();
	}
}
