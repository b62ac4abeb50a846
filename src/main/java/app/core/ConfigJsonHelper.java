/*
 * Converts between JSON strings and the SDK's shared configuration. parseInitParams checks the
 * caller's init JSON and stores an SdkInitParams on the SNMOTTClientConfig singleton, which
 * buildAppInfoJson later reads back. parseConfigJson splits a server config into metadata and URL
 * events, and parseMetadata saves the config version in Preferences under "Config_version", the
 * value needsConfigUpdate compares against. The other helpers build small result JSON objects,
 * decide p-auth results, record init verification and add appMD5 to login parameters. Each method
 * catches its own parse failures and reports them as false, an empty string or a callback failure.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import cn.gd.snmottclient.SNMOTTClientConfig;
import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigJsonHelper {

    private static final String TAG = "SNMOTTClient_V2.0.14";

    /**
     * Builds {"returncode": ..., "returnmsg": ...}, the shape getAuthCallBack returns. With
     * org.json a null argument removes that key instead of writing null, and the catch only
     * prints, so a string is still returned.
     */
    public static String buildReturnJson(String returnCode, String returnMsg) {

        JSONObject json = new JSONObject();

        try {
            json.put("returncode", returnCode);
            json.put("returnmsg", returnMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Same as buildReturnJson but with the keys "code" and "msg". This is the shape
     * SNMOTTSDKCallBack.onFailure receives and the synthetic verify result parseVerifyInitJson
     * stores.
     */
    public static String buildCodeJson(String codeId, String codeMsg) {

        JSONObject json = new JSONObject();

        try {
            json.put("code", codeId);
            json.put("msg", codeMsg);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Compares metadata.version in dataJson with the cached "Config_version" as longs. With no
     * cached version it answers true before dataJson is read. Empty data, a missing metadata or
     * version field, and any parse failure all answer false. Example: cached "5" with incoming "7"
     * gives 5 < 7, so true, while incoming "5" or "3" gives false.
     */
    public static boolean needsConfigUpdate(String dataJson) {
        String cConfigVersion = Preferences.getInstance().getString("Config_version");
        if (StringUtils2.isEmpty(cConfigVersion)) {
            Logger2.error(TAG, "SNMOTTSDK checkInitConfigUpdate no cache : need update");
            return true;
        } else if (StringUtils2.isEmpty(dataJson)) {
            Logger2.info(TAG, "SNMOTTSDK checkInitConfigUpdate data json empty : not updated");
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);

                JSONObject metadataJsonObj = jsonObject.optJSONObject("metadata");
                if (metadataJsonObj != null) {
                    String cVersion = optStringField(metadataJsonObj, "version");
                    if (!StringUtils2.isEmpty(cVersion)) {
                        // Long.valueOf throws NumberFormatException for a non-numeric version such
                        // as "1.2", and the catch below turns that into false.
                        if (Long.valueOf(cConfigVersion) < Long.valueOf(cVersion)) {
                            Logger2.info(TAG, "SNMOTTSDK checkInitConfigUpdate parsing metadata : new version update");
                            return true;
                        } else {
                            Logger2.info(TAG, "SNMOTTSDK checkInitConfigUpdate parsing metadata : same version number and not updated");
                            return false;
                        }
                    } else {
                        Logger2.error(TAG, "SNMOTTSDK checkInitConfigUpdate parsing metadata : version is empty and not updated");
                        return false;
                    }
                } else {
                    Logger2.error(TAG, "SNMOTTSDK checkInitConfigUpdate parsing metadata : metadata = null and not updated");
                    return false;
                }

            } catch (Exception e) {
                Logger2.error(TAG, "SNMOTTSDK checkConfigUpdate parsing metadata : Exception and not updated");
                return false;
            }


        }
    }

    /**
     * appid, secretkey and channel are required and are checked in that order. The first one
     * missing, empty dataJson, or malformed JSON each send the same "10400" failure through
     * callback, if callback is not null, and return false. The stored params then stay unchanged.
     */
    public static boolean parseInitParams(String dataJson, SNMOTTSDKCallBack callback) {
        if (StringUtils2.isEmpty(dataJson)) {
            Logger2.error(TAG, "SNMOTTSDK parseInitParamJson dataJson empty！");
            if (null != callback) {
                callback.onFailure(ConfigJsonHelper.buildCodeJson("10400", "初始化SDK参数错误"));
            }
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                String cAppId = optStringField(jsonObject, "appid");

                if (StringUtils2.isEmpty(cAppId)) {
                    Logger2.error(TAG, "SNMOTTSDK parseInitParamJson data appid empty！");
                    if (null != callback) {
                        callback.onFailure(ConfigJsonHelper.buildCodeJson("10400", "初始化SDK参数错误"));
                    }
                    return false;
                }

                String cSecretKey = optStringField(jsonObject, "secretkey");

                if (StringUtils2.isEmpty(cSecretKey)) {
                    Logger2.error(TAG, "SNMOTTSDK parseInitParamJson data secretkey empty！");
                    if (null != callback) {
                        callback.onFailure(ConfigJsonHelper.buildCodeJson("10400", "初始化SDK参数错误"));
                    }
                    return false;
                }

                String cChannelId = optStringField(jsonObject, "channel");

                if (StringUtils2.isEmpty(cChannelId)) {
                    Logger2.error(TAG, "SNMOTTSDK parseInitParamJson data channel empty！");
                    if (null != callback) {
                        callback.onFailure(ConfigJsonHelper.buildCodeJson("10400", "初始化SDK参数错误"));
                    }
                    return false;
                }

                String cAppPackgeName = AppInfo2.getPackageName();

                // versionname and versioncode fall back to the running app's own values when they
                // are absent or empty; the package name is always taken from the app.
                String cVersionName = optStringField(jsonObject, "versionname");

                if (StringUtils2.isEmpty(cVersionName)) {
                    cVersionName = AppInfo2.getVersionName();
                }

                String cVersionCode = optStringField(jsonObject, "versioncode");

                if (StringUtils2.isEmpty(cVersionCode)) {
                    cVersionCode = String.valueOf(AppInfo2.getVersionCode());
                }

                // source, pt and extdata are optional and stay "" when absent, because
                // optStringField never returns null.
                String cSource = optStringField(jsonObject, "source");

                String cPt = optStringField(jsonObject, "pt");

                String cExtData = optStringField(jsonObject, "extdata");

                SdkInitParams initParams = new SdkInitParams();
                initParams.setChannel(cChannelId);
                initParams.setAppid(cAppId);
                initParams.setSecretkey(cSecretKey);
                initParams.setAppPackageName(cAppPackgeName);
                initParams.setVersionname(cVersionName);
                initParams.setVersioncode(cVersionCode);
                initParams.setSource(cSource);
                initParams.setPt(cPt);
                initParams.setExtdata(cExtData);

                // Replaces any params stored earlier; buildAppInfoJson reads this object back.
                SNMOTTClientConfig.getInstance().setSource(initParams);

                // the init data carries the secret key, so only non-secret fields are logged
                Logger2.info(TAG, "SNMOTTSDK parseInitParamJson data appid = " + cAppId + ", channel = " + cChannelId);
                return true;
            } catch (Exception e) {
                Logger2.error(TAG, "SNMOTTSDK parseInitParamJson Exception to " + e.getMessage());
                if (null != callback) {
                    callback.onFailure(ConfigJsonHelper.buildCodeJson("10400", "初始化SDK参数错误"));
                }
                return false;
            }
        }
    }

    /**
     * Returns "" rather than null when the key is missing or its value is empty. optString
     * converts non-string values to text, so the number 5 comes back as "5". jsonObject must not
     * be null, because has() is called on it directly.
     */
    private static String optStringField(JSONObject jsonObject, String key) {
        String value = "";
        if (jsonObject.has(key) && !StringUtils2.isEmpty(jsonObject.optString(key))) {
            value = jsonObject.optString(key);
        }
        return value;
    }

    /**
     * Only sourceAuthType "pauth" is evaluated; any other type returns "" at once. feetype in the
     * authconfig JSON marks content as free or paid, and the current source's auth type then
     * decides. "1" passes only free content, "2" passes only paid content, "3" passes everything,
     * and any other value passes nothing. A pass returns code "000" and a refusal returns "". A
     * null or malformed authconfig is caught and also yields "".
     */
    public static String getAuthCallBack(String sourceAuthType, String authconfig) {

        String authResult = "";
        if (StringUtils2.equalCharSequences("pauth", sourceAuthType)) {//当前source是p-auth鉴权方式
            try {
                JSONObject jsonObject = new JSONObject(authconfig);
                String feetype = optStringField(jsonObject, "feetype");
                boolean isFreeType = true;

                // feetype counts as free when it is empty, the text "null" in any case, or "0".
                // For example "2" marks the content as paid, so under type "1" the result is "".
                if (!StringUtils2.isEmpty(feetype) && !StringUtils2.equalsIgnoreCaseNullSafe(feetype, "null") && !StringUtils2.equalCharSequences(feetype, "0")) {
                    isFreeType = false;//true-免费的,false-收费的
                }

                //先获取currentAuthType,再判断特别条件
                String currentAuthType = SNMOTTClientConfig.getInstance().getSourceAuthType();
                switch (currentAuthType) {
                    case "1":
                        if (isFreeType) {
                            authResult = ConfigJsonHelper.buildReturnJson("000", "鉴权通过");
                        }
                        break;
                    case "2":
                        if (!isFreeType) {
                            authResult = ConfigJsonHelper.buildReturnJson("000", "鉴权通过");
                        }
                        break;
                    case "3":
                        authResult = ConfigJsonHelper.buildReturnJson("000", "鉴权通过");
                        break;
                    default:
                        break;
                }
                Logger2.debug(TAG, "SNMOTTSDK #getAuthCallBack curSource AuthType = " + currentAuthType + " ,isFreeType = " + isFreeType + " , request : " + StringUtils2.isEmpty(authResult));
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(TAG, "SNMOTTSDK #getAuthCallBack cheak pauth catch ===> " + e.getMessage());
            }
        }
        return authResult;
    }

    /**
     * readLine drops line terminators, so a multi-line asset reaches the decryptor as one unbroken
     * string. A missing asset, a read error or a decrypt failure returns "".
     */
    public static String readAssetConfig(Context mContext, String fileName) {
        String result = "";
        StringBuilder sb = new StringBuilder();

        try {
            AssetManager assetManager = mContext.getAssets();
            InputStreamReader isr = new InputStreamReader(assetManager.open(fileName), "UTF-8");
            BufferedReader bf = new BufferedReader(isr);

            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            isr.close();
            return ChildLockRestManager.getDecryptor().decrypt(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns "" when SNMOTTClientConfig holds no params, for example before parseInitParams has
     * succeeded. Otherwise it writes appid, secretkey, groupid (the package name) and artifactId.
     */
    public static String buildAppInfoJson() {
        SdkInitParams initParams = SNMOTTClientConfig.getInstance().getSource();
        if (null == initParams) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("appid", initParams.getAppid());
            json.put("secretkey", initParams.getSecretkey());
            json.put("groupid", initParams.getAppPackageName());
            json.put("artifactId", AppInfo2.getArtifactId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Returns true for any well-formed JSON, even one with no metadata or urls. In that case the
     * stored metadata and events are left as they were. Only empty input or an exception returns
     * false, including one thrown inside parseMetadata or parseUrls. parseMetadata writes its
     * Preferences values before setMetaData runs.
     */
    public static boolean parseConfigJson(String dataJson) {
        if (StringUtils2.isEmpty(dataJson)) {
            Logger2.error(TAG, "SNMOTTSDK parseConfigJson data = null");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataJson);

            JSONObject metadataJsonObject = jsonObject.optJSONObject("metadata");

            SnmConfigBean metadata = parseMetadata(metadataJsonObject);

            JSONArray urlJsonArr = jsonObject.optJSONArray("urls");
            parseUrls(urlJsonArr);

            if (null != metadata) {
                SNMOTTClientConfig.getInstance().setMetaData(metadata);
            }
            //作为缓存
            Preferences.getInstance().putString("cache_config_data", dataJson);
            Logger2.info(TAG, "SNMOTTSDK parseConfigJson Configuration inserted");
            return true;

        } catch (Exception e) {
            Logger2.error(TAG, "SNMOTTSDK parseConfigJson Exception to " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the metadata fields into a SnmConfigBean and writes the version and timeouts to
     * Preferences as a side effect. Null input is logged and returns null.
     */
    public static SnmConfigBean parseMetadata(JSONObject metadataJsonObject) {
        if (null != metadataJsonObject) {
            SnmConfigBean metadata = new SnmConfigBean();

            String cVersion = optStringField(metadataJsonObject, "version");

            // An empty version never overwrites the cached Config_version, so needsConfigUpdate
            // keeps comparing against the last real value.
            if (!StringUtils2.isEmpty(cVersion)) {
                Preferences.getInstance().putString("Config_version", cVersion);
            }

            metadata.setVersion(cVersion);

            // The retry count defaults to 1. An absent, empty or "0" value keeps the default and
            // leaves the stored preference untouched. A non-numeric value makes Integer.valueOf
            // throw out of this method.
            int try_timeout_count = 1;

            String cTryCount = optStringField(metadataJsonObject, "tryTimeoutCount");

            if (!StringUtils2.isEmpty(cTryCount) && !StringUtils2.equalCharSequences(cTryCount, "0")) {
                try_timeout_count = Integer.valueOf(cTryCount);
                Preferences.getInstance().putString("try_timeout_count", String.valueOf(try_timeout_count));
            }

            metadata.setTryTimeoutCount(String.valueOf(try_timeout_count));

            // Unlike the retry count, the timeout is written every time, so a config without it
            // resets "connect_timeout" to 3000. Example: "5000" stores 5000, while an absent value
            // or "0" stores 3000.
            int connect_timeout = 3000;

            String cCTime = optStringField(metadataJsonObject, "tryTimeout");

            if (!StringUtils2.isEmpty(cCTime) && !StringUtils2.equalCharSequences(cCTime, "0")) {
                connect_timeout = Integer.valueOf(cCTime);
            }

            Preferences.getInstance().putString("connect_timeout", String.valueOf(connect_timeout));
            metadata.setTryTimeout(String.valueOf(connect_timeout));

            String cForceUpdateDuration = optStringField(metadataJsonObject, "forceUpdateDuration");
            metadata.setForceUpdateDuration(cForceUpdateDuration);

            String cRecoveryTryUpdateDuration = optStringField(metadataJsonObject, "recoveryTryUpdateDuration");
            metadata.setRecoveryTryUpdateDuration(cRecoveryTryUpdateDuration);

            String cAuthConfig = optStringField(metadataJsonObject, "authconfig");
            metadata.setAuthconfig(cAuthConfig);

            return metadata;

        } else {
            Logger2.error(TAG, "SNMOTTSDK parseConfigJson data for metadata = null");
            return null;
        }
    }


    /**
     * Each element becomes one SdkEvent, in array order, and the whole list replaces the events on
     * SNMOTTClientConfig. A null or empty array is only logged, so the previous events stay in
     * place. Each element is expected to be a JSON object.
     */
    public static void parseUrls(JSONArray urls) {
        List<SdkEvent> eventList = new ArrayList<>();
        if (urls != null && urls.length() > 0) {
            for (int i = 0; i < urls.length(); i++) {
                SdkEvent snmUrl = new SdkEvent();
                JSONObject jsonUrlObj = urls.optJSONObject(i);
                snmUrl.setId(optStringField(jsonUrlObj, "id"));
                snmUrl.setKey(optStringField(jsonUrlObj, "key"));
                snmUrl.setName(optStringField(jsonUrlObj, "name"));
                snmUrl.setUrl(optStringField(jsonUrlObj, "url"));
                snmUrl.setSource(optStringField(jsonUrlObj, "source"));
                snmUrl.setMethod(optStringField(jsonUrlObj, "method"));
                snmUrl.setPriority(optStringField(jsonUrlObj, "priority"));
                eventList.add(snmUrl);
            }
            SNMOTTClientConfig.getInstance().setEvents(eventList);

        } else {
            Logger2.error(TAG, "SNMOTTSDK parseConfigJson data for urls = null");
        }
    }

    /**
     * Empty data and unparsable JSON both count as success and store a synthetic code "000" result
     * under "init_verify". Otherwise the raw JSON is stored, and initialization succeeds for any
     * non-empty code except "998". For example code "0" passes, while a missing code or "998" sets
     * the flag to false and returns false.
     */
    public static boolean parseVerifyInitJson(String dataJson) {
        if (StringUtils2.isEmpty(dataJson)) {
            Logger2.error(TAG, "SNMOTTSDK parseVerifyInitJson data = null");
            String code = ConfigJsonHelper.buildCodeJson("000", "初始化成功，verify data empty");
            Preferences.getInstance().putString("init_verify", code);
            SNMOTTClientConfig.getInstance().setInitialized(true);
            return true;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                String code = optStringField(jsonObject, "code");
                optStringField(jsonObject, "msg");
                Preferences.getInstance().putString("init_verify", dataJson);
                if (!StringUtils2.isEmpty(code) && !StringUtils2.equalCharSequences("998", code)) {
                    SNMOTTClientConfig.getInstance().setInitialized(true);
                    Logger2.info(TAG, "SNMOTTSDK parseVerifyInitJson succ");
                    return true;
                } else {
                    SNMOTTClientConfig.getInstance().setInitialized(false);
                    Logger2.info(TAG, "SNMOTTSDK parseVerifyInitJson fail");
                    return false;
                }
            } catch (Exception e) {
                String code = ConfigJsonHelper.buildCodeJson("000", "初始化成功，verify data Exception");
                Preferences.getInstance().putString("init_verify", code);
                SNMOTTClientConfig.getInstance().setInitialized(true);
                Logger2.info(TAG, "SNMOTTSDK parseVerifyInitJson Exception: " + e.getMessage());
                return true;
            }
        }
    }

    /**
     * Only the "login" method gets the app MD5; every other method gets param back as given. For
     * POST the value goes into the JSON body as "appMD5", or forms the whole body when param is
     * empty, and a body that is not JSON is sent unchanged. For GET it is appended as a query
     * pair, so "a=1" becomes "a=1&appMD5=<md5>". reqmthod is matched ignoring case.
     */
    public static String transformParams(String method, String param, String reqmthod) {
        StringBuilder paramsSb = new StringBuilder();
        if (StringUtils2.equalCharSequences("login", method)) {//只有login接口才要加参数 appMD5
            Logger2.debug(TAG, "SNMOTTSDK transformParams login to param add md5 -->" + SNMOTTClientConfig.getInstance().getAppMd5());

            if (StringUtils2.equalsIgnoreCaseNullSafe("post", reqmthod)) {
                if (StringUtils2.isEmpty(param)) {
                    paramsSb.append("{\"appMD5\":\"" + SNMOTTClientConfig.getInstance().getAppMd5() + "\"}");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        jsonObject.put("appMD5", SNMOTTClientConfig.getInstance().getAppMd5());
                        paramsSb.append(jsonObject.toString());
                    } catch (Exception e) {
                        Logger2.error(TAG, "SNMOTTSDK transformParams login post param body not Json, no add md5===>" + e.getMessage());
                        paramsSb.append(param);
                    }
                }
            } else if (StringUtils2.equalsIgnoreCaseNullSafe("get", reqmthod)) {//get

                String md5Param = "appMD5=" + SNMOTTClientConfig.getInstance().getAppMd5();

                if (StringUtils2.isEmpty(param)) {
                    paramsSb.append(md5Param);
                } else {
                    paramsSb.append(param);
                    paramsSb.append("&");
                    paramsSb.append(md5Param);
                }

            } else {
                Logger2.error(TAG, "SNMOTTSDK transformParams " + reqmthod + " param body no add md5");
                paramsSb.append(param);
            }

        } else {
            // StringBuilder.append(null) writes the text "null", so a null param comes back as
            // "null" here and in the unknown-request-method branch.
            paramsSb.append(param);
        }
        return paramsSb.toString();
    }
}
