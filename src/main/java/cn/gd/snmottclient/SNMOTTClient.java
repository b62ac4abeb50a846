/*
 * Gives the SDK one process-wide entry point: getInstance lazily builds the single client with
 * double-checked locking on a volatile field. The Application is held in a static field shared by
 * every caller. initSdk stores the Application and hands the init parameters to the config
 * singleton, while getData only forwards a request to the client manager.
 */
package cn.gd.snmottclient;

import android.app.Application;

import app.core.LogUtils;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

public class SNMOTTClient {
    private static volatile SNMOTTClient instance;
    private static Application application;

    private SNMOTTClient() {
        // Rejects any construction once the singleton has been set.
        if (instance != null) {
            throw new RuntimeException("dont construct more SNMOTTClient!");
        }
    }

    public static void applicationConfig(Application application) {
        if (application == null) {
            //SNMSDK init application is null.
            LogUtils.error("SNMOTTClient_V2.0.14", "SNMSDK init application is null.");
            return;
        }
        // Net effect: any non-null Application replaces the stored one, while null is logged and
        // ignored.
        if (SNMOTTClient.application == null) {
            SNMOTTClient.application = application;
        }

        if (SNMOTTClient.application.equals(application)) {
            return;
        }

        SNMOTTClient.application = application;
    }

    public static SNMOTTClient getInstance() {
        if (null == instance) {
            synchronized (SNMOTTClient.class) {
                if (null == instance) {
                    instance = new SNMOTTClient();
                }
            }
        }

        return instance;
    }

    public Application getsApp(){
        return application;
    }

    public void initSdk(Application application, String initparams, SNMOTTSDKCallBack sdkCallBack){
        LogUtils.debug("SNMOTTClient_V2.0.14", "#init sdk info: versionName = 2.0.14 ##### versionCode = 2024082101");
        getInstance();
        applicationConfig(application);
        SNMOTTClientConfig.getInstance();
        SNMOTTClientConfig.init(initparams, sdkCallBack);
    }

    public void getData(String params, String playUrl, SNMOTTSDKCallBack sdkCallBack){
        SNMOTTClientManager.getInstance().requestBizConfig(params, playUrl,sdkCallBack);
    }

}
