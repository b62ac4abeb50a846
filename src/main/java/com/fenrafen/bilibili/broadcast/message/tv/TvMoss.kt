/*
 * Opens server-streaming gRPC subscriptions for TV broadcast messages and removes them again. Each
 * subscribe method sends an Empty request and the caller's handler through one shared MossService,
 * using a method descriptor read from TvGrpc. Each matching un- method passes that same descriptor
 * to MossBroadcast.unregister. Because both sides use the same companion getters, a topic's
 * subscribe and unregister always name the same descriptor.
 */
package com.fenrafen.bilibili.broadcast.message.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

class TvMoss @JvmOverloads constructor(host:String = "IGNORED IN 5.46 AS PLACEHOLDER",
			 port:Int = 443,
			 options:CallOptions = DEF_OPTIONS) {
	/**
	 * Each property is a computed getter that asks TvGrpc on every access; nothing is cached here.
	 * Instances and MossBroadcast.unregister both reach the descriptors through this companion.
	 */
	companion object {
		val accountMethod: MethodDescriptor<Empty, AccountNotify>
			get() = TvGrpc.getAccountMethod()

		val commonPushMethod: MethodDescriptor<Empty, CommonPushNotify>
			get() = TvGrpc.getCommonPushMethod()

		val esportsMethod: MethodDescriptor<Empty, EsportsNotify>
			get() = TvGrpc.getEsportsMethod()

		val feedClientSmartMethod: MethodDescriptor<Empty, FeedClientSmartNotify>
			get() = TvGrpc.getFeedClientSmartMethod()

		val liveBottomMethod: MethodDescriptor<Empty, LiveBottomConfNotify>
			get() = TvGrpc.getLiveBottomMethod()

		val liveCommonMsgMethod: MethodDescriptor<Empty, LiveCommonNotify>
			get() = TvGrpc.getLiveCommonMsgMethod()

		val liveSkipMethod: MethodDescriptor<Empty, LiveSkipNotify>
			get() = TvGrpc.getLiveSkipMethod()

		val liveStatusMethod: MethodDescriptor<Empty, LiveStatusNotify>
			get() = TvGrpc.getLiveStatusMethod()

		val mainRedDotMethod: MethodDescriptor<Empty, MainRedDotReply>
			get() = TvGrpc.getMainRedDotMethod()

		val notifyPopMethod: MethodDescriptor<Empty, NotifyPopReply>
			get() = TvGrpc.getNotifyPopMethod()

		val ogvPayOrderMethod: MethodDescriptor<Empty, OgvPayOrderReply>
			get() = TvGrpc.getOgvPayOrderMethod()

		/**
		 * The descriptors for proj and projCore share the ProjReply response type but are
		 * different descriptors, so a call on one never acts on the other.
		 */
		val projMethod: MethodDescriptor<Empty, ProjReply>
			get() = TvGrpc.getProjMethod()

		val projCoreMethod: MethodDescriptor<Empty, ProjReply>
			get() = TvGrpc.getProjCoreMethod()

		val projLiveEventMethod: MethodDescriptor<Empty, ProjLiveEventNotify>
			get() = TvGrpc.getProjLiveEventMethod()

		val publicityMethod: MethodDescriptor<Empty, PublicityNotify>
			get() = TvGrpc.getPublicityMethod()

		val viewerNumMsgMethod: MethodDescriptor<Empty, LiveViewerMsgNotify>
			get() = TvGrpc.getViewerNumMsgMethod()
	}

	/**
	 * Created once, when the instance is constructed, from the constructor arguments. Every
	 * subscribe call on this instance goes through it; the un- methods never touch it.
	 */
	private val service: MossService = MossService(host, port, options)

	/**
	 * The `in` projection accepts a handler for AccountNotify or for any supertype of it. The
	 * nullable handler is passed through unchanged, and the method returns as soon as the call is
	 * handed off. Every other subscribe method follows this same pattern with its own descriptor
	 * and reply type.
	 */
	fun account(request: Empty, handler: MossResponseHandler<in AccountNotify>?) {
		service.asyncServerStreamingCall(accountMethod, request, handler)
	}

	fun commonPush(request: Empty, handler: MossResponseHandler<in CommonPushNotify>?) {
		service.asyncServerStreamingCall(commonPushMethod, request, handler)
	}

	fun esports(request: Empty, handler: MossResponseHandler<in EsportsNotify>?) {
		service.asyncServerStreamingCall(esportsMethod, request, handler)
	}

	fun feedClientSmart(request: Empty, handler: MossResponseHandler<in FeedClientSmartNotify>?) {
		service.asyncServerStreamingCall(feedClientSmartMethod, request, handler)
	}

	fun liveBottom(request: Empty, handler: MossResponseHandler<in LiveBottomConfNotify>?) {
		service.asyncServerStreamingCall(liveBottomMethod, request, handler)
	}

	fun liveCommonMsg(request: Empty, handler: MossResponseHandler<in LiveCommonNotify>?) {
		service.asyncServerStreamingCall(liveCommonMsgMethod, request, handler)
	}

	fun liveSkip(request: Empty, handler: MossResponseHandler<in LiveSkipNotify>?) {
		service.asyncServerStreamingCall(liveSkipMethod, request, handler)
	}

	fun liveStatus(request: Empty, handler: MossResponseHandler<in LiveStatusNotify>?) {
		service.asyncServerStreamingCall(liveStatusMethod, request, handler)
	}

	fun mainRedDot(request: Empty, handler: MossResponseHandler<in MainRedDotReply>?) {
		service.asyncServerStreamingCall(mainRedDotMethod, request, handler)
	}

	fun notifyPop(request: Empty, handler: MossResponseHandler<in NotifyPopReply>?) {
		service.asyncServerStreamingCall(notifyPopMethod, request, handler)
	}

	fun ogvPayOrder(request: Empty, handler: MossResponseHandler<in OgvPayOrderReply>?) {
		service.asyncServerStreamingCall(ogvPayOrderMethod, request, handler)
	}

	/**
	 * Streams ProjReply messages over projMethod, and unProj is its counterpart.
	 */
	fun proj(request: Empty, handler: MossResponseHandler<in ProjReply>?) {
		service.asyncServerStreamingCall(projMethod, request, handler)
	}

	/**
	 * Streams the same ProjReply type as proj, but over projCoreMethod, so unProjCore is needed to
	 * remove it.
	 */
	fun projCore(request: Empty, handler: MossResponseHandler<in ProjReply>?) {
		service.asyncServerStreamingCall(projCoreMethod, request, handler)
	}

	fun projLiveEvent(request: Empty, handler: MossResponseHandler<in ProjLiveEventNotify>?) {
		service.asyncServerStreamingCall(projLiveEventMethod, request, handler)
	}

	fun publicity(request: Empty, handler: MossResponseHandler<in PublicityNotify>?) {
		service.asyncServerStreamingCall(publicityMethod, request, handler)
	}

	/**
	 * Passes only the static descriptor to MossBroadcast, so it uses no state of this instance and
	 * can be called on a different TvMoss than the one that subscribed. The other un- methods work
	 * the same way for their own descriptors.
	 */
	fun unAccount() {
		MossBroadcast.unregister(accountMethod)
	}

	fun unCommonPush() {
		MossBroadcast.unregister(commonPushMethod)
	}

	fun unEsports() {
		MossBroadcast.unregister(esportsMethod)
	}

	fun unFeedClientSmart() {
		MossBroadcast.unregister(feedClientSmartMethod)
	}

	fun unLiveBottom() {
		MossBroadcast.unregister(liveBottomMethod)
	}

	fun unLiveCommonMsg() {
		MossBroadcast.unregister(liveCommonMsgMethod)
	}

	fun unLiveSkip() {
		MossBroadcast.unregister(liveSkipMethod)
	}

	fun unLiveStatus() {
		MossBroadcast.unregister(liveStatusMethod)
	}

	fun unMainRedDot() {
		MossBroadcast.unregister(mainRedDotMethod)
	}

	fun unNotifyPop() {
		MossBroadcast.unregister(notifyPopMethod)
	}

	fun unOgvPayOrder() {
		MossBroadcast.unregister(ogvPayOrderMethod)
	}

	fun unProj() {
		MossBroadcast.unregister(projMethod)
	}

	fun unProjCore() {
		MossBroadcast.unregister(projCoreMethod)
	}

	fun unProjLiveEvent() {
		MossBroadcast.unregister(projLiveEventMethod)
	}

	fun unPublicity() {
		MossBroadcast.unregister(publicityMethod)
	}

	/**
	 * Counterpart of viewerNumMsg, which is declared below it.
	 */
	fun unViewerNumMsg() {
		MossBroadcast.unregister(viewerNumMsgMethod)
	}

	/**
	 * Subscribes to LiveViewerMsgNotify over viewerNumMsgMethod, the descriptor that
	 * unViewerNumMsg later hands to MossBroadcast.
	 */
	fun viewerNumMsg(request: Empty, handler: MossResponseHandler<in LiveViewerMsgNotify>?) {
		service.asyncServerStreamingCall(viewerNumMsgMethod, request, handler)
	}

}
