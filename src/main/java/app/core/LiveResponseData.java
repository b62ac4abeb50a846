/*
 * Turns a live-stream play-URL JSON response into a MediaResource. parse2MediaResource decodes the
 * response bytes, rejects a non-zero playurl_status, takes live_stream_v2 or else live_stream, and
 * normalizes its flv, ts and fmp4 line lists through buildStreamObject and buildLineList, which
 * drop repeated cdn values and pull out DRM key ids. It then picks a stream format with
 * chooseStreamFormat, a quality from support_formats and a line index from the request, and
 * assembles a vod_index style JSON that toMediaResource feeds to MediaResource.fromJsonObject.
 * setExpectedVideoFormat must be called before parsing for HLS formats to be chosen.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData;
import com.bilibili.lib.media.resource.LiveQualityInfo;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.VideoFormats;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.android.log.BLog;

public class LiveResponseData extends MediaResponseData {

    /**
     * Left at FORMAT_UNKNOWN, chooseStreamFormat returns flv for every non-DRM response.
     */
    private VideoFormats.VFormat mExpectedVideoFormat = VideoFormats.VFormat.FORMAT_UNKNOWN;


    /**
     * Picks the key of the line list to play, in precedence order: fmp4 whenever DRM is in use,
     * fmp4 when expected HLS_MP4 and fmp4 lines exist, ts when expected HLS_TS or HLS_MP4 and ts
     * lines exist, otherwise flv. For example, expected HLS_MP4 with an empty fmp4 array and two
     * ts lines gives ts. flv is returned even when the flv array is missing, which later ends in
     * the empty-stream error.
     */
    private String chooseStreamFormat(JSONObject stream, int maxDrmTechType) {
        // DRM 流只能使用 fmp4
        if (maxDrmTechType != 0) {
            return "fmp4";
        }
        JSONArray tsArr = stream.optJSONArray("ts");
        JSONArray fmp4Arr = stream.optJSONArray("fmp4");
        if (fmp4Arr != null && fmp4Arr.length() > 0
                && mExpectedVideoFormat == VideoFormats.VFormat.FORMAT_HLS_MP4) {
            return "fmp4";
        }
        if (tsArr != null && tsArr.length() > 0
                && (mExpectedVideoFormat == VideoFormats.VFormat.FORMAT_HLS_TS
                || mExpectedVideoFormat == VideoFormats.VFormat.FORMAT_HLS_MP4)) {
            return "ts";
        }
        return "flv";
    }

    /**
     * Fails with code -7 only when all three of flv, ts and fmp4 are missing or empty; otherwise
     * each non-empty list is normalized and copied under the same key.
     */
    private JSONObject buildStreamObject(JSONObject stream, int maxDrmTechType) throws Exception {
        JSONArray lines = stream.optJSONArray("flv");
        JSONArray tsArr = stream.optJSONArray("ts");
        JSONArray fmp4Arr = stream.optJSONArray("fmp4");
        if ((lines == null || lines.length() == 0)
                && (tsArr == null || tsArr.length() == 0)
                && (fmp4Arr == null || fmp4Arr.length() == 0)) {
            BLog.e("TvLiveResponseData", "flv == null && hls == null && fmp4Arr == null");
            throw new ResolveMediaSourceException("empty stream", -7);
        }
        Pair<Integer, JSONArray> flvPair = buildLineList(lines, 0);
        Pair<Integer, JSONArray> tsPair = buildLineList(tsArr, 0);
        // Only fmp4 lines are parsed with the requested DRM type, so flv and ts lines never carry
        // a drm_kid.
        Pair<Integer, JSONArray> fmp4Pair = buildLineList(fmp4Arr, maxDrmTechType);
        JSONObject streamObj = new JSONObject();
        if (flvPair != null) {
            streamObj.put("flv", flvPair.second);
        }
        if (tsPair != null) {
            streamObj.put("ts", tsPair.second);
        }
        if (fmp4Pair != null) {
            streamObj.put("fmp4", fmp4Pair.second);
            // drm_tech_type is written only when fmp4 lines exist; parse2MediaResource reads it
            // with a default of 0.
            streamObj.put("drm_tech_type", fmp4Pair.first);
        }
        return streamObj;
    }

    @Nullable
    private MediaResource toMediaResource(JSONObject jsonObject) {
        MediaResource mediaResource;
        try {
            mediaResource = new MediaResource();
            mediaResource.fromJsonObject(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            mediaResource = null;
        }
        return mediaResource;
    }

    /**
     * Returns null for a missing or empty array; otherwise a pair of the DRM type found (0 or 3)
     * and the rebuilt line objects. Entries may be objects with url and text, or plain URL
     * strings.
     */
    private Pair<Integer, JSONArray> buildLineList(JSONArray lines, int maxDrmTechType) throws JSONException {
        if (lines == null || lines.length() == 0) {
            return null;
        }
        int firstTechType = 0;
        JSONArray baseLineList = new JSONArray();
        // Keyed by the cdn query parameter, so only the first line per cdn is kept; every URL with
        // no cdn parameter shares the null key, so only the first of those survives too.
        Set<Object> cdns = new HashSet<>(); //用来去重
        for (int i = 0; i < lines.length(); i++) {
            JSONObject newLineObj = new JSONObject();
            JSONObject lineObj = lines.optJSONObject(i);
            String url;
            if (lineObj != null) {
                url = lineObj.optString("url");
                String cdn = Uri.parse(url).getQueryParameter("cdn");//得到当前的cdn
                if (cdns.contains(cdn)) {
                    continue;
                }
                cdns.add(cdn);
                newLineObj.put("url", url);
                newLineObj.put("line_name", lineObj.optString("text"));
                JSONArray drmKeySystems = lineObj.optJSONArray("drm_key_systems");// 获取解密
                if (drmKeySystems != null && drmKeySystems.length() > 0) {
                    for (int j = 0; j < drmKeySystems.length(); j++) {
                        JSONObject item = drmKeySystems.optJSONObject(j);
                        // Only DRM type 3 is handled, and only when the caller asked for 3; the
                        // loop stops at the first key system named 3 whether or not its drm_uri
                        // matches the prefix.
                        if (maxDrmTechType == 3 && item.optInt("name") == 3) {
                            String drmUri = item.optString("drm_uri");
                            if (drmUri != null && drmUri.startsWith("uri:bili://")) {
                                String kid = drmUri.substring(11);
                                newLineObj.put("drm_kid", kid);
                                // Once any kept line carries a kid, the whole list reports DRM
                                // type 3.
                                firstTechType = 3;
                            }
                            break;
                        }
                    }
                }
            } else {
                url = lines.optString(i);
                String cdn = Uri.parse(url).getQueryParameter("cdn");
                if (cdns.contains(cdn)) {
                    continue;
                }
                cdns.add(cdn);
                newLineObj.put("url", url);
            }
            baseLineList.put(newLineObj);
        }
        return new Pair<>(firstTechType, baseLineList);
    }

    /**
     * Returns null when isValid fails; every failure is a ResolveMediaSourceException, thrown
     * directly with its own code or wrapping any other exception.
     */
    @Override
    public MediaResource parse2MediaResource(Context context, ResolveMediaResourceParams resolveTaskParams, int defaultQualityFromService) throws ResolveException {
        JSONObject rawResponseJson = new JSONObject();

        try {
            if (!isValid()) {
                return null;
            }
            JSONObject bvParamsJson = parseJson(mResponseContent);
            //json解析为对象
            if (bvParamsJson.optInt("code", 0) != 0) {
                // A non-zero code is only logged; parsing still goes on and only playurl_status
                // decides validity.
                BLog.e("TvLiveResponseData", "response=" + bvParamsJson.toString());
            }
            //直播状态
            int playUrlStatus = bvParamsJson.optInt("playurl_status", 0);
            // Any non-zero playurl_status is rejected with code -11 before streams are read.
            if (playUrlStatus != 0) {
                BLog.wfmt("TvLiveResponseData", "playurl_status: %d, live status is invalid", playUrlStatus);
                throw new ResolveMediaSourceException("Invalid Status", -11);
            }
            // live_stream_v2 takes precedence; live_stream is read only when v2 is absent or not
            // an object.
            JSONObject liveStreamJson = bvParamsJson.optJSONObject("live_stream_v2");
            if (liveStreamJson == null) {
                liveStreamJson = bvParamsJson.optJSONObject("live_stream");
            }
            if (liveStreamJson == null) {
                BLog.e("TvLiveResponseData", "stream == null || stream.length() == 0");
                throw new ResolveMediaSourceException("empty durl", -7);
            }
            // The normalized copy is what gets emitted as live_stream; format choice and line
            // selection below still read the raw liveStreamJson.
            JSONObject streamJson = buildStreamObject(liveStreamJson, resolveTaskParams.getDrmType());

            //选择流格式
            int drmTechType = streamJson.optInt("drm_tech_type", 0);
            String streamFormat = chooseStreamFormat(liveStreamJson, drmTechType);
            // A DRM type survives only for fmp4, so flv or ts output always reports drm_tech_type
            // 0.
            if (!streamFormat.equals("fmp4")) {
                drmTechType = 0;
            }
            // Lines come from the raw response, so indexes here count lines that buildLineList may
            // have dropped as repeated cdns. An empty or missing list ends in code -9.
            JSONArray lineList = liveStreamJson.optJSONArray(streamFormat);
            if (lineList != null && lineList.length() != 0) {
                int isPreview = bvParamsJson.optInt("is_preview");//预览
                JSONObject clipJson = bvParamsJson.optJSONObject("clip");
                JSONObject tmShiftJson = bvParamsJson.optJSONObject("play_tag");
                int degradeType = bvParamsJson.optInt("degrade_type");
                JSONArray qnExtrasJsonArr = bvParamsJson.optJSONArray("qn_extras");
                JSONArray tagInfoListJsonArr = bvParamsJson.optJSONArray("tag_info_list");
                // Any non-zero live_cdn_159_switch value counts as true.
                boolean live_rtc = bvParamsJson.optInt("live_cdn_159_switch") != 0;
                JSONObject extraInfoJson = bvParamsJson.optJSONObject("extra_info");
                JSONObject liveFrameSkipJson = bvParamsJson.optJSONObject("live_frame_skip");
                //获取所有的画质
                int qn = bvParamsJson.optInt("quality", defaultQualityFromService);
                JSONArray supportFormats = bvParamsJson.optJSONArray("support_formats");
                // An empty or missing support_formats ends in code -7.
                if (supportFormats != null && supportFormats.length() != 0) {
                    List<LiveQualityInfo> supportedQualities = new ArrayList(supportFormats.length());
                    //获取所有画质
                    for (int i = 0; i < supportFormats.length(); i++) {
                        JSONObject supportFormat = supportFormats.optJSONObject(i);
                        LiveQualityInfo quality = new LiveQualityInfo();
                        quality.qn = supportFormat.optInt("quality");
                        quality.desc = supportFormat.optString("new_description");
                        quality.displayDesc = supportFormat.optString("display_desc");
                        // An empty display_desc falls back to new_description.
                        if (quality.displayDesc.isEmpty()) {
                            quality.displayDesc = quality.desc;
                        }
                        supportedQualities.add(quality);
                    }

                    //选择返回的画质
                    LiveQualityInfo qualityInfo = null;
                    // The loop does not break, so when several entries share the wanted qn the
                    // last one wins.
                    for (int i = 0; i < supportedQualities.size(); i++) {
                        if (supportedQualities.get(i).qn == qn) { //从全部的list中选择对应的qn
                            qualityInfo = supportedQualities.get(i);
                        }
                    }

                    // With no match the first listed quality is used; for example wanted qn 10000
                    // with formats 400 and 250 gives 400.
                    if (qualityInfo == null) {
                        qualityInfo = supportedQualities.get(0);
                    }

                    //资源文件
                    JSONObject quality = new JSONObject();
                    //单元文件
                    JSONArray segmentList = new JSONArray();
                    //视频类型
                    quality.put("type_tag", qualityInfo.getCorrespondingTypeTag(context, streamFormat));
                    //清晰度等级
                    quality.put("quality", qualityInfo.qn);
                    //清晰度等级文字
                    quality.put("description", qualityInfo.desc);
                    //显示的标题
                    quality.put("display_desc", qualityInfo.displayDesc);
                    //进行解析的时间戳（ms）
                    quality.put("parse_timestamp_milli", System.currentTimeMillis());
                    //有效时长
                    quality.put("available_period_milli", 60L * 60 * 1000);
                    //是否成功解析
                    quality.put("is_resolved", true);
                    // Clamps the requested line index into range: negative becomes 0, and an index
                    // past the end wraps, so 5 with 3 lines gives 2.
                    int plusLine = resolveTaskParams.getLineIndex();
                    if (plusLine < 0) {
                        plusLine = 0;
                    }

                    if (plusLine >= lineList.length()) {
                        plusLine %= lineList.length();
                    }

                    //plusLine 为要获取的线路下标
                    segmentList.put(lineList.get(plusLine));
                    BLog.i("TvLiveResponseData", "parse2MediaResource, index = " + plusLine + ", mExpectedVideoFormat: " + mExpectedVideoFormat + ", format: " + streamFormat);


                    // The tmshift query value of the chosen line, or 0 when absent, is written
                    // into the play_tag object, which is later emitted under tmshift. A
                    // non-numeric value makes parseLong throw, which surfaces as a wrapped
                    // ResolveMediaSourceException.
                    if (tmShiftJson != null) {
                        long tmshift = 0L;
                        JSONObject jsonObj = lineList.optJSONObject(plusLine);
                        String lineUrl = jsonObj != null ? jsonObj.optString("url") : lineList.optString(plusLine);
                        String tmshiftStr = Uri.parse(lineUrl).getQueryParameter("tmshift");
                        if (tmshiftStr != null) {
                            tmshift = Long.parseLong(tmshiftStr);
                        }
                        tmShiftJson.put("tmshift", tmshift);
                    }

                    quality.put("segment_list", segmentList);
                    quality.put("live_stream", streamJson); //作为StreamObject part1
                    JSONObject degradeStream = bvParamsJson.optJSONObject("live_stream_degrade");//直播降级流

                    if (degradeStream != null) {
                        // The degrade stream is built without DRM, and if it has no lines
                        // buildStreamObject throws code -7, failing the whole parse.
                        quality.put("live_stream_degrade", buildStreamObject(degradeStream, 0)); //作为StreamObject part2
                    }

                    JSONArray videoList = new JSONArray();

                    //所有的框清晰度信息
                    int resolvedIndex = 0;

                    // Entries whose qn equals the chosen quality's qn get the full resolved object.
                    // The rest get only labels and is_resolved false. resolved_index is the last
                    // match.
                    for (int i = 0; i < supportedQualities.size(); i++) {
                        int qn1 = supportedQualities.get(i).qn;
                        JSONObject item;
                        if (qn1 == qualityInfo.qn) {
                            //若循环到当前已经赋值的清晰度列表
                            resolvedIndex = i;
                            // Every entry matching the chosen qn reuses the same quality object,
                            // so duplicates of that qn appear as the same resolved object more
                            // than once.
                            quality.put("format", streamFormat);//返回格式
                            item = quality;
                        } else {
                            //若循环到的清晰度列表没有复制
                            LiveQualityInfo tmpQn = supportedQualities.get(i);
                            item = new JSONObject();
                            item.put("type_tag", tmpQn.getCorrespondingTypeTag(context, streamFormat));
                            //不需要复制SegmentList也不需要复制StreamObject
                            item.put("description", tmpQn.desc);
                            item.put("display_desc", tmpQn.displayDesc);
                            item.put("quality", qn1);
                            item.put("is_resolved", false);
                            item.put("format", streamFormat);
                        }
                        videoList.put(item);
                    }
                    JSONObject vodIndex = new JSONObject();
                    vodIndex.put("video_list", videoList);
                    // These top-level keys form the JSON handed to MediaResource.fromJsonObject;
                    // optional sections are added only when present in the response.
                    rawResponseJson.put("aid", resolveTaskParams.getAvid());
                    rawResponseJson.put("cid", resolveTaskParams.getCid());
                    rawResponseJson.put("vod_index", vodIndex);
                    rawResponseJson.put("resolved_index", resolvedIndex);
                    rawResponseJson.put("format", streamFormat);
                    rawResponseJson.put("is_preview", isPreview);
                    rawResponseJson.put("degrade_type", degradeType);
                    rawResponseJson.put("live_rtc", live_rtc);
                    rawResponseJson.put("line_index", plusLine);
                    rawResponseJson.put("from", resolveTaskParams.getFrom());
                    rawResponseJson.put("user_agent", "Bilibili Freedoooooom/MarkII");
                    rawResponseJson.put("drm_tech_type", drmTechType);
                    if (clipJson != null) {
                        rawResponseJson.put("clip", clipJson);
                    }

                    if (qnExtrasJsonArr != null) {
                        rawResponseJson.put("qn_extras", qnExtrasJsonArr);
                    }

                    if (tagInfoListJsonArr != null) {
                        rawResponseJson.put("tag_info_list", tagInfoListJsonArr);
                    }

                    if (tmShiftJson != null) {
                        rawResponseJson.put("tmshift", tmShiftJson);
                    }

                    if (extraInfoJson != null) {
                        rawResponseJson.put("extra_info", extraInfoJson);
                    }

                    if (liveFrameSkipJson != null) {
                        rawResponseJson.put("live_frame_skip", liveFrameSkipJson);
                    }


                    //选中的清晰度信息存储完毕
                    return toMediaResource(rawResponseJson);

                } else {
                    BLog.e("TvLiveResponseData", "accessQn is null");
                    throw new ResolveMediaSourceException("accessQn is null", -7);
                }
            } else {
                throw new ResolveMediaSourceException("直播流为空", -9);
            }
        } catch (ResolveMediaSourceException e) {
            // Rethrown unchanged so its specific code survives instead of being wrapped by the
            // generic handler below.
            throw e;
        } catch (Exception e) {
            BLog.e("TvLiveResponseData", "parse2MediaResource Exception \n" + e.getMessage());
            throw new ResolveMediaSourceException(e);
        }
    }

    /**
     * Decodes the bytes with the platform default charset; protected so a subclass can supply its
     * own parsing.
     */
    protected JSONObject parseJson(byte[] content) throws Exception {
        return new JSONObject(new String(content));
    }

    /**
     * Affects only parses that run after this call, through chooseStreamFormat.
     */
    public void setExpectedVideoFormat(VideoFormats.VFormat format) {
        this.mExpectedVideoFormat = format;
    }
}
