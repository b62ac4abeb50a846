/*
 * Turns a JSON play-URL response into a MediaResource. parse2MediaResource reads the response
 * fields, builds a map of quality info, preferring support_formats objects and falling back to the
 * accept_* arrays, and works out which quality the streams belong to. It then writes one resolved
 * video entry with its segment URLs, plus unresolved entries for the other qualities, into a JSON
 * document that parseMediaResource loads. Bad codes, a missing format, missing streams, mismatched
 * accept lists or an unknown quality become ResolveMediaSourceException with distinct codes, and
 * any other exception is wrapped in one.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData;
import com.bilibili.lib.media.resource.MediaResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.android.log.BLog;

public class ProjectionResponseData extends MediaResponseData {

    private static final String LOG_TAG = "ProjectionResponseData";
    /**
     * When true, a nonzero response code fails at once and the whole response is logged; otherwise
     * the code check comes only after the quality map is built.
     */
    private boolean strictCode = false;

    @NonNull
    private int[] sortAndRemoveQuality(Map<Integer, QualityInfo> keyMap, int resolvedQuality) {
        List<Integer> qualities = new ArrayList<>();
        for (Map.Entry<Integer, QualityInfo> entry : keyMap.entrySet()) {
            qualities.add(entry.getKey());
        }
        //qualities should be order by desc
        Collections.sort(qualities,
                (o1, o2) -> compareDescending(o1, o2));
        int[] qualitiesAfterRemove = new int[qualities.size()];
        for (int i = 0; i < qualities.size(); i++) {
            qualitiesAfterRemove[i] = qualities.get(i);
        }
        //sort and remove
        for (int i = 0; i < qualitiesAfterRemove.length; i++) {
            if (qualitiesAfterRemove[i] == resolvedQuality) {
                int[] newArr = new int[qualitiesAfterRemove.length - 1];
                for (int j = 0; j < qualitiesAfterRemove.length; j++) {
                    if (i != j) {
                        // Elements before the removed slot keep their index, and later ones shift
                        // down by one.
                        int index = i > j ? j : j - 1;
                        newArr[index] = qualitiesAfterRemove[j];
                    }
                }
                qualitiesAfterRemove = newArr;
                break;
            }
        }
        return qualitiesAfterRemove;
    }

    /**
     * Returns null for a null or empty string; otherwise splits on commas, so "a,b" gives two
     * formats.
     */
    private String[] splitFormats(String acceptFormat) {
        if (TextUtils.isEmpty(acceptFormat)) {
            return null;
        }
        return acceptFormat.split(",");
    }

    @Nullable
    private MediaResource parseMediaResource(JSONObject jo) {
        try {
            MediaResource mediaResource = new MediaResource();
            mediaResource.fromJsonObject(jo);
            return mediaResource;
        } catch (Exception e) {
            e.printStackTrace();
            BLog.e(LOG_TAG, "getMediaResource", e);
            return null;
        }
    }

    private int selectQuality(String videoFormat,
                              @NonNull String[] acceptFormats, @NonNull int[] acceptQualities) {
        // -1000 is a sentinel for "no quality chosen"; it matches no real key, so the caller's map
        // lookup falls back to the requested quality.
        int NONE_NEED_RESOLVE_QUALITY = -1000;
        if (TextUtils.isEmpty(videoFormat) || acceptQualities.length == 0) {
            return NONE_NEED_RESOLVE_QUALITY;
        }
        // A single quality is returned whatever the format says.
        if (acceptQualities.length == 1) {
            return acceptQualities[0];
        }
        if (acceptFormats.length != acceptQualities.length) {
            //数据异常
            return NONE_NEED_RESOLVE_QUALITY;
        }
        // Formats and qualities are paired by index; formats [a,b] with qualities [80,64] and
        // videoFormat b give 64.
        for (int i = 0; i < acceptFormats.length; i++) {
            String format = acceptFormats[i];
            if (videoFormat.equals(format)) {
                return acceptQualities[i];
            }
        }
        return NONE_NEED_RESOLVE_QUALITY;
    }


    /**
     * Builds one entry per accept_quality value, taking the description, format and watermark at
     * the same index. Missing ones default to "unknown", "" and true. order is size - i, so the
     * first listed quality gets the highest order. A LinkedHashMap keeps response order, and a
     * repeated quality replaces the earlier value while keeping its position.
     */
    private Map<Integer, QualityInfo> buildSimpleQualityMap(JSONArray resolvedAcceptQuality,
                                                            String[] resolvedAcceptFormat,
                                                            JSONArray resolvedAcceptDescription,
                                                            JSONArray acceptWatermark,
                                                            int isPreview) {

        Map<Integer, QualityInfo> keyMap = new LinkedHashMap<>();
        int acceptQualitySize = resolvedAcceptQuality.length();
        int acceptFormatSize = resolvedAcceptFormat.length;
        int acceptDescSize = resolvedAcceptDescription == null ? 0 : resolvedAcceptDescription.length();
        int waterMarkSize = acceptWatermark == null ? 0 : acceptWatermark.length();

        for (int i = 0; i < acceptQualitySize; i++) {
            int qn = resolvedAcceptQuality.optInt(i);
            String desc = "unknown";
            if (resolvedAcceptDescription != null) {
                if (i < acceptDescSize) {
                    desc = resolvedAcceptDescription.optString(i);
                }
            }
            String format = "";
            if (i < acceptFormatSize) {
                format = resolvedAcceptFormat[i];
            }
            boolean isWatermark = true;
            if (acceptWatermark != null && i < waterMarkSize) {
                isWatermark = acceptWatermark.optBoolean(i);
            }
            QualityInfo info = new QualityInfo(String.valueOf(qn), desc, "", format,
                    "MP4A", "H264",
                    acceptQualitySize - i,
                    qn, isWatermark, isPreview,false,0,"");

            keyMap.put(qn, info);
        }
        return keyMap;
    }

    /**
     * Builds one entry per support_formats object rather than per accept_quality value. Quality
     * and its texts come from each object, while format and watermark are still taken by index
     * from the accept lists. order stays acceptQualitySize - i.
     */
    private Map<Integer, QualityInfo> buildQualityMapV2(JSONArray resolvedAcceptQuality,
                                                        String[] resolvedAcceptFormat,
                                                        JSONArray resolvedAcceptDescription,
                                                        JSONArray acceptWatermark,
                                                        int isPreview,
                                                        JSONArray resolvedAcceptObject) {

        Map<Integer, QualityInfo> keyMap = new LinkedHashMap<>();
        int acceptQualitySize = resolvedAcceptQuality.length();
        int acceptFormatSize = resolvedAcceptFormat.length;
        // A missing support_formats array gives size 0 and an empty map, which makes the caller
        // fall back to the simple map.
        int acceptObjectSize = resolvedAcceptObject == null ? 0 : resolvedAcceptObject.length();
        int waterMarkSize = acceptWatermark == null ? 0 : acceptWatermark.length();

        for (int i = 0; i < acceptObjectSize; i++) {
            // optJSONObject yields null for an element that is not an object; reading from it then
            // throws, and the whole map becomes null.
            JSONObject obj = resolvedAcceptObject.optJSONObject(i);
            int qn;
            String desc;
            String displayDesc;
            String superscript;
            try {
                qn = obj.optInt("quality");
                desc = obj.optString("new_description");
                displayDesc = obj.optString("display_desc");
                superscript = obj.optString("superscript");
            } catch (Exception e) {
                e.printStackTrace();
                BLog.e(LOG_TAG, "resolveQualityInfoArrayV2 error", e);
                return null;
            }
            String format = "";
            if (i < acceptFormatSize) {
                format = resolvedAcceptFormat[i];
            }
            boolean isWatermark = true;
            if (acceptWatermark != null && i < waterMarkSize) {
                isWatermark = acceptWatermark.optBoolean(i);
            }
            QualityInfo info = new QualityInfo(String.valueOf(qn), desc, displayDesc, superscript, format,
                    "MP4A", "H264",
                    acceptQualitySize - i,
                    qn, isWatermark, isPreview,false);

            keyMap.put(qn, info);
        }
        return keyMap;
    }


    @Override
    public MediaResource parse2MediaResource(Context context, ResolveMediaResourceParams mediaResourceParams, int quality) throws ResolveMediaSourceException {
        JSONObject resultMediaJson = new JSONObject();

        try {
            // An invalid response gives null, not an exception.
            if (!isValid()) {
                return null;
            }

            // Decoded by parseJson; a malformed body throws and is wrapped below.
            JSONObject response = parseJson(mResponseContent);

            String videoFormat;
            String message;
            //视频参数
            JSONArray resolvedAcceptQuality = response.optJSONArray("accept_quality");
            int resolvedQuality;
            int code = response.optInt("code", 0);
            int timeLength = response.optInt("timelength");
            int videoCodecId = response.optInt("video_codecid");
            // Falls back to the requested quality when the response has none.
            resolvedQuality = response.optInt("quality", quality);
            videoFormat = response.optString("format");
            message = response.optString("message");
            String[] resolvedAcceptFormat = splitFormats(response.optString("accept_format"));
            JSONArray durl = response.optJSONArray("durl");
            JSONArray acceptDescription = response.optJSONArray("accept_description");
            int fnval = response.optInt("fnval");
            int fnver = response.optInt("fnver");
            int no_rexcode = response.optInt("no_rexcode");
            boolean has_dolby = response.optBoolean("has_dolby", false);
            JSONObject dash = response.optJSONObject("dash");
            JSONObject cover_mark = response.optJSONObject("cover_mark");
            JSONObject clip = response.optJSONObject("clip");
            int projVipType = response.optInt("proj_vip_type");
            String mid = response.optString("multi_device");
            boolean video_project = response.optBoolean("video_project", false);
            JSONArray accept_watermark = response.optJSONArray("accept_watermark");
            int isPreview = response.optInt("is_preview");
            int degradeType = response.optInt("degrade_type");
            JSONArray supportFormats = response.optJSONArray("support_formats");
            JSONArray qn_extras = response.optJSONArray("qn_extras");
            JSONObject volume = response.optJSONObject("volume");
            String videoCache = response.optString("video_cache");

            if (strictCode && code != 0) {
                BLog.e(LOG_TAG, "response=" + response.toString());
                throw new ResolveMediaSourceException(message, code);
            }
            //----------解析，拼接数据
            if (resolvedAcceptQuality == null || resolvedAcceptFormat == null
                    || resolvedAcceptQuality.length() != resolvedAcceptFormat.length
                    || resolvedAcceptQuality.length() == 0) {
                throw new ResolveMediaSourceException("accept_format not matched with accept_quality, the content is " +
                        new String(mResponseContent),
                        -9);
            }

            //拼接视频质量等级
            Map<Integer, QualityInfo> qualityInfoMap = buildQualityMapV2(resolvedAcceptQuality,
                    resolvedAcceptFormat, qn_extras, accept_watermark, isPreview, supportFormats);
            // A null or empty result, such as from a missing support_formats, falls back to the
            // accept lists.
            if (qualityInfoMap == null || qualityInfoMap.isEmpty()) {
                qualityInfoMap =  buildSimpleQualityMap(resolvedAcceptQuality,
                        resolvedAcceptFormat, acceptDescription, accept_watermark, isPreview);
            }

            BLog.i(LOG_TAG, "origin select qn=" + resolvedQuality + ", acceptQuality size=" + resolvedAcceptQuality.length());
            //顺序由大到小有序，且不包含解析到的 resolvedQuality
            int[] orderedQuality = sortAndRemoveQuality(qualityInfoMap, resolvedQuality);

            // Checked after the map is built, so a nonzero code fails here even when strictCode is
            // off.
            if (code != 0) {
                throw new ResolveMediaSourceException.ResolveInvalidCodeException(code);
            }

            if (TextUtils.isEmpty(videoFormat)) {
                throw new ResolveMediaSourceException(message, -6);
            }

            // At least one stream source is needed: a non-empty durl list or a dash object.
            if ((durl == null || durl.length() == 0) && dash == null) {
                throw new ResolveMediaSourceException(message, -7);
            }

            //当从响应结果中解析到的 quality 无法满足用户的输入
            if (orderedQuality.length == resolvedAcceptFormat.length) {
                // When the map has one key per accept entry, equal lengths mean nothing was
                // removed, so the reported quality is not among the keys; the quality is then
                // taken from the reported format instead.
                int selected = selectQuality(videoFormat,
                        resolvedAcceptFormat,
                        orderedQuality);
                // A changed quality, including the -1000 sentinel, means the ordered list is
                // rebuilt without the new value.
                if (selected != resolvedQuality) {
                    resolvedQuality = selected;
                    orderedQuality = sortAndRemoveQuality(qualityInfoMap, resolvedQuality);
                }
            }

            // If the chosen quality has no entry, the requested quality is used; if that is
            // missing too, -10 is thrown.
            QualityInfo qualityInfo = qualityInfoMap.get(resolvedQuality);
            if (qualityInfo == null) {
                qualityInfo = qualityInfoMap.get(quality);
                resolvedQuality = quality;
                if (qualityInfo == null) {
                    throw new ResolveMediaSourceException("未识别的清晰度，请尝试切换", -10);
                }
            }
            JSONObject mediaItemJsonObj = new JSONObject();
            JSONArray partItemArray = new JSONArray();
            //parse quality Value to MediaItemJsonObj
            mediaItemJsonObj.put("quality", resolvedQuality);
            mediaItemJsonObj.put("description", qualityInfo.description);
            mediaItemJsonObj.put("display_desc", qualityInfo.displayDesc);
            mediaItemJsonObj.put("superscript", qualityInfo.superscript);
            mediaItemJsonObj.put("parse_timestamp_milli", System.currentTimeMillis());
            // The resolved item is stamped with the parse time and marked valid for 60 * 60 * 1000
            // = 3,600,000 ms.
            mediaItemJsonObj.put("available_period_milli", 60 * 60 * 1000L);
            mediaItemJsonObj.put("is_resolved", true);
            mediaItemJsonObj.put("order", qualityInfo.order);
            mediaItemJsonObj.put("time_length", timeLength);
            mediaItemJsonObj.put("video_codec_id", videoCodecId);
            mediaItemJsonObj.put("video_project", video_project);
            mediaItemJsonObj.put("water_mark", qualityInfo.waterMark);
            mediaItemJsonObj.put("is_preview", isPreview);
            // Copies each durl part and renames size to bytes, length to duration and backup_url
            // to backup_urls.
            if (durl != null) {
                for (int i = 0; i < durl.length(); i++) {
                    JSONObject partItemJsonObj = new JSONObject();
                    JSONObject sourceObj = durl.getJSONObject(i);
                    partItemJsonObj.put("url", sourceObj.optString("url"));
                    partItemJsonObj.put("bytes", sourceObj.optInt("size"));
                    partItemJsonObj.put("duration", sourceObj.optInt("length"));
                    partItemJsonObj.put("backup_urls", sourceObj.optJSONArray("backup_url"));
                    partItemJsonObj.put("ahead", sourceObj.optString("ahead"));
                    partItemJsonObj.put("vhead", sourceObj.optString("vhead"));
                    partItemArray.put(partItemJsonObj);
                }
            }
            mediaItemJsonObj.put("segment_list", partItemArray);

            JSONArray mediaItemArray = new JSONArray();
            int resolvedIndex = 0;
            // Walks the map in insertion order, so video_list follows the response's order of
            // qualities.
            for (Map.Entry<Integer, QualityInfo> entry : qualityInfoMap.entrySet()) {
                int definition = entry.getKey();
                JSONObject mediaItem = null;
                if (definition == resolvedQuality) {
                    // fill 已解析出来的内容
                    resolvedIndex = mediaItemArray.length();
                    qualityInfo = entry.getValue();
                    mediaItemJsonObj.put("isHdr", qualityInfo.isHdr);
                    mediaItemJsonObj.put("format", qualityInfo.format);
                    mediaItem = mediaItemJsonObj;
                } else {
                    // Other qualities get a lighter entry marked is_resolved false, with no
                    // segments, and only when they appear in orderedQuality.
                    for (int qn : orderedQuality) {
                        if (definition == qn) {
                            qualityInfo = entry.getValue();
                            mediaItem = new JSONObject();
                            mediaItem.put("quality", definition);
                            mediaItem.put("description", qualityInfo.description);
                            mediaItem.put("display_desc", qualityInfo.displayDesc);
                            mediaItem.put("superscript", qualityInfo.superscript);
                            mediaItem.put("order", qualityInfo.order);
                            mediaItem.put("is_resolved", false);
                            mediaItem.put("water_mark", qualityInfo.waterMark);
                            mediaItem.put("is_preview", qualityInfo.isPreview);
                            mediaItem.put("isHdr", qualityInfo.isHdr);
                            mediaItem.put("format", qualityInfo.format);
                            break;
                        }
                    }
                }
                if (mediaItem != null) {
                    mediaItemArray.put(mediaItem);
                }
            }

            JSONObject vodIndex = new JSONObject();
            vodIndex.put("video_list", mediaItemArray);

            resultMediaJson.put("aid", mediaResourceParams.getAvid());
            resultMediaJson.put("cid", mediaResourceParams.getCid());
            resultMediaJson.put("degrade_type", degradeType);
            resultMediaJson.put("vod_index", vodIndex);
            resultMediaJson.put("resolved_index", resolvedIndex);
            resultMediaJson.put("fnval", fnval);
            resultMediaJson.put("fnver", fnver);
            resultMediaJson.put("no_rexcode", no_rexcode);
            resultMediaJson.put("has_dolby", has_dolby);
            resultMediaJson.put("format", videoFormat);
            resultMediaJson.put("proj_vip_type", projVipType);
            resultMediaJson.put("timelength", timeLength);
            resultMediaJson.put("from", mediaResourceParams.getFrom());
            resultMediaJson.put("user_agent", "Bilibili Freedoooooom/MarkII");
            if (dash != null) {
                resultMediaJson.put("dash", dash);
            }
            if (qn_extras != null) {
                resultMediaJson.put("qn_extras", qn_extras);
            }
            if (cover_mark != null) {
                resultMediaJson.put("cover_mark", cover_mark);
            }
            if (clip != null) {
                resultMediaJson.put("clip", clip);
            }
            if (volume != null) {
                resultMediaJson.put("volume", volume);
            }
            // optString yields an empty string for a missing key, so these keys are written only
            // when the response has a non-empty value.
            if (!mid.isEmpty()) {
                resultMediaJson.put("multi_device", mid);
            }
            if (!videoCache.isEmpty()) {
                resultMediaJson.put("video_cache", videoCache);
            }

        } catch (ResolveMediaSourceException e) {
            // Resolve exceptions pass through unchanged; JSON and runtime errors are wrapped so
            // callers see one exception type.
            throw e;
        } catch (Exception e) {
            throw new ResolveMediaSourceException(e);
        }
        // Runs outside the try, so a document that MediaResource rejects gives null rather than an
        // exception.
        return parseMediaResource(resultMediaJson);
    }

    private static int compareDescending(Integer o1, Integer o2) {
        // Subtracting o1 from o2 orders larger values first.
        return o2 - o1;
    }

    protected org.json.JSONObject parseJson(byte[] content) throws Exception {
        // Decodes the bytes with the platform default charset and expects one JSON object at the
        // top level.
        return new org.json.JSONObject(new String(content));
    }
}
