/*
 * Runs the SDK's startup and business URL lookups. initVerify parses the init params and posts app
 * info for verification. On a 200 that passes parsing, or on any non-200, it calls pollConfig,
 * which tries each configured server in turn and falls back to the bundled asset JSON.
 * checkDefaultConfig then loads config from the download, the SharedPrefs cache or that asset, and
 * either reports init success or moves on to the business request. requestWithRetry retries one
 * URL, steps down through numbered priority levels, and records the last working event per key,
 * along with a timestamp that getAvailableUrl uses to go back to priority 1.
 */
package cn.gd.snmottclient;

import app.core.ConfigJsonHelper;
import app.core.Config2;
import app.core.HttpClient;
import app.core.LogUtils;
import app.glue.ResponseCallback;
import app.core.SdkEvent;
import app.core.SdkInitParams;
import app.core.SharedPrefs;
import app.core.SnmConfigBean;
import app.core.StringUtils2;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

class SNMOTTClientManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile SNMOTTClientManager instance;

    /**
     * Throws once an instance exists, so only the first creation inside getInstance succeeds.
     */
    private SNMOTTClientManager() {
        if (instance != null) {
            throw new RuntimeException("dont construct more SNMOTTClientManager!");
        }
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check under the lock
     * stops two racing threads from each building an instance.
     */
    public static SNMOTTClientManager getInstance() {
        if (instance == null) {
            synchronized (SNMOTTClientManager.class) {
                if (instance == null) {
                    instance = new SNMOTTClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * When parseInitParams returns false, no network call is made and this method invokes nothing
     * further on the callback.
     */
    public void initVerify(String params, SNMOTTSDKCallBack sdkCallBack) {
        if (!ConfigJsonHelper.parseInitParams(params, sdkCallBack)) {
            return;
        }

        verifySdk(sdkCallBack);
    }

    private void verifySdk(SNMOTTSDKCallBack sdkCallBack) {
        // If the app info JSON comes back empty, no request is sent and sdkCallBack is never
        // invoked from here.
        String paramsJson = ConfigJsonHelper.buildAppInfoJson();
        if (!StringUtils2.isEmpty(paramsJson)) {
            // The shared flag is set before every send: false for verify and config downloads,
            // true in requestWithRetry for business calls.
            Config2.isBizRequest = false;
            HttpClient.getInstance().send(true,
                    "https://verify.example/c_verify",
                    paramsJson, new ResponseCallback() {
                        @Override
                        public void onResponse(int statusCode, String response) {
                            if (statusCode == HttpURLConnection.HTTP_OK) {
                                // A passing verify starts config polling at server index 0 with an
                                // empty business type, so checkDefaultConfig takes its init
                                // branch. A failing verify passes the raw response body to
                                // onFailure.
                                if (ConfigJsonHelper.parseVerifyInitJson(response)) {
                                    SNMOTTClientManager.getInstance().pollConfig(0, "", "", sdkCallBack);
                                } else {
                                    if (sdkCallBack != null) {
                                        sdkCallBack.onFailure(response);
                                    }
                                }
                            } else {
                                // When the verify server returns a non-200, init is still treated
                                // as passed. A code "000" JSON is stored under init_verify, the
                                // initialized flag is set, and polling starts exactly as on
                                // success.
                                String verify = ConfigJsonHelper.buildCodeJson("000", "初始化成功，Verify http error");
                                SharedPrefs.getInstance().putString("init_verify", verify);

                                SNMOTTClientConfig.getInstance().setInitialized(true);

                                SNMOTTClientManager.getInstance().pollConfig(0, "", "", sdkCallBack);
                            }
                        }
                    });
        }
    }

    /**
     * 解析下载的配置（失败时回退到缓存或本地配置文件），再处理业务请求
     */
    private void checkDefaultConfig(String response, String businessType, String extra, boolean isCheck, SNMOTTSDKCallBack sdkCallBack) {
        //cache Configuration file
        String cache_config_data = SharedPrefs.getInstance().getString("cache_config_data", "no_cache_data");

        // An empty businessType means this call comes from init. A non-empty one means a business
        // request is waiting. isCheck true marks the response as the asset JSON itself, so each
        // branch recurses for the asset at most once.
        if (StringUtils2.isEmpty(businessType)) {

            // When new config is needed, the old cache is dropped before parsing. If parsing fails
            // and this is not already the asset, the method recurses once with the asset JSON.
            if (ConfigJsonHelper.needsConfigUpdate(response)) {
                if (!StringUtils2.isEmpty(cache_config_data) &&//如果缓存存在
                        !StringUtils2.equalCharSequences(cache_config_data, "no_cache_data")) {

                    //清除缓存配置文件
                    SharedPrefs.getInstance().remove("cache_config_data");
                }

                if (ConfigJsonHelper.parseConfigJson(response)) {
                    // After a new config parses, clearCache drops each key's remembered event and
                    // priority timestamp, so choices made under the old config do not carry over.
                    clearCache();
                } else {
                    // When isCheck is already true here, there is no further fallback and
                    // execution falls through to onSuccess below.
                    if (!isCheck) {
                        //get Local json data
                        String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                        LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig init config need update,configData parsing error or empty! get local json");
                        checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                        return;
                    }
                }

            } else {
                // With no update needed, the cached config is parsed if one exists. Only a parse
                // failure on a non-asset pass leads to the asset.
                if (!StringUtils2.isEmpty(cache_config_data) &&//有缓存配置文件
                        !StringUtils2.equalCharSequences(cache_config_data, "no_cache_data")) {

                    if (!ConfigJsonHelper.parseConfigJson(cache_config_data)) {

                        if (!isCheck) {
                            //get Local json data
                            String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                            LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig init config not update, cacheData parsing error! get local json");
                            checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                            return;
                        }
                    }
                } else { //无缓存配置文件

                    // With no cache, the asset is read only when the response is empty. A
                    // non-empty response that needs no update is not parsed in this branch.
                    if (!isCheck && StringUtils2.isEmpty(response)) {
                        //get Local json data
                        String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                        LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig init config not update,configData and cacheData is empty ! get local json");
                        checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                        return;
                    }
                }
            }
            // The init path always ends by handing onSuccess whatever is stored under init_verify,
            // whether that came from the verify step or from the "000" placeholder.
            if (sdkCallBack != null) {
                sdkCallBack.onSuccess(SharedPrefs.getInstance().getValue("init_verify"));
            }

        } else {
            // The business path with no downloaded config first relies on metadata already loaded
            // in memory.
            if (StringUtils2.isEmpty(response)) {
                String paramType = businessType;

                LogUtils.debug("SNMOTTClient_V2.0.14", "checkDefaultConfig: biz configData is empty");

                SnmConfigBean snmConfigBean = SNMOTTClientConfig.getInstance().getMetaData();
                // With no metadata in memory, the order is: cache, then asset, then failure code
                // 10406 once the asset pass also fails.
                if (snmConfigBean == null) {
                    LogUtils.debug("SNMOTTClient_V2.0.14", "checkDefaultConfig: biz metaData is empty");

                    if (!StringUtils2.isEmpty(cache_config_data) &&//有缓存配置文件
                            !StringUtils2.equalCharSequences(cache_config_data, "no_cache_data")) {

                        //parse Configuration json
                        if (ConfigJsonHelper.parseConfigJson(cache_config_data)) {
                            requestBizType(paramType, extra, sdkCallBack);
                        } else {

                            // isCheck true means the asset has already been tried, so this reports
                            // failure instead of recursing again.
                            if (!isCheck) {
                                //get Local json data
                                String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                                LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig biz configData is empty, cacheData parsing error! get local json");

                                checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                            } else {
                                //本地配置文件加载失败！
                                if (sdkCallBack != null) {
                                    sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10406", "配置信息错误"));
                                }
                            }
                        }
                    } else {//无缓存配置文件

                        if (!isCheck) {
                            //get Local json data
                            String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                            LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig biz , configData and cacheData is empty! get local json");
                            checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                        } else {
                            //本地配置文件加载失败！
                            if (sdkCallBack != null) {
                                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10406", "配置信息错误"));
                            }
                        }
                    }
                } else {

                    // Metadata is already in memory, so the business request goes ahead on the
                    // current config.
                    requestBizType(paramType, extra, sdkCallBack);
                }
            } else {

                // A non-empty download follows the same update logic as the init path, but it
                // finishes by issuing the business request instead of onSuccess.
                if (ConfigJsonHelper.needsConfigUpdate(response)) {
                    if (!StringUtils2.isEmpty(cache_config_data) &&//如果缓存存在
                            !StringUtils2.equalCharSequences(cache_config_data, "no_cache_data")) {

                        //清除缓存配置文件
                        SharedPrefs.getInstance().remove("cache_config_data");
                    }

                    //parse Configuration json
                    if (ConfigJsonHelper.parseConfigJson(response)) {//成功的到配置json

                        clearCache();

                        requestBizType(businessType, extra, sdkCallBack);//request Business Type
                    } else {//失败的到配置json

                        if (!isCheck) {
                            //get Local json data
                            String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
                            LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #checkDefaultConfig biz , configData parsing error! get local json");
                            checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);
                        } else {
                            //本地配置文件加载失败！
                            if (sdkCallBack != null) {
                                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10406", "配置信息错误"));
                            }
                        }
                    }

                } else {
                    // With no update needed, the in-memory config is kept and the downloaded text
                    // is not parsed.
                    requestBizType(businessType, extra, sdkCallBack);
                }
            }
        }
    }


    /**
     * Removes, for each event key in the current config, the remembered successful event and its
     * priority timestamp.
     */
    private void clearCache() {
        List<SdkEvent> urlBeans = SNMOTTClientConfig.getInstance().getEvents();

        if (urlBeans != null && urlBeans.size() > 0) {// there are events cached urlBeans

            String key = "";
            for (SdkEvent urlsBean : urlBeans) {
                // Skips a key only when it equals the previous one. For keys [a, a, b], a is
                // cleared once, then b. A repeated key that is not adjacent is simply removed
                // twice.
                if (!StringUtils2.equalCharSequences(key, urlsBean.getKey())) {
                    key = urlsBean.getKey();

                    //clear http cache Priority timestamp
                    SharedPrefs.getInstance().remove(key + "_check_http_update_priority_time");

                    //clear http cache result
                    SharedPrefs.getInstance().remove(key);
                }
            }
        }
    }

    /**
     * do Type polling
     */
    private void requestBizType(String businessType, String extra, SNMOTTSDKCallBack sdkCallBack) {
        // Failure code 10405 is reported when no event exists for this business type, whether
        // remembered or at priority 1.
        SdkEvent urlsBean = getAvailableUrl(businessType);
        if (urlsBean == null) {// no event of this type available
            if (sdkCallBack != null) {
                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10405", "业务类型不存在"));
            }
            return;
        }
        requestWithRetry(0, extra, urlsBean, sdkCallBack);
    }

    /**
     * Prefers the event last remembered as successful for the key, otherwise the priority-1 event.
     * A remembered priority-1 event is returned as is. A lower-priority one is kept only until its
     * timestamp plus recoveryTryUpdateDuration has passed. After that, the timestamp is removed
     * and priority 1 is returned, while the remembered object itself stays in SharedPrefs.
     */
    private SdkEvent getAvailableUrl(String key) {//get available urls event

        SdkEvent urlsBean = (SdkEvent) SharedPrefs.getInstance().getObject(key);

        if (urlsBean == null) {
            urlsBean = findUrlByPriority(key, 1);//default priority url
        }

        if (urlsBean == null) {
            return null;
        }

        if (StringUtils2.equalCharSequences(urlsBean.getPriority(), "1")) {
            return urlsBean;
        } else {
            SnmConfigBean snmConfigBean = SNMOTTClientConfig.getInstance().getMetaData();
            // A missing timestamp reads as "0". In that case the current time exceeds 0 + duration
            // for any ordinary duration, so the method reverts to priority 1 at once. Example:
            // timestamp 1000 and duration 600000 revert after time 601000.
            long check_http_priority_time = Long.valueOf(SharedPrefs.getInstance().getString(key + "_check_http_update_priority_time", "0"));

            //cal http event Restore the Expiration Time of the default level
            long recoveryTryUpdateDuration = Long.valueOf(snmConfigBean.getRecoveryTryUpdateDuration());
            if (System.currentTimeMillis() > (check_http_priority_time + recoveryTryUpdateDuration)) {
                LogUtils.error("SNMOTTClient_V2.0.14", "bizTypeUrl: Restore default priority");
                //delete http update Priority Timestamp
                SharedPrefs.getInstance().remove(key + "_check_http_update_priority_time");

                //redirect to default urls beans
                return findUrlByPriority(key, 1);
            }
        }
        return urlsBean;
    }

    private void requestWithRetry(int curCount, String extra, SdkEvent urlsBean,
                                  SNMOTTSDKCallBack sdkCallBack) {
        String url = urlsBean.getUrl();
        String method = urlsBean.getMethod();

        // An empty URL fails straight away with code 10500 and no retry or downgrade.
        if (StringUtils2.isEmpty(url)) {
            LogUtils.error("SNMOTTClient_V2.0.14", "当前业务请求链接不存在" + url);
            if (sdkCallBack != null) {
                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10500", "服务器繁忙"));
            }
            return;
        }

        if (!StringUtils2.isEmpty(method)) {
            boolean isPost;
            // The method is matched to POST or GET ignoring case. Any other non-empty value fails
            // with 10500.
            if (StringUtils2.equalsIgnoreCaseNullSafe("post", method)) {
                isPost = true;
            } else if (StringUtils2.equalsIgnoreCaseNullSafe("get", method)) {
                isPost = false;
            } else {
                LogUtils.error("SNMOTTClient_V2.0.14", "当前版本不支持该请求方式：" + method);

                if (sdkCallBack != null) {
                    sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10500", "服务器繁忙"));
                }
                return;
            }

            // Params and the auth callback are both built from the event key and extra. A
            // non-empty authCallBack skips the HTTP call entirely and is returned as the success
            // result.
            String params = ConfigJsonHelper.transformParams(urlsBean.getKey(), extra, method);
            //parse auth callBack
            String authCallBack = ConfigJsonHelper.getAuthCallBack(urlsBean.getKey(), extra);

            if (StringUtils2.isEmpty(authCallBack)) {
                Config2.isBizRequest = true;
                HttpClient.getInstance().send(isPost,
                        url,
                        params, new ResponseCallback() {
                            @Override
                            public void onResponse(int statusCode, String response) {
                                if (statusCode == HttpURLConnection.HTTP_OK) {

                                    // On success, the priority bookkeeping runs in this order.
                                    // First, a non-1 priority with nothing remembered starts the
                                    // timestamp. Next, a non-1 priority that differs from the
                                    // remembered event in url, method, priority or source restarts
                                    // it. A non-1 event identical to the remembered one keeps its
                                    // old timestamp. Finally, a priority-1 event clears the
                                    // timestamp.
                                    SdkEvent event = (SdkEvent) SharedPrefs.getInstance().getObject(urlsBean.getKey());
                                    if (event == null) {
                                        if (!StringUtils2.equalCharSequences(urlsBean.getPriority(), "1")) {
                                            SharedPrefs.getInstance().putString(urlsBean.getKey() + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
                                        }
                                    } else {
                                        if (!StringUtils2.equalCharSequences(urlsBean.getPriority(), "1")) {
                                            if (!StringUtils2.equalCharSequences(urlsBean.getUrl(), event.getUrl())
                                                    || !StringUtils2.equalCharSequences(urlsBean.getMethod(), event.getMethod())
                                                    || !StringUtils2.equalCharSequences(urlsBean.getPriority(), event.getPriority())
                                                    || !StringUtils2.equalCharSequences(urlsBean.getSource(), event.getSource())) {

                                                //The current event is attempted to be elevated to a priority event
                                                SharedPrefs.getInstance().putString(urlsBean.getKey() + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
                                            }
                                        } else {//Determine whether the priority start time is removed. The current priority is undifferentiated. Clear the attempt timing
                                            SharedPrefs.getInstance().remove(urlsBean.getKey() + "_check_http_update_priority_time");
                                        }
                                    }

                                    //Access succeeded and cache the successful url
                                    SharedPrefs.getInstance().putObject(urlsBean.getKey(), urlsBean);


                                    if (sdkCallBack != null) {
                                        sdkCallBack.onSuccess(response);
                                    }
                                } else {

                                    // curCount counts failed attempts at this level. Example: with
                                    // try_timeout_count absent (default 1), nextCount 1 is not
                                    // below 1, so there is no retry and it downgrades at once.
                                    // With a count of 3, attempts 0, 1 and 2 run before the
                                    // downgrade.
                                    int nextCount = curCount + 1;

                                    //do url retry
                                    int tryTimeoutCount = Integer.valueOf(SharedPrefs.getInstance().getString("try_timeout_count", String.valueOf(1)));
                                    LogUtils.error("SNMOTTClient_V2.0.14", "#bizTypeHttp onResponse failure! tryTimeoutCount = " + tryTimeoutCount + " , curCount = " + nextCount);
                                    if (nextCount < tryTimeoutCount) {
                                        requestWithRetry(nextCount, extra, urlsBean, sdkCallBack);
                                    } else {//retry Count over

                                        //do URL priority downgrade
                                        int priority = 1 + Integer.valueOf(urlsBean.getPriority());

                                        SdkEvent urlsBean2 = findUrlByPriority(urlsBean.getKey(), priority);
                                        // Code 10500 is reported only when no event exists at the
                                        // next priority number, ending the downgrade chain.
                                        if (urlsBean2 == null) {//Starting from the second level,go to the end of the downgrade
                                            if (sdkCallBack != null) {
                                                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10500", "服务器繁忙"));
                                            }
                                        } else {//Continue the downgrade operation

                                            //Start downgrading the second-level URL event
                                            requestWithRetry(0, extra, urlsBean2, sdkCallBack);
                                        }
                                    }
                                }
                            }
                        });
            } else {

                // The auth-callback path repeats the same timestamp and remember-event bookkeeping
                // as a successful HTTP response, then returns authCallBack itself.
                SdkEvent event = (SdkEvent) SharedPrefs.getInstance().getObject(urlsBean.getKey());
                if (event == null) {

                    if (!StringUtils2.equalCharSequences(urlsBean.getPriority(), "1")) {
                        SharedPrefs.getInstance().putString(urlsBean.getKey() + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));
                    }
                } else {

                    if (!StringUtils2.equalCharSequences(urlsBean.getPriority(), "1")) {

                        if (!StringUtils2.equalCharSequences(urlsBean.getUrl(), event.getUrl())
                                || !StringUtils2.equalCharSequences(urlsBean.getMethod(), event.getMethod())
                                || !StringUtils2.equalCharSequences(urlsBean.getPriority(), event.getPriority())
                                || !StringUtils2.equalCharSequences(urlsBean.getSource(), event.getSource())) {

                            //The current event is attempted to be elevated to a priority event
                            SharedPrefs.getInstance().putString(urlsBean.getKey() + "_check_http_update_priority_time", String.valueOf(System.currentTimeMillis()));

                        }
                    } else {
                        //删除优先级开始时间，当前优先级是无差别,清除尝试的计时
                        SharedPrefs.getInstance().remove(urlsBean.getKey() + "_check_http_update_priority_time");
                    }
                }

                //Access succeeded and cache the successful url
                SharedPrefs.getInstance().putObject(urlsBean.getKey(), urlsBean);


                if (sdkCallBack != null) {
                    sdkCallBack.onSuccess(authCallBack);
                }
            }
        } else {

            // An empty method also fails with 10500, with no retry or downgrade.
            LogUtils.error("SNMOTTClient_V2.0.14", "当前版本不支持该请求方式：" + method);

            if (sdkCallBack != null) {
                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10500", "服务器繁忙"));
            }
        }
    }

    /**
     * 下载 迭代器
     */
    public void pollConfig(int address, String businessType, String extra, SNMOTTSDKCallBack sdkCallBack) {

        // address indexes the server URL list. Once every index has been tried, the asset JSON is
        // passed with isCheck true, so it gets no further fallback.
        List<String> url = SNMOTTClientConfig.getInstance().getServerUrls();
        if (url.size() > address) {

            fetchConfig(address, url.get(address), businessType, extra, sdkCallBack);
        } else {
            //get Local json data
            String localJson = ConfigJsonHelper.readAssetConfig(SNMOTTClient.getInstance().getsApp(), "SNM_IPSDK_Config.json");
            LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK #sdkDefaultConfig Polling failed, get local json");

            checkDefaultConfig(localJson, businessType, extra, true, sdkCallBack);

        }
    }

    private void fetchConfig(int address, String url, String businessType, String extra, SNMOTTSDKCallBack sdkCallBack) {

        // Config downloads are marked as non-business requests, the same as the verify call.
        Config2.isBizRequest = false;
        HttpClient.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onResponse(int statusCode, String response) {
                // Only a 200 with a non-empty body counts as a successful download. Its time is
                // saved for the force-update check in checkConfigUpdate, and the winning index
                // goes to moveServerToFront.
                if (statusCode == HttpURLConnection.HTTP_OK && !StringUtils2.isEmpty(response)) {//Access succeeded,save init_config_time

                    //(1)save init_config_time
                    SharedPrefs.getInstance().putString("init_config_time", String.valueOf(System.currentTimeMillis()));
                    //(2)record success address
                    SNMOTTClientConfig.getInstance().moveServerToFront(address);

                    // isCheck false allows checkDefaultConfig one fallback to cache or asset if
                    // this download does not parse.
                    checkDefaultConfig(response, businessType, extra, false, sdkCallBack);

                } else {
                    //The polling used to download the initial configuration failed
                    int position = address + 1;
                    pollConfig(position, businessType, extra, sdkCallBack);
                }
            }
        });
    }

    /**
     * Checks run in this order: empty business type (10404), then the initialized flag (10001).
     * Only after both pass does the config age check run.
     */
    public void requestBizConfig(String businessType, String extra, SNMOTTSDKCallBack sdkCallBack) {

        if (StringUtils2.isEmpty(businessType)) {
            if (sdkCallBack != null) {
                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10404", "业务类型不能为空"));
            }
            LogUtils.error("SNMOTTClient_V2.0.14", "请求业务类型为空");
            return;
        }

        if (!SNMOTTClientConfig.getInstance().isInitialized()) {
            if (sdkCallBack != null) {
                sdkCallBack.onFailure(ConfigJsonHelper.buildCodeJson("10001", "初始化验证不通过"));
            }

            LogUtils.error("SNMOTTClient_V2.0.14", "sdk验证不通过");
            return;
        }

        // Normalises a null or empty extra to "" before it reaches the param and auth-callback
        // builders.
        if (StringUtils2.isEmpty(extra)) {
            extra = "";
        }

        checkConfigUpdate(businessType, extra, sdkCallBack);
    }

    private void checkConfigUpdate(String businessType, String extra, SNMOTTSDKCallBack sdkCallBack) {

        // No metadata in memory means no config has been parsed yet, so a fresh poll carries the
        // business request through.
        SnmConfigBean snmConfigBean = SNMOTTClientConfig.getInstance().getMetaData();
        if (snmConfigBean == null) {

            LogUtils.error("SNMOTTClient_V2.0.14", "checkConfigUpdate: Not init config need update");

            SNMOTTClientManager.getInstance().pollConfig(0, businessType, extra, sdkCallBack);
        } else {

            long currentTimeMillis = System.currentTimeMillis();//当前时间

            //(1)determine if configuration information is forced to update
            long init_config_time = Long.valueOf(SharedPrefs.getInstance().getString("init_config_time", "0"));
            // A missing init_config_time reads as 0 and is replaced by now, so an unrecorded
            // download time never forces an update. Example: with forceUpdateDuration 3600000 and
            // a download at T, a call at T+3600001 polls again, while a call at T+3600000 does
            // not.
            if (init_config_time == 0) {
                init_config_time = currentTimeMillis;
            }

            long forceUpdateDuration = Long.valueOf(snmConfigBean.getForceUpdateDuration());
            if (currentTimeMillis > (init_config_time + forceUpdateDuration)) {//超时强制更新

                LogUtils.error("SNMOTTClient_V2.0.14", "checkConfigUpdate: config need to force update");

                SNMOTTClientManager.getInstance().pollConfig(0, businessType, extra, sdkCallBack);
            } else {
                LogUtils.error("SNMOTTClient_V2.0.14", "checkConfigUpdate: config not updated");
                //Attempt to upgrade URL
                requestBizType(businessType, extra, sdkCallBack);
            }
        }
    }

    /**
     * 获取需要优先级的链接
     */
    private SdkEvent findUrlByPriority(String key, int priority) {
        // Returns the first filtered event whose priority string equals the number's decimal form,
        // or null. Because the match is on strings, a priority written as "01" never matches 1.
        List<SdkEvent> templateUrlList = filterUrls(key);
        if (templateUrlList != null && templateUrlList.size() > 0) {
            SdkEvent prcUrl = null;
            for (SdkEvent urlsBean : templateUrlList) {
                if (StringUtils2.equalCharSequences(urlsBean.getPriority(), String.valueOf(priority))) {
                    prcUrl = urlsBean;
                    break;
                }
            }
            return prcUrl;
        }
        return null;
    }

    /**
     * Keeps the events matching the key, then narrows them to the init channel. Only when no event
     * matches the channel are events with source "all" used instead, so channel-specific entries
     * hide the "all" ones. The result may be empty but is never null.
     */
    private List<SdkEvent> filterUrls(String key) {

        List<SdkEvent> templateUrls = new ArrayList<>();
        List<SdkEvent> urlsBeans = SNMOTTClientConfig.getInstance().getEvents();
        if (urlsBeans == null || urlsBeans.size() <= 0) {
            LogUtils.warn("SNMOTTClient_V2.0.14", "cache urlsBeans type does not exist!");
        } else {

            for (SdkEvent bean : urlsBeans) {
                if (StringUtils2.equalCharSequences(key, bean.getKey())) {
                    templateUrls.add(bean);
                }
            }
        }

        //filter current channel
        SdkInitParams initParams = SNMOTTClientConfig.getInstance().getSource();
        List<SdkEvent> initUrlsBean = new ArrayList<>();
        if (templateUrls.size() > 0) {

            for (SdkEvent urlsBean : templateUrls) {
                if (StringUtils2.equalCharSequences(initParams.getChannel(), urlsBean.getSource())) {
                    initUrlsBean.add(urlsBean);
                }
            }
        }

        if (initUrlsBean.size() == 0) {

            LogUtils.warn("SNMOTTClient_V2.0.14", "channel urlsBeans type does not exist!");
            if (templateUrls.size() > 0) {
                for (SdkEvent urlsBean : templateUrls) {
                    if (StringUtils2.equalCharSequences("all", urlsBean.getSource())) {
                        initUrlsBean.add(urlsBean);
                    }
                }
            }
        }

        // An empty result here makes findUrlByPriority return null, which requestBizType reports
        // as code 10405.
        if (initUrlsBean.size() == 0) {
            LogUtils.warn("SNMOTTClient_V2.0.14", "the channel urls type not all channel!");
        }
        return initUrlsBean;
    }
}
