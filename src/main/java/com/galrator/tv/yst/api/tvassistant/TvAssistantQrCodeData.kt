/*
 * Maps the data of the QR code creation response into nested JSON-bound classes. The top level
 * holds a schema string, a title, a ttl and three parts: a list of feature cards, a QR panel with
 * a scan guide and per-state views, and scan descriptions split into bound and unbound cases. Any
 * missing object or list stays null, so readers must check each level before use.
 */
package com.galrator.tv.yst.api.tvassistant

import com.alibaba.fastjson.annotation.JSONField

import kotlin.jvm.JvmField

class TvAssistantQrCodeData {
    @JSONField(name = "features")
    @JvmField
    var features: List<Feature>? = null

    @JSONField(name = "qr_panel")
    @JvmField
    var qrPanel: QrPanel? = null

    @JSONField(name = "scan_desc")
    @JvmField
    var scanDesc: ScanDesc? = null

    @JSONField(name = "schema")
    @JvmField
    var schema: String? = null

    @JSONField(name = "title")
    @JvmField
    var title: String? = null

    /**
     * Left at 0 when the response omits ttl.
     */
    @JSONField(name = "ttl")
    @JvmField
    var ttl: Int = 0

    class Feature {
        @JSONField(name = "icon_url")
        @JvmField
        var iconUrl: String? = null

        @JSONField(name = "subtitle")
        @JvmField
        var subtitle: String? = null

        @JSONField(name = "title")
        @JvmField
        var title: String? = null
    }

    class QrPanel {
        @JSONField(name = "scan_guide")
        @JvmField
        var scanGuide: ScanGuide? = null

        /**
         * Each entry carries its own state string alongside the title, description and icon shown
         * for it.
         */
        @JSONField(name = "state_views")
        @JvmField
        var stateViews: List<QrStateView>? = null
    }

    class QrStateView {
        @JSONField(name = "description")
        @JvmField
        var description: String? = null

        @JSONField(name = "icon_url")
        @JvmField
        var iconUrl: String? = null

        @JSONField(name = "state")
        @JvmField
        var state: String? = null

        @JSONField(name = "title")
        @JvmField
        var title: String? = null
    }

    class ScanGuide {
        @JSONField(name = "icon_url")
        @JvmField
        var iconUrl: String? = null

        @JSONField(name = "prefix_text")
        @JvmField
        var prefixText: String? = null

        @JSONField(name = "suffix_text")
        @JvmField
        var suffixText: String? = null

        @JSONField(name = "tip")
        @JvmField
        var tip: String? = null
    }

    /**
     * The bound case uses BoundScanDescription, which adds account_label; the unbound case uses
     * the plain base class.
     */
    class ScanDesc {
        @JSONField(name = "bound")
        @JvmField
        var bound: BoundScanDescription? = null

        @JSONField(name = "unbound")
        @JvmField
        var unbound: ScanDescription? = null
    }

    /**
     * Open so that BoundScanDescription reuses subtitle and title and adds only account_label.
     */
    open class ScanDescription {
        @JSONField(name = "subtitle")
        @JvmField
        var subtitle: String? = null

        @JSONField(name = "title")
        @JvmField
        var title: String? = null
    }

    class BoundScanDescription : ScanDescription() {
        @JSONField(name = "account_label")
        @JvmField
        var accountLabel: String? = null
    }
}
