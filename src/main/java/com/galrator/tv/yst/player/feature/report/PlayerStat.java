/*
 * Sends one encrypted play report to the server for each onPlay call. onPlay captures the polaris
 * action id on the calling thread and fetches server time. On a background executor it then
 * derives stime and the stored first-play time, builds the body with buildReportBody, and posts it
 * synchronously through ReportClickApi. buildReportBody joins the parameters in key order, appends
 * a SHA-256 signature and AES-encrypts the whole string. The device id kept under preference_did
 * goes into each report and is replaced by the rpdid the server returns, so successive reports
 * share state through SharedPreferences.
 */
package com.galrator.tv.yst.player.feature.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.BoundSessionHelper;
import com.bilibili.okretro.interceptor.HeaderRequestInterceptor;
import app.core.Logger2;

import bolts.Continuation;
import bolts.Task;

import com.bilibili.api.BiliConfig;
import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.commons.security.DigestUtils;
import com.bilibili.droid.crypto.AES;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.anno.RequestInterceptor;
import com.bilibili.okretro.call.BiliCall;
import com.bilibili.pvtracker.PageViewTracker;
import com.galrator.tv.yst.player.utils.PlayerReportUtil;
import com.galrator.tv.yst.preference.EnvironmentPrefs;
import com.galrator.tv.yst.support.ChannelHelper;
import com.galrator.tv.yst.support.ServerClock;
import com.galrator.tv.yst.support.TvUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import tv.danmaku.android.log.BLog;
import tv.danmaku.app.AppBuildConfig;

public final class PlayerStat {
   /**
    * Static and final, so every report encrypted in buildReportBody uses this same IV.
    */
   static final IvParameterSpec iv = new IvParameterSpec(new byte[0]);
   /**
    * Passed to DigestUtils.sha256 with the parameter string when the sign value is computed.
    */
   static final byte[] salt = new byte[0];

