/*
 * Keeps SDK-wide settings in one lazily created singleton: the init parameters, the metadata and
 * the auth type derived from them, the app digest, an event list and an ordered list of server
 * URLs. init passes the raw parameters to the client manager for verification and then records the
 * app digest. setSource must be called before setMetaData, because the auth type is computed from
 * both.
 */
package cn.gd.snmottclient;

import app.core.AppInfo2;
import app.core.LogUtils;
import app.core.SdkEvent;
import app.core.SdkInitParams;
import app.core.SnmConfigBean;
import app.core.StringUtils2;

import cn.gd.snmottclient.util.SNMOTTSDKCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SNMOTTClientConfig {
    private static volatile SNMOTTClientConfig instance;
    private List<SdkEvent> events = new ArrayList<>();
    private boolean initialized = false;

    /**
     * Stays "0" until setMetaData runs while init parameters are present.
     */
    private String sourceAuthType = "0";

    private SnmConfigBean sMetaData;

    /**
     * Starts empty and gets three default endpoints the first time getServerUrls or
     * moveServerToFront runs; callers receive the live list, so reordering shows in later reads.
     */
    private List<String> serverUrls = new ArrayList<>();

    public List<SdkEvent> getEvents() {
        return events;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getSourceAuthType(){
        return sourceAuthType;
    }

    private SdkInitParams sInitParams;

    private String appmd5 = "";

    public static SNMOTTClientConfig getInstance() {
        if (instance == null) {
            synchronized (SNMOTTClientConfig.class) {
                if (instance == null) {
                    instance = new SNMOTTClientConfig();
                }
            }
        }
        return instance;
    }

    private SNMOTTClientConfig() {
        if (instance != null) {
            throw new RuntimeException("dont construct more SNMOTTClientConfig!");
        }
    }

    public List<String> getServerUrls() {
        if(serverUrls.size() == 0){
            this.serverUrls.add("https://gtm.ottsdk.example/c_api.json");
            this.serverUrls.add("https://gtmnb.ottsdk.example/c_api.json");
            this.serverUrls.add("http://203.0.113.10/c_api.json");
        }
        return serverUrls;
    }

    public void setAppMd5(String appmd5){
        this.appmd5 = appmd5;
        LogUtils.debug("SNMOTTClient_V2.0.14", "SNMOTTSDK initSdkConfig appmd5 --> "+appmd5);
    }

    public String getAppMd5() {
        return appmd5;
    }

    public static void init(String initparams,
                            SNMOTTSDKCallBack listener) {
        // The digest is recorded right after initVerify returns.
        SNMOTTClientManager.getInstance().initVerify(initparams,listener);
        getInstance().setAppMd5(AppInfo2.getAppMd5());
    }

    public void moveServerToFront(int index) {
        if(serverUrls.size() == 0){
            this.serverUrls.add("https://gtm.ottsdk.example/c_api.json");
            this.serverUrls.add("https://gtmnb.ottsdk.example/c_api.json");
            this.serverUrls.add("http://203.0.113.10/c_api.json");
        }
        // Swaps rather than shifts, e.g. [A, B, C] with index 2 becomes [C, B, A]; an index
        // outside the list throws IndexOutOfBoundsException.
        Collections.swap(serverUrls, 0, index);
    }

    public SdkInitParams getSource() {
        return sInitParams;
    }

    public void setMetaData(SnmConfigBean metaData) {
        this.sMetaData = metaData;
        // Without init parameters the metadata is still stored, but the auth type keeps its
        // previous value.
        if(sInitParams != null) {
            this.sourceAuthType = StringUtils2.getSourceAuthType(
                    sInitParams.getSource(), sMetaData.getAuthconfig());
            LogUtils.debug("SNMOTTClient_V2.0.14", "#setsMetaData sourceAuthType = 【"+this.sourceAuthType+"】 of the current Source"
                    +"【"+sInitParams.getSource()+"】");
        } else {
            LogUtils.error("SNMOTTClient_V2.0.14", "#setsMetaData No initialization parameters！");
        }
    }

    public SnmConfigBean getMetaData() {
        return sMetaData;
    }

    public void setSource(SdkInitParams sInitParams) {
        this.sInitParams = sInitParams;
    }

    /**
     * Replaces the list object, so lists returned earlier by getEvents no longer reflect this
     * config.
     */
    public void setEvents(List<SdkEvent> events) {
        this.events = events;
    }

}
