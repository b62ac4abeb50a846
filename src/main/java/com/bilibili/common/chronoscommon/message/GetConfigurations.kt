package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import tv.danmaku.app.AppBuildConfig

class GetConfigurations {
    /**
     * Either key list may stay null; no empty-list default is applied.
     */
    @Invokable(method = "GetConfigurations")
    @Keep
    class Request {

        @field:JSONField(name = "ab_keys")
        var abKeys: MutableList<String>? = null

        @field:JSONField(name = "config_keys")
        var configKeys: MutableList<String>? = null
    }

    /**
     * Only some fields have defaults: app_id "1", debug from the build config, version_name "",
     * version_code 0 and msg_protocol_version "1.0". The rest stay null until set.
     */
    @RpcResponse
    @Keep
    class Response {
        @field:JSONField(name = "app_key")
        var appKey: String? = null

        @field:JSONField(name = "mobi_app")
        var mobiApp: String? = null

        @field:JSONField(name = "app_id")
        var appId: String = "1"

        @field:JSONField(name = "debug")
        var debug: Boolean = AppBuildConfig.DEBUG

        @field:JSONField(name = "version_name")
        var versionName = ""

        @field:JSONField(name = "version_code")
        var versionCode = 0

        @field:JSONField(name = "buvid")
        var buvid: String? = null

        @field:JSONField(name = "lessons_mode")
        var lessonsMode: Boolean? = null

        @field:JSONField(name = "device")
        var device: String? = null

        @field:JSONField(name = "ab")
        var ab: HashMap<String, Boolean>? = null

        @field:JSONField(name = "config")
        var config: HashMap<String, String>? = null

        /**
         * 青少年模式
         */
        @field:JSONField(name = "teenager_mode")
        var teenagerMode: Boolean? = null

        /**
         * msg协议版本
         */
        @field:JSONField(name = "msg_protocol_version")
        var msgProtocolVersion: String = "1.0"
    }
}