   /**
    * Builds a "key=value&..." string, appends "&sign=" and the signature, and returns the
    * encrypted bytes. Any exception propagates and faults the onPlay task, so no request is sent.
    */
   private static byte[] buildReportBody(Context context, long aid, long cid, int page, long stime, long ftime, int type, int subType, long seasonId, long epid, String playMode, String autoPlay, String spmId, String fromSpmid, String lastPlayDid, String playlistType, String playlistId, String trackId, String sessionId, String resourceId, String sectionId, String playSessionId, String attachedAvid, String ottInternalTrackId, String resourceFrom, String isPreview, String externalSid, String externalEpid, String watchRight, String sectionType, String ogvCopyrightIndex, String sessionMore, String collectionSessionId, String collectionId, String cardType, int cardStyle, boolean isKidRegion, Map<String, String> resolvedExtra, String polarisActionId) throws Exception {
      // These stay 0 when the account info cache is empty.
      long mid = 0L;
      int level = 0;
      BiliAccount account = BiliAccount.get(context);
      AccountInfo info = account.getAccountInfoFromCache();
      if (info != null) {
         mid = info.getMid();
         level = info.getLevel();
      }

      // A TreeMap iterates in sorted key order, so the string built below is deterministic for
      // signing. A repeated key keeps only the last value put.
      TreeMap<String, String> timeMap = new TreeMap();
      timeMap.put("playlist_type", playlistType);
      timeMap.put("playlist_id", playlistId);
      timeMap.put("", String.valueOf(aid));
      timeMap.put("", String.valueOf(cid));
      timeMap.put("part", String.valueOf(page));
      timeMap.put("mid", String.valueOf(mid));
      timeMap.put("", String.valueOf(level));
      timeMap.put("ftime", String.valueOf(ftime));
      timeMap.put("stime", String.valueOf(stime));
      timeMap.put("type", String.valueOf(type));
      timeMap.put("sub_type", String.valueOf(subType));
      timeMap.put("", String.valueOf(seasonId));
      timeMap.put("epid", String.valueOf(epid));
      timeMap.put("play_mode", playMode);
      timeMap.put("ogv_copyright_index", ogvCopyrightIndex);
      // Optional parameters are added only when non-empty, so they are left out of the signed
      // string entirely. Keys put unconditionally, such as playlist_id, still appear as
      // "playlist_id=" when their value is null.
      if (!TextUtils.isEmpty(autoPlay)) {
         timeMap.put("auto_play", autoPlay);
      }

      if (account.isLogin()) {
         timeMap.put("access_key", account.getAccessKey());
      }

      if (!TextUtils.isEmpty(spmId)) {
         timeMap.put("spmid", spmId);
      }

      if (!TextUtils.isEmpty(fromSpmid)) {
         timeMap.put("from_spmid", fromSpmid);
      }

      timeMap.put("platform", "android");
      timeMap.put("mobi_app", BiliConfig.getMobiApp());
      timeMap.put("appkey", BiliConfig.getAppKey());
      timeMap.put("build", String.valueOf(BiliConfig.getBiliVersionCode()));
      if (!TextUtils.isEmpty(lastPlayDid)) {
         timeMap.put("did", lastPlayDid);
      }

      if (!TextUtils.isEmpty(trackId)) {
         timeMap.put("track_id", trackId);
      }

      // Starts as trackId and is replaced by ottInternalTrackId when that is non-empty; it is
      // reported as ott_track_id inside extra.
      String trackIdNew = trackId;
      if (!TextUtils.isEmpty(polarisActionId)) {
         timeMap.put("polaris_action_id", polarisActionId);
      }

      if (!TextUtils.isEmpty(playSessionId)) {
         timeMap.put("session", playSessionId);
      }

      if (!TextUtils.isEmpty(attachedAvid)) {
         timeMap.put("attached_avid", String.valueOf(attachedAvid));
      }

      // Null ids become "" so the extra map carries an empty value rather than null.
      if (sessionId == null) {
         sessionId = "";
      }

      if (resourceId == null) {
         resourceId = "";
      }

      if (sectionId == null) {
         sectionId = "";
      }

      String touristId = BiliConfig.touristId;
      if (touristId == null) {
         touristId = "";
      }

      String extra;
      try {
         if (!TextUtils.isEmpty(ottInternalTrackId)) {
            trackIdNew = ottInternalTrackId;
         }

         // A LinkedHashMap keeps insertion order for the extra string. Entries from resolvedExtra
         // are added last, so they overwrite same-named keys set here.
         Map<String, String> extraMap = new LinkedHashMap();
         extraMap.put("session_id", sessionId);
         extraMap.put("resource_id", resourceId);
         extraMap.put("internal_track_id", ottInternalTrackId);
         extraMap.put("section_id", sectionId);
         extraMap.put("guest_id", touristId);
         extraMap.put("resource_from", resourceFrom);
         extraMap.put("is_preview", isPreview);
         // The external ids are added only when TvUtils does not classify resourceFrom as
         // internal.
         if (!TvUtils.isInternalResource(resourceFrom)) {
            extraMap.put("external_sid", externalSid);
            extraMap.put("external_epid", externalEpid);
         }

         extraMap.put("watch_right", watchRight);
         extraMap.put("section_type", sectionType);
         extraMap.put("ott_track_id", trackIdNew);
         extraMap.put("session_more", sessionMore);
         // Concatenating with "" turns the stored mode into its string form.
         extraMap.put("teenager_mode", BiliConfig.getHomeModeStorage() + "");
         String tvAssistantSessionId = BoundSessionHelper.getBoundSessionId();
         if(!TextUtils.isEmpty(tvAssistantSessionId)) {
             extraMap.put("tv_assistant_session_id", tvAssistantSessionId);
         }

         if (collectionSessionId != null && !collectionSessionId.isEmpty()) {
            extraMap.put("collection_session_id", collectionSessionId);
         }

         if (collectionId != null && !collectionId.isEmpty()) {
            extraMap.put("collection_id", collectionId);
         }

         if (cardType != null && !cardType.isEmpty()) {
            extraMap.put("card_type", cardType);
         }

         // A cardStyle of 0 or below leaves card_style out.
         if (cardStyle > 0) {
            extraMap.put("card_style", String.valueOf(cardStyle));
         }

         if (isKidRegion) {
            extraMap.put("kid_region_new", "1");
         }

         // putAll replaces existing keys: a resolvedExtra holding card_type overrides the cardType
         // argument, which matches the card type logged in onPlay.
         if (resolvedExtra != null) {
            extraMap.putAll(resolvedExtra);
         }

         String jsonEx = PlayerReportUtil.map2StringForExtra(extraMap);
         BLog.d("PlayReportServiceV3", "buildBody: " + jsonEx);
         // The serialized extra is URL-encoded before it is nested as one value in the outer
         // parameter string. If encoding fails, extra becomes "" and the report is still built.
         extra = URLEncoder.encode(jsonEx, "US-ASCII");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         extra = "";
      }

      timeMap.put("extra", extra);
      // statistics is added only when the JSON object has at least one field.
      JSONObject obj = BiliConfig.getStatistics();
      if (obj.length() > 0) {
         timeMap.put("statistics", obj.toString());
      }

      timeMap.put("device", context != null ? ChannelHelper.getChannel(context) : "");
      StringBuilder sb = new StringBuilder();

      // Null values are written as empty: a null playlistId yields "playlist_id=&".
      for(Map.Entry<String, String> entry : timeMap.entrySet()) {
         String key = entry.getKey();
         String value = entry.getValue();
         sb.append(key).append('=');
         sb.append(value == null ? "" : value);
         sb.append('&');
      }

      // Removes the '&' left after the last entry; the map is never empty at this point, so there
      // is always one to remove.
      sb.deleteCharAt(sb.length() - 1);
      String params = sb.toString();
      // The signature covers the sorted parameters without the sign field. Lowercasing with
      // Locale.US keeps the hex digits independent of the device locale.
      String sign = DigestUtils.sha256(params.getBytes(Charset.forName("UTF-8")), salt).toLowerCase(Locale.US);
      if (AppBuildConfig.INSTANCE.getDEBUG()) {
         BLog.d("PlayerStat", "params: " + params + "&sign=" + sign);
      }

      // sign is appended after signing, so it comes last regardless of sort order and is not part
      // of its own input.
      sb.append("&sign=").append(sign);
      // the key is made here, in the report task: the source holds no key bytes, and an empty key fails the task, not the class
      SecretKeySpec key = new SecretKeySpec(new byte[0], "AES");
      // The full signed string is encrypted as UTF-8 bytes, and onPlay sends these bytes as an
      // application/octet-stream body.
      return AES.encryptToBytes(key, iv, sb.toString().getBytes(Charset.forName("UTF-8")));
   }

