/*
 * Declares two form-encoded POST calls, one for a pool's mod list and one for a single mod's info,
 * and both pass through ModListTimestampInterceptor. Each call's fields come from a params map.
 * BaseParams seeds five fixed fields. The subclasses then add the environment code, pool name, SDK
 * version code, density scale and CPU architecture, plus either the version list or the resource
 * name.
 */
package com.bilibili.lib.mod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.lib.mod.utils.ModListTimestampInterceptor;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.anno.RequestInterceptor;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@BaseUrl("https://app.bilibili.com")
public interface ModApi {


    class ModListParams extends BaseParams {
        ModListParams(String verList, String poolName) {
            super();
            putParams(
                    "env", ModEnvironment.getEnv(),
                    "verlist", verList,
                    "resource_pool_name", poolName,
                    "sysver", String.valueOf(ModStorage.getSdkVersionCode()),
                    "scale", String.valueOf(ModStorage.getDensityScale()),
                    "arch", ModEnvironment.getArch()
            );
        }
    }

    class ModInfoParams extends BaseParams {
        ModInfoParams(String poolName, String resourceName, int latestVersionCode) {
            super();
            putParams(
                    "env",  ModEnvironment.getEnv(),
                    "resource_pool_name", poolName,
                    "resource_name", resourceName,
                    "sysver", String.valueOf(ModStorage.getSdkVersionCode()),
                    "scale", String.valueOf(ModStorage.getDensityScale()),
                    "arch", ModEnvironment.getArch()
            );

            // The ver field is sent only for a positive code: 0 or a negative value leaves it out,
            // while 12 is sent as the string "12".
            if (latestVersionCode>0) {
                putParams(
                    "ver", latestVersionCode+""
                );
            }
        }

    }

    /**
     * The response data is left as an untyped JSON array for the caller to parse.
     */
    @RequestInterceptor(ModListTimestampInterceptor.class)
    @POST("/x/resource/module/list")
    @FormUrlEncoded
    BiliCall<GeneralResponse<JSONArray>> requestModList(@FieldMap ModListParams params);


    /**
     * Uses the same interceptor and form encoding as the list call; the data comes back as a
     * single JSON object.
     */
    @RequestInterceptor(ModListTimestampInterceptor.class)
    @POST("/x/resource/module")
    @FormUrlEncoded
    BiliCall<GeneralResponse<JSONObject>> requestModInfo(@FieldMap ModInfoParams params);


    /**
     * The constructor is private, so only the params classes nested in this interface can extend
     * it. Every request starts with these five fields set to "0" before its own fields are added.
     */
    class BaseParams extends ParamsMap {
        private BaseParams() {
            super(5);
            putParams(
                     "parm1", "0",
                     "parm2", "0",
                     "parm3", "0",
                     "parm4", "0",
                     "parm5", "0"
            );

        }

    }
}
