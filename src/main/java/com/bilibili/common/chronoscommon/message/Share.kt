/*
 * Declares the arguments of the "Share" call: text, cover and target URLs, several ids, a style
 * number and two maps. Most fields are nullable strings. customReportsFields holds string pairs,
 * while dynamicParams accepts values of any type.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class Share {
    /** The package's free-form dynamic share parameters, kept as sent. */
    @Keep
    class DynamicParams : HashMap<String, Any?>()

    @Invokable(method = "Share")
    @Keep
    class Request {
        @JSONField(name = "content")
        var content: String? = null

        @JSONField(name = "cover_url")
        var coverUrl: String? = null

        @JSONField(name = "custom_reports_fields")
        var customReportsFields: Map<String, String>? = null

        @JSONField(name = "dynamic_params")
        var dynamicParams: Share.DynamicParams? = null

        @JSONField(name = "from_spmid")
        var fromSpmId: String? = null

        @JSONField(name = "oid")
        var oid: String? = null

        @JSONField(name = "share_id")
        var shareId: String? = null

        @JSONField(name = "share_origin")
        var shareOrigin: String? = null

        @JSONField(name = "sid")
        var sid: String? = null

        @JSONField(name = "spmid")
        var spmId: String? = null

        @JSONField(name = "style")
        var style: Int? = null

        @JSONField(name = "target_url")
        var targetUrl: String? = null

        @JSONField(name = "title")
        var title: String? = null
    }
}
