/*
 * Carries a configuration request and reply: the parameter names the A/B and config keys wanted,
 * and the result maps keys to booleans and strings beside app details.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep
import tv.danmaku.app.AppBuildConfig

@Keep
class Configurations {

    @Keep
    class Param {

        var ab_keys: Array<String>? = null

        var config_keys: Array<String>? = null
    }


        @Keep
        class Result {

            var ab: HashMap<String, Boolean>? = null

            var config: HashMap<String, String>? = null

            var mobi_app: String? = null

            var version_name: String = ""


            var version_code: Int = 0

            /**
             * Defaults to the build's debug flag unless overwritten.
             */
            var debug: Boolean = AppBuildConfig.DEBUG

            var app_id: String = "1"

            var msg_protocol_version: String = "1.0"


            var device: String? = null

            var teenager_mode: Boolean? = null
    }
}
