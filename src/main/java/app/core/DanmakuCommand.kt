/*
 * Wraps one danmaku command in a bean that can be built four ways. Three constructors take a
 * lottery, share-QR or live-QR parameter object, store it in args and set a fixed method name. The
 * fourth carries a raw command string and its data instead. Fields a form does not use are left
 * empty, null or zero, and tag and sequence stay mutable so they can be set after construction.
 */
package app.core

import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam

class DanmakuCommand {
    public val method: String
    public var sequence: Int
    public var tag: String
    public val data: String?
    public val command: String
    public val args: Any?

    public constructor(danmakuLotteryParam: DanmakuLotteryParam) {
        this.method = "OnLotteryShow"
        this.tag = ""
        this.args = danmakuLotteryParam
        this.data = null
        this.command = ""
        this.sequence = 0
    }

    public constructor(danmakuLotteryParam: DanmakuQrParam) {
        this.method = "OnShareQrVC"
        this.tag = ""
        this.args = danmakuLotteryParam
        this.data = null
        this.command = ""
        this.sequence = 0
    }

    public constructor(danmakuLotteryParam: DanmakuLiveQrParam) {
        this.method = "OnShareLiveVC"
        this.tag = ""
        this.args = danmakuLotteryParam
        this.data = null
        this.command = ""
        this.sequence = 0
    }

    /**
     * Only this form sets command and data; method stays empty and args null.
     */
    public constructor(command: String, data: String) {
        this.method = ""
        this.tag = ""
        this.args = null
        this.data = data
        this.command = command
        this.sequence = 0
    }

    override fun toString(): String =
        "CommonDanmakuBean(method='${method}', args=${this.args})"
}

/** The name the danmaku service and handler use for a command bean. */
typealias DynamicDanmakuBean = DanmakuCommand
