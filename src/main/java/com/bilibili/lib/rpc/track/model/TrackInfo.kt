package com.bilibili.lib.rpc.track.model

/** The track facts a call carries (tunnel, trace id, sample ...): the same class as [app.core.RpcExtra]. */
typealias TrackInfo = app.core.RpcExtra
