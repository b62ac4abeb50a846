package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

@Invokable(method = "GetDeviceInfo")
@Keep
class GetDeviceInfoRequest