   /**
    * Returns "" when the preferences are unavailable or no did has been saved yet.
    */
   private static String getDid(Context context) {
      SharedPreferencesHelper helper = new SharedPreferencesHelper(context, "bili_preference");
      SharedPreferences preferences = helper.getSharedPreferences();
      return preferences != null ? preferences.getString("preference_did", "") : "";
   }

   /**
    * An empty did is ignored, so a response without an rpdid never erases the stored one. apply
    * writes asynchronously.
    */
   private static void saveDid(Context context, String did) {
      if (!TextUtils.isEmpty(did)) {
         SharedPreferencesHelper helper = new SharedPreferencesHelper(context, "bili_preference");
         SharedPreferences preferences = helper.getSharedPreferences();
         if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("preference_did", did);
            editor.apply();
         }

      }
   }

   /**
    * Returns at once; the report runs as a Task chain. Failures are dropped silently except in
    * debug builds.
    */
   public static void onPlay(final Context context, final long aid, final long cid, final int page, final int type, final int subType, final long seasonId, final long epid, final String playMode, final String autoPlay, final String spmId, final String fromSpmid, final String playlistId, final String playlistType, final String trackId, final String sessionId, final String resourceId, final String sectionId, final String playSessionId, final String attachedAvid, final String ottInternalTrackId, final String resourceFrom, final String isPreview, final String externalSid, final String externalEpid, final String watchRight, final String sectionType, final String ogvCopyrightIndex, final String sessionMore, final String collectionSessionId, final String collectionId, final String cardType, final int cardStyle, final boolean isKidRegion, final Map<String, String> resolvedExtra) {
      BLog.event("on play av=" + aid + "" + cid + " via network " + ConnectivityMonitor.getInstance().getNetwork());
      // Read before the async work starts, so it reflects the page active when onPlay was called.
      final String polarisActionId = PageViewTracker.getInstance().currentPolarisActionId();
      Task<Void> task = getServerTime().onSuccess(new Continuation<Long, Void>() {
         public Void then(Task<Long> task) throws Exception {
            // -1 means no first-play time is stored yet. The first report stores its own stime: a
            // server time of 123456789 ms gives ftime 123456, and later reports reuse that value.
            long ftime = EnvironmentPrefs.create().getFirstPlayTime();
            if (ftime == -1L) {
               ftime = task.getResult() / 1000L;
               EnvironmentPrefs.create().setFirstPlayTime(ftime);
            }

            // The did read here is the rpdid saved from an earlier successful response, or ""
            // before any has been saved.
            byte[] bodyBytes = PlayerStat.buildReportBody(context, aid, cid, page, task.getResult() / 1000L, ftime, type, subType, seasonId, epid, playMode, autoPlay, spmId, fromSpmid, PlayerStat.getDid(context), playlistType, playlistId, trackId, sessionId, resourceId, sectionId, playSessionId, attachedAvid, ottInternalTrackId, resourceFrom, isPreview, externalSid, externalEpid, watchRight, sectionType, ogvCopyrightIndex, sessionMore, collectionSessionId, collectionId, cardType, cardStyle, isKidRegion, resolvedExtra, polarisActionId);
            BLog.i("PlayerStat", "from_spmid: " + fromSpmid + ", trackId: " + trackId + ", internalTrackId: " + ottInternalTrackId + ", watchRight:" + watchRight + ", sectionType:" + sectionType);
            // For logging only: it mirrors the override in buildReportBody, where a card_type in
            // resolvedExtra wins over cardType.
            String reportedCardType = resolvedExtra != null && resolvedExtra.containsKey("card_type") ? (String)resolvedExtra.get("card_type") : cardType;
            String collectionPlayIndex = resolvedExtra != null ? (String)resolvedExtra.get("collection_play_index") : "";
            BLog.i("player vv:", "avid:" + aid + "" + cid + ",page:" + page + ",stime:" + task.getResult() / 1000L + ",ftime:" + ftime + ",type:" + type + ",subType:" + subType + "" + seasonId + ",epid:" + epid + ",playMode:" + playMode + ",autoPlay:" + autoPlay + ",spmid:" + spmId + ",fromSpmid:" + fromSpmid + ",did:" + PlayerStat.getDid(context) + ",playlistType:" + playlistType + ",trackid:" + trackId + ",sessionId:" + sessionId + ",resourceId:" + resourceId + ",sectionId:" + sectionId + ",playsessionId:" + playSessionId + ",attachAvid:" + attachedAvid + ",internalTrackId:" + ottInternalTrackId + ", ogv_copyright_index:" + ogvCopyrightIndex + ", cardStyle: " + cardStyle + ", card_type:" + reportedCardType + ", collection_play_index:" + collectionPlayIndex);
            // execute() blocks until the response arrives. That is acceptable only because this
            // continuation runs on Task.BACKGROUND_EXECUTOR.
            GeneralResponse<ReportClickRes> response = (GeneralResponse)((PlayerStat.ReportClickApi)ServiceGenerator.createService(PlayerStat.ReportClickApi.class)).reportClick(RequestBody.create(MediaType.parse("application/octet-stream"), bodyBytes)).execute().body();
            // The did is replaced only when the server returns a non-empty rpdid.
            if (response != null && response.data != null && !TextUtils.isEmpty(((ReportClickRes)response.data).getRpdid())) {
               PlayerStat.saveDid(context, ((ReportClickRes)response.data).getRpdid());
            }

            return null;
         }
      }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<Void, Void>() {
         // A no-op step: if an earlier step faulted, onSuccess skips it and passes the fault on to
         // the task.
         public Void then(Task<Void> task) throws Exception {
            return null;
         }
      });
      // Only debug builds attach a continuation that logs the fault; in other builds a failed
      // report leaves no trace.
      if (AppBuildConfig.INSTANCE.getDEBUG()) {
         task.continueWith(new Continuation<Void, Void>() {
            public Void then(Task<Void> task) throws Exception {
               if (task.isFaulted()) {
                  Logger2.e(task.getError());
               }

               return null;
            }
         });
      }

   }

   /**
    * Yields server time in milliseconds; onPlay divides by 1000 to get seconds.
    */
   static Task<Long> getServerTime() {
      return ServerClock.INSTANCE.fetchCurrentTimeMillis();
   }

   /**
    * A Retrofit-style interface that ServiceGenerator turns into a client. Requests pass through
    * HeaderRequestInterceptor.
    */
   @BaseUrl("https://api.bilibili.com")
   interface ReportClickApi {
      @RequestInterceptor(HeaderRequestInterceptor.class)
      @POST("/x/report/click/android/tv")
      BiliCall<GeneralResponse<ReportClickRes>> reportClick(@Body RequestBody body);
   }
}
