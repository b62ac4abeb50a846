/*
 * Holds a JSON payload that fastjson maps to the keys extra_data and chronos; the nested chronos
 * object carries md5 and file strings, both empty by default.
 */
package tv.danmaku.chronos.wrapper.command.api

import android.support.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class TvViewProgress {

    @JSONField(name = "extra_data")
    var extraData: String? = null

    @JSONField(name = "chronos")
    var chronos: Chronos = Chronos()

    @Keep
    class Chronos{

        @JSONField(name = "md5")
        var md5 = ""

        @JSONField(name = "file")
        var file = ""

    }

}
