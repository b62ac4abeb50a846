/*
 * Sends the CardView calls cardViewV2 and mockMetaData over one MossService. Each call has an
 * asynchronous form that reports to a MossResponseHandler and a blocking form that returns the
 * reply or null. Descriptors come from CardViewGrpc through companion getters.
 */
package com.fenrafen.bilibili.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class CardViewMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {
    private val service = MossService(host, port, options)

    /**
     * The handler is declared with in-variance, so a handler for CardViewV2Reply or any of its
     * supertypes is accepted.
     */
    fun cardViewV2(request: CardViewV2Req, handler: MossResponseHandler<in CardViewV2Reply>?) {
        service.asyncUnaryCall(cardViewV2Method, request, handler)
    }

    fun mockMetaData(request: MockMetaDataReq, handler: MossResponseHandler<in MockMetaDataReply>?) {
        service.asyncUnaryCall(mockMetaDataMethod, request, handler)
    }

    @Throws(MossException::class)
    fun cardViewV2(request: CardViewV2Req): CardViewV2Reply? {
        return service.blockingUnaryCall(cardViewV2Method, request)
    }

    @Throws(MossException::class)
    fun mockMetaData(request: MockMetaDataReq): MockMetaDataReply? {
        return service.blockingUnaryCall(mockMetaDataMethod, request)
    }

    companion object {
        /**
         * Read each time through CardViewGrpc; nothing is stored here.
         */
        val cardViewV2Method: MethodDescriptor<CardViewV2Req, CardViewV2Reply> get() = CardViewGrpc.getCardViewV2Method()
        val mockMetaDataMethod: MethodDescriptor<MockMetaDataReq, MockMetaDataReply> get() = CardViewGrpc.getMockMetaDataMethod()
    }
}
