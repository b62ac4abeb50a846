/*
 * Serializable result of a splash ad request, filled by fastjson, whose JSONField names map
 * snake_case response keys onto camelCase fields.
 */
package com.galrator.tv.yst.api.splash;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.ad.SplashAd;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashAdList implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized copies readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3061906618177687680L;
    public ArrayList<SplashAd>  list    =null;
    public ArrayList<ShowInfo> show    =null;
    @JSONField(name = "request_id")
    public String requestId;
    @JSONField(name = "pull_interval")
    public int pullInterval;
    /**
     * Read from the key "unevitable_time", not "noSkipTime".
     */
    @JSONField(name = "unevitable_time")
    public int noSkipTime;

    @JSONField(name = "max_time")
    public int maxTime;

    @JSONField(name = "ott_request_id")
    public String trackId;
    @JSONField(name = "splash_request_id")
    public String splashRequestId;



    /**
     * Prints only list, show and requestId.
     */
    @Override
    public String toString() {
        return "SplashAdList{" +
                "list=" + list +
                ", show=" + show +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
