/*
 * Holds the command panels parsed by fastjson: each panel has a type, icon and title, plus
 * optional form fields, each naming the key and placeholder for one input.
 */
package tv.danmaku.chronos.wrapper.command.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class DanmakuCommands {
    @JSONField(name = "tips")
    var tips = ""

    /**
     * Read from the JSON key "panels"; stays an empty list when that key is missing.
     */
    @JSONField(name = "panels")
    var commands: ArrayList<Command> = arrayListOf()

    @Keep
    class Command {

        @JSONField(name = "type")
        var type = 0

        @JSONField(name = "icon")
        var icon = ""

        @JSONField(name = "title")
        var title = ""

        @JSONField(name = "form")
        var form: ArrayList<Form>? = null

        @JSONField(name = "tips")
        var tips: String? = null

        @Keep
        class Form {
            @JSONField(name = "title")
            var title = ""

            @JSONField(name = "key")
            var key = ""

            @JSONField(name = "placeholder")
            var placeholder = ""
        }
    }
}
