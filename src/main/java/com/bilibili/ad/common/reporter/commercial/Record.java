/*
 * Ad report record with a flat set of fastjson-mapped fields. They cover the ad and its placement,
 * the user and device identifiers, network, location, app build and the ad event. The failCount
 * inherited from the base record is not serialized. key() combines srcId and ts under its own
 * prefix.
 */
package com.bilibili.ad.common.reporter.commercial;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
class Record extends BaseRecord {

    @JSONField(name = "id")
    public long id;
    @JSONField(name = "ad_cb")
    public String adCb;
    @JSONField(name = "src_id")
    public long srcId;
    /**
     * isAd is a long here rather than a boolean, so it is written as a number.
     */
    @JSONField(name = "is_ad")
    public long isAd;
    @JSONField(name = "ip")
    public String ip;
    @JSONField(name = "show_time")
    public float showTime;
    @JSONField(name = "ua")
    public String ua;
    @JSONField(name = "ap_name")
    public String apName;
    @JSONField(name = "ap_mac")
    public String apMac;
    @JSONField(name = "av_id")
    public long avId;
    @JSONField(name = "button_show")
    public boolean buttonShow;
    @JSONField(name = "from")
    public String from;
    @JSONField(name = "card_index")
    public long cardIndex;
    @JSONField(name = "mid")
    public long mid;
    @JSONField(name = "request_id")
    public String requestId;
    @JSONField(name = "resource_id")
    public long resourceId;
    @JSONField(name = "cm_reason_id")
    public long cmReasonId;
    @JSONField(name = "idx")
    public long idx;
    @JSONField(name = "operator_type")
    public String operatorType;
    @JSONField(name = "mobi_app")
    public String mobiApp;
    @JSONField(name = "build")
    public int build;
    @JSONField(name = "buvid")
    public String buvid;
    @JSONField(name = "client_version")
    public String clientVersion;
    @JSONField(name = "mac")
    public String mac;
    @JSONField(name = "os")
    public long os;
    @JSONField(name = "network")
    public String network;
    @JSONField(name = "term")
    public String term;
    @JSONField(name = "androidid")
    public String androidId;
    @JSONField(name = "imei")
    public String imei;
    /**
     * lng, lat and lbsTs start as empty strings. Unlike the other String fields, they are written
     * as "" and not left out when never set.
     */
    @JSONField(name = "lng")
    public String lng = "";
    @JSONField(name = "lat")
    public String lat = "";
    @JSONField(name = "lbs_ts")
    public String lbsTs = "";
    @JSONField(name = "screen_size")
    public String screenSize;
    @JSONField(name = "game_id")
    public String gameId;
    @JSONField(name = "ad_extra_params")
    public String extraParams;
    @JSONField(name = "server_type")
    public long serverType;
    @JSONField(name = "ua_sys")
    public String uaSys;
    @JSONField(name = "ua_web")
    public String uaWeb;
    @JSONField(name = "event")
    public String event;
    @JSONField(name = "line_mode")
    public int lineMode;
    /** OAID */
    @JSONField(name = "oaid")
    public String oaid;

    @Override
    public String key() {
        // Same pattern as the MMA record with a different prefix: srcId 7 and ts "42" give
        // "table_ad_report_7_42".
        return "table_ad_report_" + srcId + "_" + ts;
    }
}
