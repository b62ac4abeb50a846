/*
 * Turns a raw playback response held by the parent class into a MediaResource. parse2MediaResource
 * reads the JSON "data" object and checks its code, its quality lists and that it has media. It
 * then builds a quality map from qn_extras and support_formats, which are paired by index, and
 * picks the quality to play. Last, it writes a new JSON tree, with the chosen quality, every other
 * quality, segment URLs and pass-through objects, and passes that tree to
 * MediaResource.fromJsonObject. The private helpers sort and filter quality ids, match the
 * response format to a quality, and build the map.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.media.resolver.exception.ResolveException;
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

public class NormalResponseData extends MediaResponseData {

    /**
     * When true, a nonzero response code throws at once with the server message and code. When
     * false, a nonzero code still throws, as ResolveInvalidCodeException, but only after the
     * quality lists have been checked.
     */
    private boolean checkErrorCode = false;

    public void setCheckErrorCode(boolean checkErrorCode) {
        this.checkErrorCode = checkErrorCode;
    }

    @Override
    public MediaResource parse2MediaResource(Context context, ResolveMediaResourceParams params, int quality) throws ResolveException {
        JSONObject resultObj = new JSONObject();
        try {
            // An invalid response gives null rather than an exception.
            if (!isValid()) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(new String(mResponseContent));
            String message = jsonObject.optString("message");
            // A missing code counts as 0, meaning success.
            int code = jsonObject.optInt("code", 0);
            if (checkErrorCode && code != 0) {
                BLog.efmt("NormalResponseData", "parse2MediaResource error: code=%d, response=%s", code, jsonObject.toString());
                throw new ResolveMediaSourceException(message, code);
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                // Thrown with code -3 when "data" is absent or is not an object.
                throw new ResolveMediaSourceException("data is null", -3);
            }

            int timeLength = data.optInt("timelength");
            int videoCodecId = data.optInt("video_codecid");
            // When the response names no quality, the caller's requested quality is used.
            int selectedQuality = data.optInt("quality", quality);
            String format = data.optString("format");
            data.optString("marlin_token");
            JSONArray durl = data.optJSONArray("durl");
            int noRexCode = data.optInt("no_rexcode");
            boolean hasDolby = data.optBoolean("has_dolby", false);
            JSONObject dash = data.optJSONObject("dash");
            JSONObject coverMark = data.optJSONObject("cover_mark");
            JSONObject clip = data.optJSONObject("clip");
            boolean video_project = data.optBoolean("video_project", false);
            JSONArray accept_watermark = data.optJSONArray("accept_watermark");
            int isPreview = data.optInt("is_preview");
            JSONArray supportFormats = data.optJSONArray("support_formats");
            JSONArray qnExtras = data.optJSONArray("qn_extras");
            JSONArray viewPoints = data.optJSONArray("view_points");
            int drmTechType = data.optInt("drm_tech_type", 0);
            boolean isDrm = data.optBoolean("is_drm", false);
            int autoQualityMax = data.optInt("auto_quality_max", 0);
            JSONObject volume = data.optJSONObject("volume");
            JSONObject watermark = data.optJSONObject("watermark");
            JSONObject extraInfo = data.optJSONObject("extra_info");
            JSONObject adInfo = data.optJSONObject("ad_info"); // 推广广告信息
            String multiDevice = data.optString("multi_device");
            JSONObject previewClip = data.optJSONObject("preview_clip");
            JSONObject external = data.optJSONObject("external");
            JSONObject epExt = data.optJSONObject("ep_ext");
            JSONObject finalAccess = data.optJSONObject("final_access");
            String videoCache = data.optString("video_cache");
            JSONObject telecomExt = data.optJSONObject("telecom_ext");
            // Unlike the other flags, this one defaults to true when the key is missing.
            boolean p2pUploadEnabled = data.optBoolean("enable_p2p_upload", true);

            // resolveQualityInfoMap pairs the two arrays by index, so they must be non-empty and
            // of equal length, otherwise code -9 is thrown.
            if (qnExtras == null || supportFormats == null || qnExtras.length() != supportFormats.length() || qnExtras.length() == 0) {
                throw new ResolveMediaSourceException("清晰度列表异常", -9);
            }

            // 清晰度
            Map<Integer, QualityInfo> qualityInfoMap = resolveQualityInfoMap(qnExtras, accept_watermark, isPreview, supportFormats);
            // The map is null when any qn_extras entry fails to parse, and that case is reported
            // here as code -12, the same as an empty map.
            if (qualityInfoMap == null || qualityInfoMap.isEmpty()) {
                throw new ResolveMediaSourceException("清晰度列表为空", -12);
            }

            BLog.i("NormalResponseData", "origin select qn=" + selectedQuality + ", acceptQuality size=" + qnExtras.length());
            // Holds every quality id in descending order, minus the selected one. Example: keys
            // 16, 32, 64, 80 with 64 selected give [80, 32, 16].
            int[] sortedQualities = sortedQualitiesExcluding(qualityInfoMap, selectedQuality);

            if (code != 0) {
                throw new ResolveMediaSourceException.ResolveInvalidCodeException(code);
            }

            // Code -7 is thrown when there are neither progressive segments (durl) nor a dash
            // object.
            if ((durl == null || durl.length() == 0) && dash == null) {
                throw new ResolveMediaSourceException(message, -7);
            }

            // The lengths match only when nothing was removed above, that is when the selected
            // quality is not a map key and no qn is repeated. The response's format string then
            // picks the quality instead.
            if (sortedQualities.length == supportFormats.length()) {
                int qualityFromFormat = findQualityByFormat(format, toStringArray(supportFormats), sortedQualities);
                if (qualityFromFormat != selectedQuality) {
                    // Example: support formats [a, b, c], sorted qualities [80, 64, 32] and format
                    // "b" give 64. With no match the result is -1000, which then falls through to
                    // the caller's quality below unless some key equals -1000.
                    selectedQuality = qualityFromFormat;
                    sortedQualities = sortedQualitiesExcluding(qualityInfoMap, selectedQuality);
                }
            }

            QualityInfo info = qualityInfoMap.get(selectedQuality);
            if (info == null) {
                // Falls back to the quality the caller asked for; if that is missing too, code -10
                // is thrown.
                info = qualityInfoMap.get(quality);
                selectedQuality = quality;
            }
            if (info == null) {
                throw new ResolveMediaSourceException("未识别的清晰度，请尝试切换", -10);
            }
            // dataObject describes the chosen quality. It alone carries the segment list and the
            // parse-time fields, and it goes into video_list at that quality's position.
            JSONObject dataObject = new JSONObject();
            JSONArray dataArray = new JSONArray();
            dataObject.put("quality", selectedQuality);
            dataObject.put("description", info.description);
            dataObject.put("display_desc", info.displayDesc);
            dataObject.put("parse_timestamp_milli", System.currentTimeMillis());
            // The resource is marked valid for one hour: 60 * 60 * 1000 = 3,600,000 ms, counted
            // from parse_timestamp_milli.
            dataObject.put("available_period_milli", 60 * 60 * 1000L);
            dataObject.put("order", info.order);
            dataObject.put("time_length", timeLength);
            dataObject.put("video_codec_id", videoCodecId);
            dataObject.put("video_project", video_project);
            dataObject.put("water_mark", info.waterMark);
            dataObject.put("is_preview", isPreview);
            // Copies each durl segment under the key names the result uses (size to bytes, length
            // to duration, backup_url to backup_urls). A non-object entry makes getJSONObject
            // throw, and the catch at the end wraps that error.
            for (int i = 0; durl != null && i < durl.length(); i++) {
                JSONObject obj = new JSONObject();
                JSONObject durlObj = durl.getJSONObject(i);
                obj.put("url", durlObj.optString("url"));
                obj.put("bytes", durlObj.optInt("size"));
                obj.put("duration", durlObj.optInt("length"));
                obj.put("backup_urls", durlObj.optJSONArray("backup_url"));
                obj.put("ahead", durlObj.optString("ahead"));
                obj.put("vhead", durlObj.optString("vhead"));
                dataArray.put(obj);
            }
            dataObject.put("segment_list", dataArray);
            JSONArray videoArray = new JSONArray();

            int resolvedIndex = 0;
            // Walks the map in insertion order, which is qn_extras order, not sorted order.
            // sortedQualities holds every key except the chosen one, so each entry ends up in
            // video_list once.
            for (Map.Entry<Integer, QualityInfo> entry : qualityInfoMap.entrySet()) {
                JSONObject qualityObject;
                int currentQuality = entry.getKey();
                if (currentQuality != selectedQuality) {
                    qualityObject = null;
                    for (int acceptQuality : sortedQualities) {
                        if (currentQuality == acceptQuality) {
                            QualityInfo qualityInfo = entry.getValue();
                            qualityObject = new JSONObject();
                            qualityObject.put("quality", currentQuality);
                            qualityObject.put("description", qualityInfo.description);
                            qualityObject.put("display_desc", qualityInfo.displayDesc);
                            qualityObject.put("order", qualityInfo.order);
                            qualityObject.put("video_project", video_project);
                            qualityObject.put("water_mark", qualityInfo.waterMark);
                            qualityObject.put("is_preview", qualityInfo.isPreview);
                            qualityObject.put("isHdr", qualityInfo.isHdr);
                            qualityObject.put("format", qualityInfo.format);
                            qualityObject.put("reason", qualityInfo.reason);
                            qualityObject.put("report_params", qualityInfo.reportParams);
                            break;
                        }
                    }
                } else {
                    // The length is read before the chosen entry is added, so resolvedIndex is
                    // that entry's position in video_list.
                    resolvedIndex = videoArray.length();
                    QualityInfo qualityInfo = entry.getValue();
                    dataObject.put("isHdr", qualityInfo.isHdr);
                    dataObject.put("format", qualityInfo.format);
                    dataObject.put("reason", qualityInfo.reason);
                    dataObject.put("report_params", qualityInfo.reportParams);
                    qualityObject = dataObject;
                }

                if (qualityObject != null) {
                    videoArray.put(qualityObject);
                }
            }

            JSONObject vodObject = new JSONObject();
            vodObject.put("video_list", videoArray);

            resultObj.put("aid", String.valueOf(params.getAvid()));
            resultObj.put("cid", String.valueOf(params.getCid()));
            resultObj.put("from", params.getFrom());
            // The user agent written into the result is a fixed string.
            resultObj.put("user_agent", "Bilibili Freedoooooom/MarkII");
            resultObj.put("seasonId", params.getSeasonId());
            resultObj.put("epId", String.valueOf(params.getEpId()));
            resultObj.put("vod_index", vodObject);
            resultObj.put("resolved_index", resolvedIndex);
            resultObj.put("no_rexcode", noRexCode);
            resultObj.put("has_dolby", hasDolby);
            resultObj.put("format", format);
            resultObj.put("is_preview", isPreview);
            resultObj.put("drm_tech_type", drmTechType);
            resultObj.put("is_drm", isDrm);
            resultObj.put("max_auto_qn", autoQualityMax);
            resultObj.put("timelength", timeLength);
            // Optional objects are copied only when present, so the result has no keys with null
            // values.
            if (dash != null) resultObj.put("dash", dash);
            resultObj.put("qn_extras", qnExtras);
            if (coverMark != null) resultObj.put("cover_mark", coverMark);
            if (clip != null) resultObj.put("clip", clip);
            if (previewClip != null) resultObj.put("preview_clip", previewClip);
            if (external != null) resultObj.put("external", external);
            if (epExt != null) resultObj.put("ep_ext", epExt);
            if (finalAccess != null) resultObj.put("final_access", finalAccess);
            if (viewPoints != null) resultObj.put("view_points", viewPoints);
            if (volume != null) resultObj.put("volume", volume);
            if (watermark != null) resultObj.put("watermark", watermark);
            if (extraInfo != null) resultObj.put("extra_info", extraInfo);
            if (adInfo != null) resultObj.put("ad_info", adInfo);
            // optString returns an empty string for a missing key, so an empty check is enough
            // here.
            if (!multiDevice.isEmpty()) resultObj.put("multi_device", multiDevice);
            if (!TextUtils.isEmpty(params.getResourceFrom()))
                resultObj.put("resource_from", params.getResourceFrom());
            if (!videoCache.isEmpty()) resultObj.put("video_cache", videoCache);
            JSONObject wildVisionObj = data.optJSONObject("wild_vision");
            if (wildVisionObj != null)
                resultObj.put("wild_vision", wildVisionObj);
            if (telecomExt != null)
                resultObj.put("telecom_ext", telecomExt);
            resultObj.put("p2p_upload_enabled", p2pUploadEnabled);
            JSONObject sponsorQnObj = data.optJSONObject("sponsor_qn");
            if (sponsorQnObj != null)
                resultObj.put("sponsor_qn", sponsorQnObj);

            // A failure inside parseMediaResource is logged and returns null; no exception reaches
            // the caller.
            return parseMediaResource(resultObj);
        } catch (ResolveMediaSourceException e) {
            // Resolve exceptions are rethrown as they are, so they are not wrapped twice; any
            // other error, such as JSONException or a bad cast, is wrapped below.
            throw e;
        } catch (Exception e) {
            throw new ResolveMediaSourceException(e);
        }
    }

    @NonNull
    private int[] sortedQualitiesExcluding(Map<Integer, QualityInfo> map, int selectedQuality) {
        List<Integer> qualities = new ArrayList<>();

        //get quality map
        for (Map.Entry<Integer, QualityInfo> entry : map.entrySet()) {
            qualities.add(entry.getKey());
        }

        //sort
        Collections.sort(qualities, (o1, o2) -> compareDescending(o1, o2));

        // to array
        int[] qualityArray = new int[qualities.size()];
        for (int i = 0; i < qualities.size(); i++) {
            qualityArray[i] = qualities.get(i);
        }

        // cull select quality
        for (int index = 0; index < qualityArray.length; index++) {
            if (qualityArray[index] != selectedQuality) continue;

            int[] newArray = new int[qualityArray.length - 1];
            for (int i = 0; i < qualityArray.length; i++) {
                if (index == i) continue;

                // Items before the removed index keep their place and later ones move back by one.
                // Example: [80, 64, 32] with index 1 removed gives i 0 to 0 and i 2 to 1, so [80,
                // 32].
                newArray[index > i ? i : i - 1] = qualityArray[i];
            }

            qualityArray = newArray;
            break;
        }

        return qualityArray;
    }

    /**
     * Returns the quality at the same index as the first support format equal to format, or -1000
     * when it cannot match. A single quality is returned whatever the format is.
     */
    private int findQualityByFormat(String format, String[] supportFormats, @NonNull int[] sortedQualities) {
        if (TextUtils.isEmpty(format)
                || sortedQualities.length == 0
                || supportFormats == null
                || supportFormats.length == 0) {
            return -1000;
        }

        if (sortedQualities.length == 1) {
            return sortedQualities[0];
        }

        if (supportFormats.length != sortedQualities.length) {
            return -1000;
        }
        for (int i = 0; i < supportFormats.length; i++) {
            if (format.equals(supportFormats[i])) {
                return sortedQualities[i];
            }
        }
        return -1000;
    }

    @Nullable
    private MediaResource parseMediaResource(JSONObject jsonObject) {
        try {
            MediaResource obj = new MediaResource();
            obj.fromJsonObject(jsonObject);
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            BLog.e("NormalResponseData", "getMediaResource", e);
        }
        return null;
    }

    /**
     * Keys the map by each qn_extras "qn", in array order. Descriptions come from the
     * support_formats entry at the same index, but only when its "quality" equals that qn;
     * otherwise "unknown" and empty strings are used. A missing qn or attribute, or a null entry,
     * makes the whole result null.
     */
    private Map<Integer, QualityInfo> resolveQualityInfoMap(@NonNull JSONArray acceptQualities, @Nullable JSONArray watermarkDegradeQualities, int isPreview, @NonNull JSONArray acceptDescription) {
        LinkedHashMap<Integer, QualityInfo> qualityInfoMap = new LinkedHashMap<>();
        int length = acceptQualities.length();
        int watermarkLength = watermarkDegradeQualities == null ? 0 : watermarkDegradeQualities.length();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject qualityObj = acceptQualities.optJSONObject(i);
                int qn = qualityObj.getInt("qn");
                int attribute = qualityObj.getInt("attribute");
                // Bit 0 of attribute sets canQnUseCoupon; for example attribute 3 gives true and
                // attribute 2 gives false.
                boolean canQnUseCoupon = (attribute & 1) == 1;
                JSONObject descriptionObject = acceptDescription.optJSONObject(i);
                String quality = qn == descriptionObject.optInt("quality") ? descriptionObject.optString("new_description") : "unknown";
                String desc = qn == descriptionObject.optInt("quality") ? descriptionObject.optString("display_desc") : "";
                String format = qn == descriptionObject.optInt("quality") ? descriptionObject.optString("format") : "";
                int reason = descriptionObject.optInt("can_watch_qn_reason");
                String reportParams = descriptionObject.optString("report_params");
                // The first entry gets the highest order: with 4 entries the orders are 4, 3, 2,
                // 1.
                int order = length - i;
                int qualityValue = qn;
                String description = quality;
                String displayDesc = desc;
                String audioFormat = "MP4A";
                String videoFormat = "H264";
                // A quality counts as available unless the watermark array covers its index and
                // holds false or a non-boolean there.
                boolean isAvailable = watermarkDegradeQualities == null || i >= watermarkLength
                        || watermarkDegradeQualities.optBoolean(i);
                QualityInfo qualityInfo = new QualityInfo(String.valueOf(qualityValue), description, displayDesc, format, audioFormat,
                        videoFormat, order, qn, isAvailable, isPreview, canQnUseCoupon, reason, reportParams);
                // A repeated qn replaces the earlier value but keeps the first insertion position
                // in the LinkedHashMap.
                qualityInfoMap.put(qn, qualityInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BLog.e("NormalResponseData", "resolveQualityInfoArrayV2 error", e);
            return null;
        }
        return qualityInfoMap;

    }

    /**
     * Entries may be objects, from which "format" is read, or plain values taken as strings; a
     * null array gives null.
     */
    private String[] toStringArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        String[] array = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            array[i] = obj != null ? obj.optString("format") : jsonArray.optString(i);
        }
        return array;
    }

    /**
     * Returns a positive result when second is larger, so the sort runs from highest to lowest.
     */
    private static int compareDescending(Integer first, Integer second) {
        return second - first;
    }

}
