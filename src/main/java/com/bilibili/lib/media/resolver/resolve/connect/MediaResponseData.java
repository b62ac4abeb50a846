/*
 * Extends the generic response holder with media-resolution response codes and a helper that
 * builds a default per-player codec configuration array. Subclasses supply parse2MediaResource,
 * which turns the stored response into a MediaResource for the caller.
 */
package com.bilibili.lib.media.resolver.resolve.connect;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resource.MediaResource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaResponseData extends ResponseData {

    public static final int RESPONSE_CODE_TV_EXCEED_LIMIT = 76370;
    public static final int RESPONSE_CODE_TOTAL_EXCEED_LIMIT = 76371;
    public static final int RESPONSE_CODE_REMOVE_BY_HAND = 76372;

    public static final int RESPONSE_CODE_LIVE_PAY_GUIDE = 76373;
    public static final int RESPONSE_CODE_LIVE_GET_FAILED = 76374;
    public static final int RESPONSE_CODE_LIVE_GET_TRY_WATCH_FAILED = 76375;
    public static final int RESPONSE_CODE_LIVE_NO_AD_STREAM = 76376;

    public static final int RESPONSE_CODE_PROJ_LIVE_NOT_SUPPORT_DRM = 76425;

    /**
     * The order here sets the order of objects in the array built by initPlayerCodecConfigList:
     * index 0 becomes the first entry.
     */
    private static final String[] playerTypes ={"IJK_PLAYER","ANDROID_PLAYER" };


   /**
    * Builds one JSON object per entry of playerTypes, with all three flags false. Neither
    * codecType nor params is read. With the two entries, the result is [{…,
    * "player":"IJK_PLAYER"}, {…, "player":"ANDROID_PLAYER"}].
    */
   public JSONArray initPlayerCodecConfigList(String codecType,ResolveMediaResourceParams params){
        JSONArray jsonArray = new JSONArray();
        JSONObject codecObj;
        try {
            for (int i = 0; i < playerTypes.length; i++) {
                codecObj = new JSONObject();
                codecObj.put("use_list_player", false);
                codecObj.put("use_open_max_il", false);
                codecObj.put("use_mdeia_codec", false);
                codecObj.put("player", playerTypes[i]);
                jsonArray.put(codecObj);
            }
        } catch (JSONException e) {
            // On a JSONException the loop stops and the array is returned with only the objects
            // added before the failure.
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Subclasses build a MediaResource from this response and report failures as ResolveException.
     */
    public abstract MediaResource parse2MediaResource(Context context, ResolveMediaResourceParams params, int responseType) throws ResolveException;

}
