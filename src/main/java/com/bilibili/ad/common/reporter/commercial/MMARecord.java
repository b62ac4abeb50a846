/*
 * Report record for MMA tracking. It holds source and creative ids, ip, url, request and track
 * ids, and six width, height and down/up coordinate values. key() builds its name from srcId and
 * the inherited ts.
 */
package com.bilibili.ad.common.reporter.commercial;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
class MMARecord extends BaseRecord {

    @JSONField(name = "src_id")
    public long srcId;
    @JSONField(name = "ip")
    public String ip;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "request_id")
    public String requestId;
    @JSONField(name = "creative_id")
    public long creativeId;
    @JSONField(name = "track_id")
    public String trackId;
    /**
     * Each of these six fields keeps -999 when the JSON or a caller leaves it unset.
     */
    @JSONField(name = "__width__")
    public int __width__ = -999;
    @JSONField(name = "__height__")
    public int __height__ = -999;
    @JSONField(name = "__downx__")
    public int __downx__ = -999;
    @JSONField(name = "__downy__")
    public int __downy__ = -999;
    @JSONField(name = "__upx__")
    public int __upx__ = -999;
    @JSONField(name = "__upy__")
    public int __upy__ = -999;

    @Override
    public String key() {
        // For example, srcId 5 and ts "100" give "table_mma_report_5_100"; a null ts is
        // concatenated as "null".
        return "table_mma_report_" + srcId + "_" + ts;
    }
}
